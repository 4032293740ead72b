/*
 * Renders the possession filter label from shared state. It shows "Alles" only when the value is
 * true, so both false and null show "In bezit".
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class PossessionFilterLabelContent(private val filterPossession: MutableState<Boolean?>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = if (filterPossession.value == true) "Alles" else "In bezit",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
