/*
 * Draws one book search result as a clickable card inside a lazy list and connects a tap on it to
 * the shared form states. The class holds the result list and the mutable states, and `invoke` is
 * called once per list index to read that item. The card shows an optional cover, the title, and
 * the author and ISBN lines only when they are present. Each tap goes to a `BookResultClick` built
 * from the tapped result and the same state objects, so every card writes into the same holders.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

class LazyBookItem(
    val items: List<BookSearchResult>,
    val titleState: MutableState<String>,
    val authorOrArtistState: MutableState<String>,
    val codeState: MutableState<String>,
    val coverUrlState: MutableState<String?>,
    val googleSearchUrlState: MutableState<String?>,
    val showBookSearchResultsState: MutableState<Boolean>,
    val bookSearchResultsState: MutableState<List<BookSearchResult>>
) {

    /**
     * Reads the result at `itemIndex` from `items`, so the index must be within that list's range,
     * or `get` throws `IndexOutOfBoundsException`. The `scope` parameter is not read.
     */
    @Composable
    fun invoke(
        scope: LazyItemScope,
        itemIndex: Int
    ) {
        val result = this.items.get(itemIndex)
        val cardModifier = Modifier.fillMaxWidth()
            .padding(vertical = 4.dp)
        // The handler is remembered per result and rebuilt only when the item at this slot is no
        // longer equal to the one it was built for. Because it is passed to `clickable`,
        // `BookResultClick` must act as a `() -> Unit`.
        val itemOnClick = remember(result) {
            BookResultClick(
                result = result,
                titleState = this.titleState,
                authorOrArtistState = this.authorOrArtistState,
                codeState = this.codeState,
                coverUrlState = this.coverUrlState,
                googleSearchUrlState = this.googleSearchUrlState,
                showBookSearchResultsState = this.showBookSearchResultsState,
                bookSearchResultsState = this.bookSearchResultsState
            )
        }

        Card(
            modifier = cardModifier.clickable(onClick = itemOnClick),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.
                colorScheme.
                surface
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image is drawn only when `coverUrl` is non-null. The end padding comes after
                // `size(50.dp)`, so it falls inside the 50dp box and separates the image from the
                // text instead of widening the row.
                result.coverUrl?.let { url ->
                    AsyncImage(
                        url,
                        "Cover",
                        Modifier.size(50.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .padding(end = 12.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                // `weight(1f)` gives the column all the row width left after the optional cover,
                // so a long title wraps to at most two lines instead of overflowing.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = result.title,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // A blank author, including one made only of whitespace, is dropped
                    // completely, so no empty line is left in the card.
                    if (!result.authorOrArtist.isBlank()) {
                        Text(
                            text = result.authorOrArtist,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The ISBN line follows the same rule and is prefixed with "ISBN: ".
                    if (!result.isbn13.isBlank()) {
                        Text(
                            text = "ISBN: ${result.isbn13}",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
