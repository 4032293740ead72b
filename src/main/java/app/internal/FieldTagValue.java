package app.internal;

import java.util.Map;

/**
 * The number of an encoded field, with the properties it nests (null for the innermost one).
 */
public final class FieldTagValue {
    public final int number;
    public final Map<Class<?>, Object> nested;

    public FieldTagValue(int number) {
        this(number, null);
    }

    public FieldTagValue(int number, Map<Class<?>, Object> nested) {
        this.number = number;
        this.nested = nested;
    }
}
