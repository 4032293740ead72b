package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Menu items for choosing a language. Each item stores an uppercase code that LanguageLabel maps
 * to a display name, then closes the menu.
 */
internal class LanguageDropdownMenu(
    private val language: MutableState<String?>,
    private val customLanguage: MutableState<String>,
    private val languageDropdownExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        DropdownMenuItem(
            text = { Text("Nederlands") },
            onClick = {
                selectLanguageNl(
                    language,
                    customLanguage,
                    languageDropdownExpanded,
                )
            },
        )
        DropdownMenuItem(
            text = { Text("Engels") },
            onClick = {
                selectLanguageEn(
                    language,
                    customLanguage,
                    languageDropdownExpanded,
                )
            },
        )
        // Unlike the Nederlands and Engels items, this one leaves customLanguage untouched, so a
        // name typed earlier still shows in the label.
        DropdownMenuItem(
            text = { Text("Anders") },
            onClick = {
                selectLanguageAnders(
                    language,
                    languageDropdownExpanded,
                )
            },
        )
    }

    companion object {
        /**
         * Selects Dutch as the active language and closes the dropdown.
         *
         * @param language Mutable state containing the selected language code.
         * @param customLanguage Mutable state containing a manually entered language label.
         * @param languageDropdownExpanded Mutable state controlling visibility of the dropdown menu.
         */
        private fun selectLanguageNl(
            language: MutableState<String?>,
            customLanguage: MutableState<String>,
            languageDropdownExpanded: MutableState<Boolean>,
        ) {
            // Codes are uppercase, unlike the lowercase medium codes, and must match
            // LanguageLabel's case-sensitive cases exactly.
            language.value = "NL"
            // Clearing the custom name means a later switch back to "ANDERS" shows the plain
            // "Anders" fallback instead of an old entry.
            customLanguage.value = ""
            languageDropdownExpanded.value = false
        }

        /**
         * Marks the language as "ANDERS" and closes the dropdown.
         *
         * @param language Mutable state containing the selected language code.
         * @param languageDropdownExpanded Mutable state controlling visibility of the dropdown menu.
         */
        private fun selectLanguageAnders(
            language: MutableState<String?>,
            languageDropdownExpanded: MutableState<Boolean>,
        ) {
            language.value = "ANDERS"
            languageDropdownExpanded.value = false
        }

        /**
         * Selects English as the active language and closes the dropdown.
         *
         * @param language Mutable state containing the selected language code.
         * @param customLanguage Mutable state containing a manually entered language label.
         * @param languageDropdownExpanded Mutable state controlling visibility of the dropdown menu.
         */
        private fun selectLanguageEn(
            language: MutableState<String?>,
            customLanguage: MutableState<String>,
            languageDropdownExpanded: MutableState<Boolean>,
        ) {
            language.value = "EN"
            customLanguage.value = ""
            languageDropdownExpanded.value = false
        }
    }
}
