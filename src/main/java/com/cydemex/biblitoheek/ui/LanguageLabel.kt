/*
 * Turns a shared language code, plus a free-text custom label, into the Dutch text shown for the
 * language selector; a null code shows a prompt and an unknown code is shown as it stands.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LanguageLabel(
    private val language: MutableState<String?>,
    private val customLanguage: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        Text(
            text =
                when (val currentLanguage = language.value) {
                    "NL" -> "Nederlands"
                    "EN" -> "Engels"
                    "ANDERS" -> {
                        val custom = customLanguage.value
                        // A blank custom label, such as "  ", falls back to "Anders", so the
                        // selector never shows empty text.
                        if (custom.isNotBlank()) custom else "Anders"
                    }
                    null -> "Kies taal"
                    else -> currentLanguage
                },
        )
    }
}
