/*
 * Shows a clear icon button beside a title field that empties the shared title state; the button
 * is hidden while the title is blank.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ClearTitleButton(title: MutableState<String>) {
    // Whitespace-only titles also count as blank, so no button appears.
    if (title.value.isNotBlank()) {
        IconButton(
            onClick = { title.value = "" },
            content = { Icon(Icons.Default.Clear, contentDescription = null) }
        )
    }
}
