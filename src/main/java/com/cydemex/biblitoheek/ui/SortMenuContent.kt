/*
 * Fills a dropdown with four sort entries. Picking one stores a fixed string, "Titel", "Auteur",
 * "Gelezen" or "In bezit", in sortOption and sets sortMenuExpanded to false. The stored string is
 * the text SortLabelContent displays, so code that sorts on sortOption must compare against these
 * exact values.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SortMenuContent(
    private val sortOption: MutableState<String>,
    private val sortMenuExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Each entry takes its text from a shared composable and runs its own select helper;
        // entries are listed in the order the select helpers are called.
        DropdownMenuItem(
            text = `ComposableSingletons$ItemListScreenKt`.lambda_5,
            onClick = {
                selectTitleSort(sortOption, sortMenuExpanded)
            },
        )
        DropdownMenuItem(
            text = `ComposableSingletons$ItemListScreenKt`.lambda_6,
            onClick = {
                selectAuthorSort(sortOption, sortMenuExpanded)
            },
        )
        DropdownMenuItem(
            text = `ComposableSingletons$ItemListScreenKt`.lambda_7,
            onClick = {
                selectReadSort(sortOption, sortMenuExpanded)
            },
        )
        DropdownMenuItem(
            text = `ComposableSingletons$ItemListScreenKt`.lambda_8,
            onClick = {
                selectOwnedSort(sortOption, sortMenuExpanded)
            },
        )
    }

    /**
     * The four select helpers differ only in the string they store. Each sets sortMenuExpanded to
     * false after storing the choice, so picking any option also collapses the menu state.
     */
    private fun selectOwnedSort(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>) {
        sortOption.value = "In bezit"
        sortMenuExpanded.value = false
    }

    private fun selectReadSort(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>) {
        sortOption.value = "Gelezen"
        sortMenuExpanded.value = false
    }

    private fun selectTitleSort(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>) {
        sortOption.value = "Titel"
        sortMenuExpanded.value = false
    }

    private fun selectAuthorSort(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>) {
        sortOption.value = "Auteur"
        sortMenuExpanded.value = false
    }
}
