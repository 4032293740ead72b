/*
 * Lists each entry of the caller's suggestion state as a full-width button, and tapping one copies
 * that string into the caller's author field. Reading authorSuggestions.value here makes the
 * column recompose whenever the list is replaced. Writing authorOrArtist updates every other
 * composable that reads the same state.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ColumnScope.AuthorSuggestionsColumn(
    authorSuggestions: MutableState<List<String>>,
    authorOrArtist: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Show matching author suggestions as selectable rows.
        authorSuggestions.value.forEach { suggestion ->
            TextButton(
                onClick = {
                    authorOrArtist.value = suggestion
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The label runs in the button's RowScope, which is why AuthorSuggestionLabel is
                // declared as a RowScope extension.
                AuthorSuggestionLabel(suggestion = suggestion)
            }
        }
    }
}
