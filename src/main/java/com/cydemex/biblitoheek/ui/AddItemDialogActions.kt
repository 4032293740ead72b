@file:Suppress("UNCHECKED_CAST", "ClassName")

package com.cydemex.biblitoheek.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import java.net.URLEncoder

/*
 * The bodies of the add-item dialog's actions, called by the merged Java lambdas
 * (MutableStateSupplier, StateValueCallback, StatePairAction, StateChangeAction,
 * TripleStateAction, UriHandlerAction, DialogActionCallback). Each returns Unit as Any, so Java
 * can return it from invoke().
 */

/** Actions of the duplicate-code dialog. */
object `AddItemDialogKt$AddItemDialog$5` {
    /** Closes the dialog that says the code is already stored. */
    @JvmStatic fun dismissDuplicateDialog(duplicateError: MutableState<Boolean>): Any = duplicateError.setTo(false)
}

/** Actions of the error dialog. */
object `AddItemDialogKt$AddItemDialog$10` {
    /** Closes the error dialog by clearing its message. */
    @JvmStatic fun dismissErrorDialog(errorMessage: MutableState<String?>): Any = errorMessage.setTo(null)
}

/** Actions of the dialog's form: menus, fields, previews, the scanner and the web searches. */
object `AddItemDialogKt$AddItemDialog$7` {
    @JvmStatic fun expandTypeMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(true)
    @JvmStatic fun collapseTypeMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(false)
    @JvmStatic fun expandFormatMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(true)
    @JvmStatic fun collapseFormatMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(false)
    @JvmStatic fun expandLanguageMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(true)
    @JvmStatic fun collapseLanguageMenu(expanded: MutableState<Boolean>): Any = expanded.setTo(false)
    @JvmStatic fun showCoverPreview(showPreview: MutableState<Boolean>): Any = showPreview.setTo(true)
    @JvmStatic fun hideCoverPreview(showPreview: MutableState<Boolean>): Any = showPreview.setTo(false)
    @JvmStatic fun openScanner(showScanner: MutableState<Boolean>): Any = showScanner.setTo(true)
    @JvmStatic fun closeScanner(showScanner: MutableState<Boolean>): Any = showScanner.setTo(false)

    @JvmStatic fun onTitleChange(title: MutableState<String>, value: String): Any = title.setTo(value)
    @JvmStatic fun onAuthorChange(authorOrArtist: MutableState<String>, value: String): Any = authorOrArtist.setTo(value)
    @JvmStatic fun onNotesChange(notes: MutableState<String>, value: String): Any = notes.setTo(value)
    @JvmStatic fun onTypeExpandedChange(expanded: MutableState<Boolean>, value: Boolean): Any = expanded.setTo(value)
    @JvmStatic fun onFormatExpandedChange(expanded: MutableState<Boolean>, value: Boolean): Any = expanded.setTo(value)
    @JvmStatic fun onCoverUrlChange(coverUrl: MutableState<String?>, value: String): Any = coverUrl.setTo(value)

    /**
     * Sets the typed or scanned code, clears the duplicate and lookup errors that were about the
     * old code, and closes the scanner once it has delivered a code.
     */
    @JvmStatic fun onCodeChange(
        code: MutableState<String>,
        duplicateError: MutableState<Boolean>,
        lookupError: MutableState<Boolean>,
        showScanner: MutableState<Boolean>,
        value: String,
    ): Any {
        code.value = value
        duplicateError.value = false
        lookupError.value = false
        showScanner.value = false
        return Unit
    }

    /** Opens a web search for the ISBN in [code]. */
    @JvmStatic fun openIsbnSearch(uriHandler: UriHandler, code: MutableState<String>): Any =
        uriHandler.openUri("https://www.google.com/search?q=" + URLEncoder.encode("isbn ${code.value.trim()}", "UTF-8"))

    /** Opens an image search for the cover of the book named in [title]. */
    @JvmStatic fun openCoverSearch(uriHandler: UriHandler, title: MutableState<String>): Any =
        uriHandler.openUri("https://www.google.com/search?tbm=isch&q=" + URLEncoder.encode("${title.value.trim()} cover", "UTF-8"))

    /** Opens the item's Google search URL; a blank one opens nothing. */
    @JvmStatic fun openWebSearch(uriHandler: UriHandler, googleSearchUrl: MutableState<String?>): Any {
        val url = googleSearchUrl.value?.trim().orEmpty()
        return if (url.isNotEmpty()) uriHandler.openUri(url) else Unit
    }
}

