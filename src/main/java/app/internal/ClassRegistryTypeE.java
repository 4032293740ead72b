/*
 * Singleton ValueEncoder whose encode always throws. Loading the class builds the deepest nested
 * properties value of these registry types and passes it to outermostValue, keeping no result.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeE implements ValueEncoder {
    public static final ClassRegistryTypeE INSTANCE = new ClassRegistryTypeE();

    static {
        // Ten levels: FieldTagValue(1) is innermost, and nine nestedTag wrappers add tags 2
        // through 10. Adding a level means one more properties/nestedTag pair with the next tag.
        outermostValue(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, nestedTag(properties(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
