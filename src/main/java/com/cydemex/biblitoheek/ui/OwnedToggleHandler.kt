/*
 * Reports a possession toggle by calling onUpdateItem with a copy of the bound item whose
 * inPossession is set to the new value.
 */
package com.cydemex.biblitoheek.ui

import com.cydemex.biblitoheek.data.Item

internal class OwnedToggleHandler(private val onUpdateItem: (Item) -> Unit, private val item: Item) :
    Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        onUpdateItem(item.copy(inPossession = value))
    }
}
