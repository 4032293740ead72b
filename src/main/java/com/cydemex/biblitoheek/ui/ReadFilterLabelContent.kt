/*
 * Renders the read filter label from shared state. It shows "Alles" only when the value is true,
 * so both false and null show "Gelezen".
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class ReadFilterLabelContent(private val filterRead: MutableState<Boolean?>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = if (filterRead.value == true) "Alles" else "Gelezen",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
