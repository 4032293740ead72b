/*
 * Renders a "Nee" button that sets the shared showDeleteConfirm flag to false, hiding any
 * confirmation prompt driven by that flag.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun HideDeleteConfirmButton(showDeleteConfirm: MutableState<Boolean>) {
    OutlinedButton(
        onClick = { showDeleteConfirm.value = false },
        enabled = true
    ) { Text("Nee") }
}
