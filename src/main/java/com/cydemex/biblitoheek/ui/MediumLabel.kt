/*
 * Shows the selected medium as lowercase Dutch text, matching the stored value without regard to
 * case.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.Locale

internal class MediumLabel(
    private val medium: MutableState<String?>,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        val selectedMedium = medium.value
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so "CD"
        // also shows "cd"; null or any other value shows the prompt.
        val mediumText =
            when (selectedMedium?.lowercase(Locale.ROOT)) {
                "lp" -> "lp"
                "cd" -> "cd"
                "anders" -> "anders"
                else -> "kies medium"
            }

        Text(mediumText)
    }
}
