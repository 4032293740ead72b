/*
 * Singleton ValueEncoder whose encode always throws. At class load it passes a single-level
 * properties value to outermostValue.
 */
package app.internal;

import static app.internal.InternalHelpers.*;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

public final class ClassRegistryTypeF implements ValueEncoder {
    public static final ClassRegistryTypeF INSTANCE = new ClassRegistryTypeF();

    static {
        // Only one level, with no nestedTag wrapper, unlike the sibling registry types.
        outermostValue(properties(FieldTag.class, new FieldTagValue(1)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
