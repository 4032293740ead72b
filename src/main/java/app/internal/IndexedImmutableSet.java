package app.internal;

import java.util.AbstractSet;

/**
 * A set that cannot be changed, read through an indexed list that is built on first use and kept
 * in cachedList.
 */
public abstract class IndexedImmutableSet extends AbstractSet<Object> {
    IndexedImmutableList cachedList;

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public abstract int copyIntoArray(Object[] dst);
}
