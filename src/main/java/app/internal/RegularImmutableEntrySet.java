/*
 * Immutable entry set backed by a flat array of alternating keys and values plus an explicit
 * count. Membership is tested through the owning map's get, while iteration and array copying go
 * through an EntryList that is created lazily and cached in the inherited cachedList field.
 */
package app.internal;

import java.util.Iterator;
import java.util.Map;

public final class RegularImmutableEntrySet extends IndexedImmutableSet {
    /**
     * Holds the pairs as key at 2*i and value at 2*i+1; only the first size pairs are viewed.
     */
    public final transient Object[] entries;
    /**
     * Used only by contains, to look up the value stored for a key.
     */
    public final transient IndexedImmutableMap map;
    public final transient int size;

    public RegularImmutableEntrySet(IndexedImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value, or a key missing from the map, gives false. An entry whose key is
            // present but whose value differs also gives false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // The list is built on first use and stored, so later calls reuse it.
        IndexedImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntryList(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(dst);
    }

    @Override
    public final Iterator iterator() {
        IndexedImmutableList list = this.cachedList;
        if (list == null) {
            list = new EntryList(this);
            this.cachedList = list;
        }
        // Iteration walks the list from index 0, in array order.
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
