/*
 * Shows a close icon that resets the shared code field to an empty string, in the same way as the
 * author clear button.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.cydemex.biblitoheek.R

@Composable
internal fun ClearCodeButton(code: MutableState<String>) {
    // Codes made only of whitespace count as blank, so the button stays hidden for them.
    if (code.value.isNotBlank()) {
        IconButton(onClick = { code.value = "" }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.clear_code))
        }
    }
}
