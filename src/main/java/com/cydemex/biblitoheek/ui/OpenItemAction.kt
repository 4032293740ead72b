/*
 * Binds one item to the click callback so it can be passed where a no-argument handler is
 * expected.
 */
package com.cydemex.biblitoheek.ui

import com.cydemex.biblitoheek.data.Item

internal class OpenItemAction(private val onItemClick: (Item) -> Unit, private val item: Item) :
    Function0<Unit> {
    override fun invoke() {
        onItemClick(item)
    }
}
