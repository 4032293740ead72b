package app.internal;

/**
 * Index checks of the indexed immutable collections.
 */
final class IndexChecks {
    private IndexChecks() {
    }

    /** Throws IndexOutOfBoundsException unless index lies in 0 to size-1. */
    static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " outside 0 to " + (size - 1));
        }
    }
}
