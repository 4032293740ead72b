package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * The content of the dropdown menu to select the type of the item to add.
 * On click, the type is set and the dropdown is closed.
 *
 * @param type The state to store the selected type.
 */
class AddItemDialogTypeMenu(
    private val onTypeChange: ((String) -> Unit)?,
    private val type: MutableState<String>,
    private val typeDropdownExpanded: MutableState<Boolean>,
) {

    /**
     * Each item stores a lowercase key while showing a capitalised label. It closes the menu and
     * then passes the same key to onTypeChange, which is skipped when null.
     */
    @Composable
    fun ColumnScope.Content() {
        DropdownMenuItem(
            text = { Text("Boek") },
            onClick = {
                type.value = "boek"
                typeDropdownExpanded.value = false
                onTypeChange?.invoke("boek")
            },
        )
        DropdownMenuItem(
            text = { Text("Muziek") },
            onClick = {
                type.value = "muziek"
                typeDropdownExpanded.value = false
                onTypeChange?.invoke("muziek")
            },
        )
        DropdownMenuItem(
            text = { Text("DVD") },
            onClick = {
                type.value = "dvd"
                typeDropdownExpanded.value = false
                onTypeChange?.invoke("dvd")
            },
        )
        DropdownMenuItem(
            text = { Text("Game") },
            onClick = {
                type.value = "game"
                typeDropdownExpanded.value = false
                onTypeChange?.invoke("game")
            },
        )
    }
}
