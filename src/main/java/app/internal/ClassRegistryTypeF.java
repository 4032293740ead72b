package app.internal;

import androidx.compose.foundation.text.input.internal.selection.a_2;
import com.google.firebase.encoders.ValueEncoder;
import errors.EncodingErrors;

/**
 * EncoderConfig registers this encoder for OmicronRecord. Every OmicronRecord fails.
 */
public final class ClassRegistryTypeF implements ValueEncoder {
    public static final ClassRegistryTypeF INSTANCE = new ClassRegistryTypeF();

    static {
        // This runs once at class initialization, after INSTANCE is set, with a single FieldTag
        // entry 1.
        a_2.y(a_2.r(FieldTag.class, new FieldTagValue(1)));
    }

    // Encoding is not supported for this type; always throws.
    @Override
    public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
