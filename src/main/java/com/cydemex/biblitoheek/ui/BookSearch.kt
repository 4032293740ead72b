package com.cydemex.biblitoheek.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The address of the book search service; the system property `biblitoheek.bookSearchUrl` overrides it. */
private const val DEFAULT_BOOK_SEARCH_URL = "https://www.googleapis.com/books/v1/volumes"

/**
 * One book found by the book search service. Empty strings stand for a missing title, author or
 * ISBN; a missing cover is null.
 */
data class BookSearchResult(
    val title: String,
    val authorOrArtist: String,
    val isbn10: String,
    val isbn13: String,
    val coverUrl: String?,
    val googleSearchUrl: String,
) {
    /** The text of a result row: the title, then the author when there is one. */
    fun resultLabel(): String = if (authorOrArtist.isBlank()) title else "$title - $authorOrArtist"
}

/**
 * Asks the book search service (Google Books volumes) for [query], which may also be
 * `isbn:<code>`. Runs on the IO dispatcher and returns an empty list when nothing is found or the
 * request fails.
 */
suspend fun searchBooksByTitleOrAuthor(query: String): List<BookSearchResult> = withContext(Dispatchers.IO) {
    if (query.isBlank()) return@withContext emptyList()
    try {
        val baseUrl = System.getProperty("biblitoheek.bookSearchUrl") ?: DEFAULT_BOOK_SEARCH_URL
        val connection = URL("$baseUrl?q=${URLEncoder.encode(query.trim(), "UTF-8")}").openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext emptyList()
            parseBookSearchResults(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        emptyList()
    }
}

/** Reads the `items` of a volumes answer; an answer without `items` gives an empty list. */
private fun parseBookSearchResults(body: String): List<BookSearchResult> {
    val items = JSONObject(body).optJSONArray("items") ?: return emptyList()
    return (0 until items.length()).mapNotNull { index ->
        val volumeInfo = items.optJSONObject(index)?.optJSONObject("volumeInfo") ?: return@mapNotNull null
        val title = volumeInfo.optString("title")
        val authors = volumeInfo.optJSONArray("authors")
        val author = if (authors == null) "" else (0 until authors.length()).joinToString(", ") { authors.optString(it) }
        var isbn10 = ""
        var isbn13 = ""
        val identifiers = volumeInfo.optJSONArray("industryIdentifiers")
        for (i in 0 until (identifiers?.length() ?: 0)) {
            val identifier = identifiers!!.optJSONObject(i) ?: continue
            when (identifier.optString("type")) {
                "ISBN_10" -> isbn10 = identifier.optString("identifier")
                "ISBN_13" -> isbn13 = identifier.optString("identifier")
            }
        }
        // The service gives http links; Android refuses cleartext image loads, so https is asked.
        val thumbnail = volumeInfo.optJSONObject("imageLinks")?.optString("thumbnail")
            ?.takeIf { it.isNotBlank() }?.replaceFirst("http://", "https://")
        BookSearchResult(
            title = title,
            authorOrArtist = author,
            isbn10 = isbn10,
            isbn13 = isbn13,
            coverUrl = thumbnail,
            googleSearchUrl = "https://www.google.com/search?q=" + URLEncoder.encode("$title $author".trim(), "UTF-8"),
        )
    }
}

/** The click action of a [LazyBookItem] row: a [SelectSearchResult] over the row's result and the form's states. */
@Suppress("FunctionName")
internal fun BookResultClick(
    result: BookSearchResult,
    titleState: MutableState<String>,
    authorOrArtistState: MutableState<String>,
    codeState: MutableState<String>,
    coverUrlState: MutableState<String?>,
    googleSearchUrlState: MutableState<String?>,
    showBookSearchResultsState: MutableState<Boolean>,
    bookSearchResultsState: MutableState<List<BookSearchResult>>,
): () -> Unit = SelectSearchResult(
    result, titleState, authorOrArtistState, codeState, coverUrlState, googleSearchUrlState,
    showBookSearchResultsState, bookSearchResultsState,
)
