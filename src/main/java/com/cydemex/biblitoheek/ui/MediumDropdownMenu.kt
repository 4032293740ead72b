package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Menu items for choosing a medium. Each item stores a lowercase code that MediumLabel recognises,
 * then closes the menu.
 */
internal class MediumDropdownMenu(
    private val medium: MutableState<String?>,
    private val mediumDropdownExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // Items appear in this order: CD, LP, Anders. The order of the companion functions does
        // not affect what the menu shows.
        DropdownMenuItem(
            text = { Text("CD") },
            onClick = {
                selectMediumCd(
                    medium,
                    mediumDropdownExpanded,
                )
            },
        )
        DropdownMenuItem(
            text = { Text("LP") },
            onClick = {
                selectMediumLp(
                    medium,
                    mediumDropdownExpanded,
                )
            },
        )
        DropdownMenuItem(
            text = { Text("Anders") },
            onClick = {
                selectMediumAnders(
                    medium,
                    mediumDropdownExpanded,
                )
            },
        )
    }

    companion object {
        /**
         * Selects the LP medium and closes the dropdown menu.
         *
         * @param medium Mutable state containing the selected medium.
         * @param mediumDropdownExpanded Mutable state controlling visibility of the medium dropdown menu.
         */
        private fun selectMediumLp(
            medium: MutableState<String?>,
            mediumDropdownExpanded: MutableState<Boolean>,
        ) {
            // The stored code must stay lowercase "lp" to keep matching the label's case.
            medium.value = "lp"
            // Collapsing the menu after storing the choice means one tap both selects and
            // dismisses.
            mediumDropdownExpanded.value = false
        }

        /**
         * Selects the "anders" medium and closes the dropdown menu.
         *
         * @param medium Mutable state containing the selected medium.
         * @param mediumDropdownExpanded Mutable state controlling visibility of the medium dropdown menu.
         */
        private fun selectMediumAnders(
            medium: MutableState<String?>,
            mediumDropdownExpanded: MutableState<Boolean>,
        ) {
            medium.value = "anders"
            mediumDropdownExpanded.value = false
        }

        /**
         * Selects the CD medium and closes the dropdown menu.
         *
         * @param medium Mutable state containing the selected medium.
         * @param mediumDropdownExpanded Mutable state controlling visibility of the medium dropdown menu.
         */
        private fun selectMediumCd(
            medium: MutableState<String?>,
            mediumDropdownExpanded: MutableState<Boolean>,
        ) {
            medium.value = "cd"
            mediumDropdownExpanded.value = false
        }
    }
}
