/*
 * Shows a three-line warning in a padded column: a title, a sentence with maxItems inserted into
 * it, and a prompt to buy the full version. All three lines use the theme's onErrorContainer
 * color.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.DemoLimitMessage(maxItems: Int) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = "⚠️ Demo Limiet Bereikt",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onErrorContainer
        )
        Text(
            text = "Je hebt de maximale limiet van $maxItems items bereikt in de demo versie.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onErrorContainer,
            modifier = Modifier.padding(top = 4.dp)
        )
        Text(
            text = "Koop de volledige versie voor onbeperkt gebruik!",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
