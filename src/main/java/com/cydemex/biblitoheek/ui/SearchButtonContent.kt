package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content of the search button, which either displays a loading indicator or a search icon.
 *
 * @receiver The RowScope that contains the button.
 * @param isLoading The state to determine whether the loading indicator is displayed.
 */
@Composable
internal fun RowScope.SearchButtonContent(isLoading: MutableState<Boolean>) {
    // While loading, a 20 dp spinner replaces the search icon. The "Zoeken" content description
    // exists only when the icon is shown.
    if (isLoading.value) {
        CircularProgressIndicator(
            Modifier.size(20.dp)
        )
    } else {
        Icon(
            Icons.Default.Search,
            contentDescription = "Zoeken"
        )
    }
}
