/*
 * Singleton ValueEncoder whose encode always throws. Loading the class builds a nested properties
 * value once and passes it to outermostValue, keeping no result.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeD implements ValueEncoder {
    public static final ClassRegistryTypeD INSTANCE = new ClassRegistryTypeD();

    static {
        // Five levels: FieldTagValue(1) sits innermost, and nestedTag wrappers add tags 2, 3, 4
        // and 5 outward.
        outermostValue(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
