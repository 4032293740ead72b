/*
 * Singleton ValueEncoder whose encode always throws. Its static block runs once, at class load,
 * and passes a nested properties value to outermostValue without keeping any result.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeA implements ValueEncoder {
    public static final ClassRegistryTypeA INSTANCE = new ClassRegistryTypeA();

    static {
        // Six levels deep: FieldTagValue(1) is innermost, and each nestedTag wraps the level below
        // it with tags 2 through 6, outermost last.
        outermostValue(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
