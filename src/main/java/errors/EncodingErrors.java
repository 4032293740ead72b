package errors;

/**
 * The exceptions that encoders throw.
 */
public final class EncodingErrors {
    private EncodingErrors() {
    }

    /** Returns the exception for a value whose type cannot be encoded. */
    public static UnsupportedOperationException unsupported(Object value) {
        String type = value == null ? "null" : value.getClass().getName();
        return new UnsupportedOperationException("Encoding is not supported for " + type);
    }
}
