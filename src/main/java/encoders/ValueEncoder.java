package encoders;

/**
 * Encodes one value into the given encoding context.
 */
public interface ValueEncoder {
    void encode(Object value, Object context);
}
