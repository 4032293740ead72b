package com.cydemex.biblitoheek.ui

// Maps a lazy list index to the content type of the item at that position.
class LazyItemsContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
