package builders;

/**
 * Collects the parts of an image request; ImageRequestConfig copies them. Parts not set stay null.
 */
public final class ConfigBuilder {
    public Object source;
    public Object timeoutMillis;
    public Object options;
    public Object optionsTimeoutMillis;
    public Object target;
    public Object targetTimeoutMillis;
}