/** Clears the cover URL field. */
object `AddItemDialogKt$AddItemDialog$7$1$1$3$2` {
    @JvmStatic fun clearCoverUrl(coverUrl: MutableState<String?>): Any = coverUrl.setTo("")
}

/** Starts a new scan from the lookup error dialog. */
object `AddItemDialogKt$AddItemDialog$7$1$1$4` {
    /** Closes the lookup error and opens the scanner. */
    @JvmStatic fun startScan(lookupError: MutableState<Boolean>, showScanner: MutableState<Boolean>): Any {
        lookupError.value = false
        showScanner.value = true
        return Unit
    }
}

/** Clears the code field. */
object `AddItemDialogKt$AddItemDialog$7$1$1$6` {
    @JvmStatic fun clearCode(code: MutableState<String>): Any = code.setTo("")
}

/** Puts a code into the code field. */
object `AddItemDialogKt$AddItemDialog$7$1$1$7` {
    @JvmStatic fun applyCode(code: MutableState<String>, value: String): Any = code.setTo(value)
}

/** Clears the title field. */
object `AddItemDialogKt$AddItemDialog$7$1$1$9` {
    @JvmStatic fun clearTitle(title: MutableState<String>): Any = title.setTo("")
}

/** Item type choices: each stores the type key and closes the type menu. */
object `AddItemDialogKt$AddItemDialog$7$1$1$11$1$4` {
    @JvmStatic fun selectBookType(type: MutableState<String>, expanded: MutableState<Boolean>): Any = selectType(type, expanded, "boek")
    @JvmStatic fun selectMusicType(type: MutableState<String>, expanded: MutableState<Boolean>): Any = selectType(type, expanded, "muziek")
    @JvmStatic fun selectMovieType(type: MutableState<String>, expanded: MutableState<Boolean>): Any = selectType(type, expanded, "dvd")

    private fun selectType(type: MutableState<String>, expanded: MutableState<Boolean>, value: String): Any {
        type.value = value
        expanded.value = false
        return Unit
    }
}

/**
 * Condition choices: each stores the condition and closes its menu; used and damaged also set the
 * third state, the flag that the copy shows wear.
 */
object `AddItemDialogKt$AddItemDialog$7$1$1$17$1$4` {
    @JvmStatic fun selectNewCondition(condition: MutableState<String>, expanded: MutableState<Boolean>): Any =
        selectCondition(condition, expanded, "nieuw")

    @JvmStatic fun selectUsedCondition(condition: MutableState<String>, expanded: MutableState<Boolean>, worn: MutableState<Boolean>): Any {
        worn.value = true
        return selectCondition(condition, expanded, "gebruikt")
    }

    @JvmStatic fun selectDamagedCondition(condition: MutableState<String>, expanded: MutableState<Boolean>, worn: MutableState<Boolean>): Any {
        worn.value = true
        return selectCondition(condition, expanded, "beschadigd")
    }

    private fun selectCondition(condition: MutableState<String>, expanded: MutableState<Boolean>, value: String): Any {
        condition.value = value
        expanded.value = false
        return Unit
    }
}

/** Book format choices: each stores the format, closes the format menu and reports it to [onFormatChange]. */
object `AddItemDialogKt$AddItemDialog$7$1$1$2$1$1$4` {
    @JvmStatic fun selectHardcover(onFormatChange: Function1<*, *>, format: MutableState<String?>, expanded: MutableState<Boolean>): Any =
        selectFormat(onFormatChange, format, expanded, "hardcover")
    @JvmStatic fun selectPaperback(onFormatChange: Function1<*, *>, format: MutableState<String?>, expanded: MutableState<Boolean>): Any =
        selectFormat(onFormatChange, format, expanded, "paperback")
    @JvmStatic fun selectEbook(onFormatChange: Function1<*, *>, format: MutableState<String?>, expanded: MutableState<Boolean>): Any =
        selectFormat(onFormatChange, format, expanded, "ebook")
    @JvmStatic fun selectAudiobook(onFormatChange: Function1<*, *>, format: MutableState<String?>, expanded: MutableState<Boolean>): Any =
        selectFormat(onFormatChange, format, expanded, "luisterboek")

    private fun selectFormat(onFormatChange: Function1<*, *>, format: MutableState<String?>, expanded: MutableState<Boolean>, value: String): Any {
        format.value = value
        expanded.value = false
        return (onFormatChange as (String) -> Any?)(value) ?: Unit
    }
}

/** Stores [value] in the state and returns Unit as Any, for the holders' Java callers. */
internal fun <T> MutableState<T>.setTo(value: T): Any {
    this.value = value
    return Unit
}
