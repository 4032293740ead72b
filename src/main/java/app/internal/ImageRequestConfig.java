/*
 * Immutable snapshot of six values copied from a ConfigBuilder: a source, options and a target,
 * each paired with a boxed timeout in milliseconds. Each cast throws ClassCastException if the
 * builder field holds another type, while nulls pass through unchanged.
 */
package app.internal;

import builders.ConfigBuilder;

public final class ImageRequestConfig {
    public final ImageSource source;
    /**
     * Boxed, so this may be null when the builder left it unset.
     */
    public final Long timeoutMillis;
    public final ImageOptions options;
    public final Long optionsTimeoutMillis;
    public final ImageTarget target;
    public final Long targetTimeoutMillis;

    public ImageRequestConfig(ConfigBuilder builder) {
        this.source = (ImageSource) builder.source;
        this.timeoutMillis = (Long) builder.timeoutMillis;
        this.options = (ImageOptions) builder.options;
        this.optionsTimeoutMillis = (Long) builder.optionsTimeoutMillis;
        this.target = (ImageTarget) builder.target;
        this.targetTimeoutMillis = (Long) builder.targetTimeoutMillis;
    }
}
