package app.internal;

/**
 * How an image is loaded.
 */
public interface ImageOptions {
}
