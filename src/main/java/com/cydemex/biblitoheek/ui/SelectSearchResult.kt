/*
 * Serves as a click callback that copies one chosen book search result into the form's shared
 * states, then closes the result list. Title, author, code (set to the ISBN-13) and cover URL are
 * overwritten, and a Google search link is built from title and author.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.runtime.MutableState
import java.net.URLEncoder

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

    override fun invoke() {
        title.value = result.title
        authorOrArtist.value = result.authorOrArtist
        code.value = result.isbn13
        coverUrl.value = result.coverUrl
        // Spaces become '+', e.g. "De Tuin" gives "De+Tuin"; other special characters are
        // percent-escaped.
        googleSearchUrl.value = "https://www.google.com/search?q=${URLEncoder.encode(result.title, "UTF-8")}+${URLEncoder.encode(result.authorOrArtist, "UTF-8")}"
        // The stored results are emptied as well, so no stale entries remain.
        showBookSearchResults.value = false
        bookSearchResults.value = emptyList()
    }
}
