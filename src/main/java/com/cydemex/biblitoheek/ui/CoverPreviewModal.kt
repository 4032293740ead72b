package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage

/**
 * Shows the image behind [coverUrl] large in a dialog. The close button and a tap outside both
 * call [onDismiss].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CoverPreviewModal(
    coverUrl: String,
    onDismiss: () -> Unit = LocalProviderSupplier(0) as () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = "Cover",
                    modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
                    contentScale = ContentScale.Fit,
                )
                TextButton(onClick = MutableStateSupplier(onDismiss, -1) as () -> Unit) { Text("Sluiten") }
            }
        }
    }
}

/** The default onDismiss of [CoverPreviewModal]: nothing to do. */
fun defaultOnDismiss(): Any = Unit

/** Runs the dismiss action that a close button of [CoverPreviewModal] captured. */
fun invokeDismiss(onDismiss: Function0<*>): Any = onDismiss() ?: Unit
