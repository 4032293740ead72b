package app.internal;

/**
 * Where a loaded image goes.
 */
public interface ImageTarget {
}
