/*
 * Read-only indexed list view over a RegularImmutableEntrySet. Each element is built on demand
 * from the set's interleaved key/value array.
 */
package app.internal;

import java.util.AbstractMap;

public final class EntryList extends IndexedImmutableList {
    public final RegularImmutableEntrySet map;

    public EntryList(RegularImmutableEntrySet map) {
        this.map = map;
    }

    // Keys and values are stored interleaved: key at 2*i, value at 2*i+1.
    @Override
    public final Object get(int i) {
        // Bounds come from the set's size, not the array length; for example, i = 2 reads
        // entries[4] and entries[5].
        IndexChecks.checkElementIndex(i, this.map.size);
        int keyIndex = i + i;
        Object key = this.map.entries[keyIndex];
        // getClass() forces a NullPointerException here if the slot holds null.
        key.getClass();
        Object value = this.map.entries[keyIndex + 1];
        value.getClass();
        // A fresh entry object is made on every get, so repeated calls return equal but distinct
        // objects.
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
