/*
 * A content-type function that gives every item the type null.
 */
package com.cydemex.biblitoheek.ui

object LazyItemsNoContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
