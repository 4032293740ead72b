/*
 * Renders a cancel button that calls onDismiss. When both an item and a delete callback are
 * supplied, it adds a delete button that only sets the shared showDeleteConfirm flag to true,
 * leaving the deletion itself to whatever observes that flag.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydemex.biblitoheek.data.Item

@Composable
fun DeleteActionButtons(
    onDismiss: () -> Unit,
    item: Item?,
    onDelete: ((Item) -> Unit)?,
    showDeleteConfirm: MutableState<Boolean>
) {
    OutlinedButton(onClick = onDismiss) { Text("Annuleren") }
    // The delete button is only offered when editing an existing item
    if (item != null && onDelete != null) {
        // The 8 dp gap is added only when the second button follows.
        Spacer(Modifier.width(8.dp))
        OutlinedButton(
            onClick = { showDeleteConfirm.value = true }
        ) {
            Text("Verwijderen")
        }
    }
}
