/*
 * Looks up books by the form's title and author, raising the loading flag during the suspending
 * lookup, then shows the results list or, when nothing comes back, a toast.
 */
package com.cydemex.biblitoheek.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal suspend fun searchBooks(
    context: Context,
    isLoading: MutableState<Boolean>,
    title: MutableState<String>,
    authorOrArtist: MutableState<String>,
    bookSearchResults: MutableState<List<BookSearchResult>>,
    showBookSearchResults: MutableState<Boolean>
) {
    isLoading.value = true
    // When both fields are filled they are joined by a space, e.g. "De Tuin" and "Auteur" give "De
    // Tuin Auteur"; otherwise the non-blank one is used, else the author text.
    val searchQuery: String = when {
        title.value.isNotBlank() && authorOrArtist.value.isNotBlank() -> { title.value + " " + authorOrArtist.value }
        title.value.isNotBlank() -> { title.value }
        else -> { authorOrArtist.value }
    }
    val results = searchBooksByTitleOrAuthor(searchQuery)
    isLoading.value = false

    if (results.isNotEmpty()) {
        bookSearchResults.value = results
        showBookSearchResults.value = true
    } else {
        Toast.makeText(
            context,
            "Geen boek gevonden. Controleer de titel of auteur.",
            Toast.LENGTH_SHORT
        ).show()
    }
}
