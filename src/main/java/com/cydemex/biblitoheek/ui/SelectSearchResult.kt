package com.cydemex.biblitoheek.ui

import androidx.compose.runtime.MutableState

/**
 * Fill in the form with the selected search result.
 */
class SelectSearchResult(
    private val result: BookSearchResult,
    private val title: MutableState<String>,
    private val authorOrArtist: MutableState<String>,
    private val code: MutableState<String>,
    private val coverUrl: MutableState<String?>,
    private val googleSearchUrl: MutableState<String?>,
    private val showBookSearchResults: MutableState<Boolean>,
    private val bookSearchResults: MutableState<List<BookSearchResult>>,
) : () -> Unit {

    /**
     * Implementing () -> Unit lets an instance be passed directly as a click handler.
     */
    override fun invoke() {
        title.value = result.title
        authorOrArtist.value = result.authorOrArtist
        code.value = result.isbn13
        coverUrl.value = result.coverUrl
        // Only spaces become '+', e.g. "De Tuin" gives "De+Tuin". Other characters are inserted
        // unescaped.
        googleSearchUrl.value = "https://www.google.com/search?q=${result.title.replace(" ", "+")}+${result.authorOrArtist.replace(" ", "+")}"
        showBookSearchResults.value = false
        bookSearchResults.value = emptyList()
    }
}
