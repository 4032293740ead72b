/*
 * Shows a clear button only while the search query is not empty. A tap writes an empty string into
 * the shared state, which clears the query and hides the button on the next composition.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class ClearSearchIconContent(private val searchQuery: MutableState<String>) {
    @Composable
    operator fun invoke() {
        if (searchQuery.value.length > 0) {
            IconButton(
                onClick = {
                    clearSearchQuery(searchQuery)
                },
                content = `ComposableSingletons$ItemListScreenKt`.lambda_4,
            )
        }
    }

    private fun clearSearchQuery(searchQuery: MutableState<String>) {
        searchQuery.value = ""
    }
}
