package app.internal;

import java.util.AbstractList;

/**
 * A list that cannot be changed, whose elements are read by index.
 */
public abstract class IndexedImmutableList extends AbstractList<Object> {
    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }
}
