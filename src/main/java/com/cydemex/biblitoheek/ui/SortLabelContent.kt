/*
 * Shows the current sort option as label text. Because it reads sortOption.value during
 * composition, the label redraws whenever that state is written.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class SortLabelContent(private val sortOption: MutableState<String>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = sortOption.value,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
