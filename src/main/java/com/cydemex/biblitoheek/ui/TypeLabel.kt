/*
 * Shows the selected item type as display text, with fixed spellings for four known types and a
 * capitalised fallback for the rest.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.Locale

internal class TypeLabel(
    private val type: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        val selectedType = type.value
        // Unknown types keep their text with only the first character uppercased in Locale.ROOT,
        // e.g. "tijdschrift" becomes "Tijdschrift"; an empty type stays empty.
        val typeText =
            when (selectedType) {
                "boek" -> "Boek"
                "dvd" -> "DVD"
                "muziek" -> "Muziek"
                "game" -> "Game"
                else -> selectedType.replaceFirstChar { typeCharacter -> typeCharacter.uppercase(Locale.ROOT) }
            }

        Text(
            text = typeText,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
