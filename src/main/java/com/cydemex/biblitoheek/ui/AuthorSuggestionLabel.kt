/*
 * Displays one author suggestion as a single line of text, drawn inside a suggestion button's row.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.AuthorSuggestionLabel(suggestion: String) {
    Text(
        text = suggestion,
        maxLines = 1
    )
}
