/*
 * Shows a header with a result count and a hide button, above a scrollable list where tapping a
 * result fills the caller's form fields. All inputs are MutableState owned by the caller, so
 * writes here reach any other composable that reads the same state. Both the hide button and a tap
 * on a result end by setting showBookSearchResults to false and emptying the list, so the panel
 * closes and the count drops to zero.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cydemex.biblitoheek.R

@Composable
internal fun ColumnScope.BookSearchResultsContent(
    bookSearchResults: MutableState<List<BookSearchResult>>,
    showBookSearchResults: MutableState<Boolean>,
    title: MutableState<String>,
    authorOrArtist: MutableState<String>,
    code: MutableState<String>,
    coverUrl: MutableState<String?>,
    googleSearchUrl: MutableState<String?>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count reads the list size directly, so it follows each replacement of
            // bookSearchResults, and an empty list shows (0).
            Text(
                text = "Zoekresultaten (${bookSearchResults.value.size})",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall
            )
            TextButton(
                onClick = {
                    showBookSearchResults.value = false
                    bookSearchResults.value = emptyList()
                }
            ) {
                Text(stringResource(R.string.hide))
            }
        }
        // The height is capped at 300 dp, so a long result list scrolls inside this panel instead
        // of growing with the number of results.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
        ) {
            // On a tap, the title, author, cover and search URL are always overwritten, but the
            // code is filled only when it is blank after trimming. For example, a code of "  "
            // becomes the result's isbn10, or its isbn13 when isbn10 is empty, while a code the
            // user typed is kept.
            items(bookSearchResults.value) { result ->
                TextButton(
                    onClick = {
                        title.value = result.title
                        authorOrArtist.value = result.authorOrArtist
                        if (code.value.trim().isEmpty()) code.value = result.isbn10.ifEmpty { result.isbn13 }
                        coverUrl.value = result.coverUrl
                        googleSearchUrl.value = result.googleSearchUrl
                        showBookSearchResults.value = false
                        bookSearchResults.value = emptyList()
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = result.resultLabel(),
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2
                    )
                }
            }
        }
    }
}
