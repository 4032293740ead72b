/*
 * Draws the top bar title: the app icon beside the name and, in demo builds, a line showing how
 * many items are stored against the limit. MainActivityContent builds a new instance with the
 * current counts on each composition and invokes it straight away, so the object keeps no state of
 * its own.
 */
package com.cydemex.biblitoheek

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class MainActivityHeader(
    private val isDemo: Boolean,
    private val currentCount: Int,
    private val maxItems: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is applied inside the 32dp size, so the icon itself takes 24dp with 8dp
                // of space before the name.
                Image(
                    painter = painterResource(R.drawable.icon_192),
                    contentDescription = "Acme logo",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(end = 8.dp)
                )
                Text(
                    text = "Bibliotheek"
                )
            }
            // Only demo builds show the counter; with 7 items and a limit of 20 it reads "Demo -
            // 7/20 items". The count is the unfiltered item total.
            if (isDemo) {
                Text(
                    text = "Demo - $currentCount/$maxItems items",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
