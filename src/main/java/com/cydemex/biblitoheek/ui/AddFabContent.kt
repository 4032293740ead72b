/*
 * Draws the add button for the item list and turns a tap into onAddClick("boek") unless adding is
 * blocked. Whether it is blocked is worked out from isDemo, maxItems and currentCount each time
 * the button is composed. The caller must therefore pass a fresh currentCount for the limit to
 * follow the list. The demo build gets an extended button with 16 dp padding, and the other build
 * gets a fixed 72 dp button.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AddFabContent(
    private val isDemo: Boolean,
    private val maxItems: Int,
    private val currentCount: Int,
    private val onAddClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // In the demo build adding is blocked once the item limit is reached
        val isAddDisabled = isDemo && maxItems > 0 && currentCount >= maxItems
        if (isDemo) {
            // A blocked button still receives taps but ignores them, so the surfaceVariant colour
            // is the only visible sign that adding is off.
            ExtendedFloatingActionButton(
                onClick = {
                    if (!isAddDisabled) onAddClick("boek")
                },
                modifier = Modifier.padding(16.dp),
                containerColor = if (isAddDisabled) {
                    MaterialTheme.colorScheme.surfaceVariant
                } else {
                    MaterialTheme.colorScheme.primary
                },
                content = `ComposableSingletons$ItemListScreenKt`.lambda_1,
            )
        } else {
            FloatingActionButton(
                onClick = {
                    if (!isAddDisabled) {
                        onAddClick("boek")
                    }
                },
                modifier = Modifier.size(72.dp),
                containerColor = if (isAddDisabled) {
                    MaterialTheme.colorScheme.surfaceVariant
                } else {
                    MaterialTheme.colorScheme.primary
                },
                content = `ComposableSingletons$ItemListScreenKt`.lambda_2,
            )
        }
    }
}
