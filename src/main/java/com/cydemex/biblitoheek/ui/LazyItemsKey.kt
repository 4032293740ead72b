package com.cydemex.biblitoheek.ui

// Maps a lazy list index to the key of the item at that position.
class LazyItemsKey(
    val key: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The index must be within items, or the list lookup throws; it has to come from the same list
     * the lazy list was sized from.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
