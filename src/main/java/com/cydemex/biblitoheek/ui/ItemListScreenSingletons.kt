package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The fixed contents of the item list screen that capture nothing: the add button's contents, the
 * search label, the icons and the fixed texts of the sort menu and the delete confirmation.
 */
internal object `ComposableSingletons$ItemListScreenKt` {
    /** Extended add button: icon and the word "Toevoegen". */
    @JvmField val lambda_1: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Text("Toevoegen")
    }

    /** Plain add button: icon only. */
    @JvmField val lambda_2: @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = "Toevoegen") }

    @JvmField val lambda_3: @Composable () -> Unit = { Text("Zoeken") }

    @JvmField val lambda_4: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, contentDescription = "Zoekopdracht wissen")
    }

    @JvmField val lambda_5: @Composable () -> Unit = { Text("Titel") }

    @JvmField val lambda_6: @Composable () -> Unit = { Text("Auteur") }

    @JvmField val lambda_7: @Composable () -> Unit = { Text("Gelezen") }

    @JvmField val lambda_8: @Composable () -> Unit = { Text("In bezit") }

    @JvmField val lambda_9: @Composable () -> Unit = { Text("Nieuwste") }

    @JvmField val lambda_10: @Composable () -> Unit = { Text("Type") }

    @JvmField val lambda_11: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = "Verwijderen")
    }

    @JvmField val lambda_12: @Composable () -> Unit = { Text("Verwijderen?") }

    @JvmField val lambda_13: @Composable RowScope.() -> Unit = { Text("Ja") }

    @JvmField val lambda_14: @Composable RowScope.() -> Unit = { Text("Nee") }
}
