/*
 * Singleton ValueEncoder whose encode always throws. At class load it passes a two-level
 * properties value to outermostValue.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeH implements ValueEncoder {
    public static final ClassRegistryTypeH INSTANCE = new ClassRegistryTypeH();

    static {
        // Two levels: FieldTagValue(1) wrapped once by nestedTag with tag 2.
        outermostValue(properties(FieldTag.class, nestedTag(properties(FieldTag.class, new FieldTagValue(1)), 2)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
