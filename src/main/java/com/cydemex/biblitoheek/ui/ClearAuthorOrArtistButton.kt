/*
 * Shows a close icon that empties the shared author field, but only while that field holds
 * non-blank text.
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
internal fun ClearAuthorOrArtistButton(authorOrArtist: MutableState<String>) {
    // A blank value such as "   " hides the button, since there is nothing visible to clear.
    if (authorOrArtist.value.isNotBlank()) {
        IconButton(onClick = { authorOrArtist.value = "" }) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.clear_selected_author))
        }
    }
}
