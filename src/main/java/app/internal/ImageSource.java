package app.internal;

/**
 * Where an image is loaded from.
 */
public interface ImageSource {
}
