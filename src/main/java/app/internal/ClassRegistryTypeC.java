/*
 * Singleton ValueEncoder whose encode always throws. At class load it passes a nested properties
 * value to outermostValue and ignores any result.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeC implements ValueEncoder {
    public static final ClassRegistryTypeC INSTANCE = new ClassRegistryTypeC();

    static {
        // Three levels: FieldTagValue(1) innermost, wrapped by nestedTag with 2 and then with 3.
        outermostValue(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
