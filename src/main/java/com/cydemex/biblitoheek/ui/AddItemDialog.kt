/*
 * Builds the dialog that adds or edits an item as a Compose form. AddItemDialog remembers one
 * AddItemFormState, filled once from the item or from the initial type and code, and passes it
 * both to AddItemForm for the dialog window and to AddItemPopups for the message, preview and
 * scanner windows; all of them read and write the same state objects, so a change made in one
 * recomposes the others. Two effects report code changes to the caller and refresh author
 * suggestions from the database. Book search and code lookup run as coroutines on the main thread
 * and write their results into the form; the save button receives onAdd together with the field
 * states.
 */
@file:Suppress("UNCHECKED_CAST")

package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cydemex.biblitoheek.BuildConfig
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The states of the dialog's form and of its popups, filled from the item being edited, if any. */
private class AddItemFormState(item: Item?, initialType: String, initialCode: String) {
    /**
     * A stored null type falls back to initialType as well, so the type button always has a value;
     * for a new item the default is "boek".
     */
    val type = mutableStateOf(item?.type ?: initialType)
    val typeExpanded = mutableStateOf(false)
    val title = mutableStateOf(item?.title ?: "")
    val authorOrArtist = mutableStateOf(item?.authorOrArtist ?: "")
    /**
     * A new item starts with the caller's initial code, for example one that was just scanned; an
     * edited item keeps its stored code, or gets the initial code when that is null.
     */
    val code = mutableStateOf(item?.code ?: initialCode)
    val isReadOrListened = mutableStateOf(item?.isReadOrListened ?: false)
    /**
     * A new item starts as owned but not yet read or listened to.
     */
    val inPossession = mutableStateOf(item?.inPossession ?: true)
    /**
     * Medium, language and the two URLs stay nullable, so a field that was never filled keeps null
     * instead of turning into an empty string.
     */
    val medium = mutableStateOf(item?.medium)
    val language = mutableStateOf(item?.language)
    /**
     * Starts empty even for an edited item; it is only shown while language is "ANDERS".
     */
    val customLanguage = mutableStateOf("")
    val coverUrl = mutableStateOf(item?.coverUrl)
    val googleSearchUrl = mutableStateOf(item?.googleSearchUrl)
    /**
     * From here down the states belong to the screen, not to the item: suggestions, search
     * results, loading, and which popup is open.
     */
    val authorSuggestions = mutableStateOf(emptyList<String>())
    val bookSearchResults = mutableStateOf(emptyList<BookSearchResult>())
    val showBookSearchResults = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val duplicateError = mutableStateOf(false)
    val lookupError = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val showCoverPreview = mutableStateOf(false)
    val showScanner = mutableStateOf(false)
    val showDeleteConfirm = mutableStateOf(false)

    /** Typed and scanned codes both go through this handler. */
    val codeChange = DialogActionCallback(code, duplicateError, lookupError, showScanner) as (String) -> Unit
}

/**
 * The dialog to add a new item ([item] null) or edit a stored one. [onAdd] receives the item to
 * store (id 0 for a new one) and the caller stores it; [onDelete] runs after the dialog's own
 * "Ja". Every code the field takes, typed, scanned or looked up, is reported to [onCodeChange].
 */
@Composable
fun AddItemDialog(
    item: Item?,
    db: AppDatabase,
    isDemoLimitReached: Boolean,
    onDismiss: () -> Unit,
    onAdd: (Item) -> Unit,
    onDelete: ((Item) -> Unit)?,
    initialType: String = "boek",
    initialCode: String = "",
    onCodeChange: (String) -> Unit = ItemCallback(0) as (String) -> Unit,
) {
    // The form lives in private composables: the lambdas written here get compiler class names
    // AddItemDialogKt$AddItemDialog$N, and $5, $7 and $10 are the hand-written holders.
    val form = remember { AddItemFormState(item, initialType, initialCode) }
    // Keyed on the code text, so the effect runs on first composition with the initial code and
    // again for each new value; a changed key cancels the previous run.
    LaunchedEffect(form.code.value) { onCodeChange(form.code.value) }
    // Suggestions: the distinct stored authors that contain the typed text but are not that text.
    LaunchedEffect(form.authorOrArtist.value) {
        // Trimmed first, so spaces alone clear the list without querying. The comparison is
        // case-sensitive: typing "tolkien" still suggests "Tolkien", while typing "Tolkien" leaves
        // it out.
        val typed = form.authorOrArtist.value.trim()
        form.authorSuggestions.value =
            if (typed.isEmpty()) emptyList()
            else db.itemDao().getAllSortedByAuthorOrArtist().mapNotNull { it.authorOrArtist }.distinct()
                .filter { it.contains(typed, ignoreCase = true) && it != typed }
    }
    // Turning off the platform width lets the Surface span the screen, minus its own 16 dp
    // padding.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AddItemForm(form, item, db, isDemoLimitReached, onDismiss, onAdd, onDelete)
    }
    // Placed outside the Dialog's content; the popups read the same form state and appear only
    // while their flags or messages are set.
    AddItemPopups(form)
}

/** The dialog's window: the form fields, then the delete confirmation or the buttons. */
@Composable
private fun AddItemForm(
    form: AddItemFormState,
    item: Item?,
    db: AppDatabase,
    isDemoLimitReached: Boolean,
    onDismiss: () -> Unit,
    onAdd: (Item) -> Unit,
    onDelete: ((Item) -> Unit)?,
) {
    val context = LocalContext.current
    // The search and the lookup show toasts and dialogs when they return, so they resume on the main thread.
    val scope = rememberCoroutineScope { Dispatchers.Main }
    val platformUriHandler = LocalUriHandler.current
    // Keyed on the platform handler, so a new handler gets a new wrapper, while the error state it
    // writes to stays the form's.
    val uriHandler = remember(platformUriHandler) { ReportingUriHandler(platformUriHandler, form.errorMessage) }
    Surface(shape = RoundedCornerShape(16.dp), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(if (item == null) "Item toevoegen" else "Item bewerken", style = MaterialTheme.typography.titleLarge)
            // The demo notice shows only when adding; editing a stored item is still possible at
            // the limit.
            if (isDemoLimitReached && item == null) DemoLimitMessage(BuildConfig.MAX_ITEMS)
            // weight with fill = false lets this scrolling part shrink when the fields overflow,
            // keeping the title and the bottom buttons on screen, without stretching when the
            // fields are short.
            Column(
                Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Box {
                    OutlinedButton(onClick = MutableStateSupplier(form.typeExpanded, 2) as () -> Unit) { TypeLabel(form.type)(this) }
                    DropdownMenu(
                        expanded = form.typeExpanded.value,
                        onDismissRequest = MutableStateSupplier(form.typeExpanded, 3) as () -> Unit,
                    ) { with(AddItemDialogTypeMenu(null, form.type, form.typeExpanded)) { Content() } }
                }
                OutlinedTextField(
                    value = form.title.value,
                    onValueChange = StateValueCallback(form.title, 0) as (String) -> Unit,
                    label = { Text("Titel") },
                    trailingIcon = { ClearTitleButton(form.title) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = form.authorOrArtist.value,
                    onValueChange = StateValueCallback(form.authorOrArtist, 1) as (String) -> Unit,
                    label = { Text("Auteur / artiest") },
                    trailingIcon = { ClearAuthorOrArtistButton(form.authorOrArtist) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                AuthorSuggestionsColumn(form.authorSuggestions, form.authorOrArtist)
                // The book search is offered only for the type "boek".
                if (form.type.value == "boek") {
                    OutlinedButton(
                        onClick = {
                            scope.launch {
                                // The search writes to the loading, result and visibility states
                                // passed here; the list appears once showBookSearchResults is set.
                                searchBooks(context, form.isLoading, form.title, form.authorOrArtist, form.bookSearchResults, form.showBookSearchResults)
                            }
                        },
                        enabled = !form.isLoading.value && (form.title.value.isNotBlank() || form.authorOrArtist.value.isNotBlank()),
                    ) {
                        SearchButtonContent(form.isLoading)
                        Spacer(Modifier.width(8.dp))
                        Text("Boek zoeken")
                    }
                }
                // Search results replace nothing until one is chosen; picking one can fill title,
                // author, code, cover and search URL.
                if (form.showBookSearchResults.value) {
                    BookSearchResultsContent(
                        form.bookSearchResults, form.showBookSearchResults, form.title, form.authorOrArtist,
                        form.code, form.coverUrl, form.googleSearchUrl,
                    )
                }
                // Typing goes through the same handler as the scanner, so both paths update the
                // code and its error flags alike.
                OutlinedTextField(
                    value = form.code.value,
                    onValueChange = form.codeChange,
                    label = { Text("Code (ISBN/EAN)") },
                    trailingIcon = { ClearCodeButton(form.code) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = MutableStateSupplier(form.showScanner, 10) as () -> Unit) { Text("Scannen") }
                    // Disabled for a blank code and while loading, so two lookups cannot overlap.
                    OutlinedButton(
                        onClick = { scope.launch { lookUpCode(form) } },
                        enabled = form.code.value.isNotBlank() && !form.isLoading.value,
                    ) { Text("Opzoeken") }
                    // Offered only for a code that is not blank; the link opens through the
                    // reporting handler, so a failure becomes the error dialog.
                    TextButton(onClick = UriHandlerAction(uriHandler, form.code, 0) as () -> Unit, enabled = form.code.value.isNotBlank()) {
                        Text("ISBN")
                    }
                }
                MediumAndLanguage(form.medium, form.language, form.customLanguage)
                CheckboxRow("Gelezen / beluisterd", form.isReadOrListened)
                CheckboxRow("In bezit", form.inPossession)
                // A null cover URL is shown as an empty field.
                OutlinedTextField(
                    value = form.coverUrl.value.orEmpty(),
                    onValueChange = StateValueCallback(form.coverUrl, 5) as (String) -> Unit,
                    label = { Text("Cover URL") },
                    trailingIcon = {
                        if (!form.coverUrl.value.isNullOrBlank()) {
                            // The clear icon appears only while the cover URL holds more than
                            // blanks.
                            IconButton(onClick = MutableStateSupplier(form.coverUrl, 12) as () -> Unit) {
                                Icon(Icons.Filled.Close, contentDescription = "Cover URL wissen")
                            }
                        }
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Needs a cover URL that is not blank; AddItemPopups checks the same before it
                    // shows the preview.
                    OutlinedButton(
                        onClick = MutableStateSupplier(form.showCoverPreview, 8) as () -> Unit,
                        enabled = !form.coverUrl.value.isNullOrBlank(),
                    ) { Text("Voorbeeld") }
                    // Needs a title that is not blank, since the title is what the cover link is
                    // built from.
                    TextButton(onClick = UriHandlerAction(uriHandler, form.title, 1) as () -> Unit, enabled = form.title.value.isNotBlank()) {
                        Text("Cover zoeken")
                    }
                }
                // Clearing this field stores an empty string, not null; the button below treats
                // both as having no URL.
                OutlinedTextField(
                    value = form.googleSearchUrl.value.orEmpty(),
                    onValueChange = { form.googleSearchUrl.value = it },
                    label = { Text("Google zoek-URL") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                TextButton(
                    onClick = UriHandlerAction(uriHandler, form.googleSearchUrl, 2) as () -> Unit,
                    enabled = !form.googleSearchUrl.value.isNullOrBlank(),
                ) { Text("Zoekopdracht openen") }
            }
            // The confirmation exists only for a stored item and takes the place of both button
            // rows while it is open.
            if (item != null && form.showDeleteConfirm.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Dit item verwijderen?", Modifier.weight(1f))
                    // onDelete runs before the dialog closes; when it is null, "Ja" only closes
                    // the dialog.
                    Button(onClick = { onDelete?.invoke(item); onDismiss() }) { Text("Ja") }
                    Spacer(Modifier.width(8.dp))
                    HideDeleteConfirmButton(form.showDeleteConfirm)
                }
            } else {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    DeleteActionButtons(onDismiss, item, onDelete, form.showDeleteConfirm)
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Saving needs a title that is not blank; a new item is also blocked at the
                    // demo limit, while edits still save. With the limit reached and item null,
                    // the button is disabled whatever the title.
                    SaveButton(
                        scope, form.title.value.isNotBlank() && !(isDemoLimitReached && item == null), item, onAdd, onDismiss, db,
                        form.code, form.duplicateError, form.type, form.title, form.authorOrArtist, form.isReadOrListened,
                        form.inPossession, form.medium, form.language, form.customLanguage, form.coverUrl, form.googleSearchUrl,
                    )
                }
            }
        }
    }
}

/** The popups over the dialog: duplicate code, error, lookup error, cover preview and scanner. */
@Composable
private fun AddItemPopups(form: AddItemFormState) {
    // The message shows the code as it currently stands in the field.
    if (form.duplicateError.value) {
        MessageDialog("Code bestaat al", "Er is al een item opgeslagen met code ${form.code.value}.", MutableStateSupplier(form.duplicateError, 1) as () -> Unit)
    }
    // Any non-null message opens the error dialog; ReportingUriHandler sets one when a link fails.
    form.errorMessage.value?.let { message ->
        MessageDialog("Fout", message, MutableStateSupplier(form.errorMessage, 0) as () -> Unit)
    }
    if (form.lookupError.value) {
        // Besides OK, this dialog offers "Opnieuw scannen" so a wrong scan can be retried straight
        // away.
        MessageDialog(
            "Code niet gevonden",
            "Geen boek gevonden met code ${form.code.value}.",
            MutableStateSupplier(form.lookupError, 22) as () -> Unit,
        ) { TextButton(onClick = StatePairAction(form.lookupError, form.showScanner, 4) as () -> Unit) { Text("Opnieuw scannen") } }
    }
    // The preview needs both the flag and a cover URL that is neither null nor blank.
    form.coverUrl.value?.takeIf { form.showCoverPreview.value && it.isNotBlank() }?.let { url ->
        CoverPreviewModal(url, MutableStateSupplier(form.showCoverPreview, 21) as () -> Unit)
    }
    if (form.showScanner.value) {
        // A scanned code goes through the same handler as a typed one.
        BarcodeScannerScreen(onCodeScanned = form.codeChange, onClose = MutableStateSupplier(form.showScanner, 11) as () -> Unit)
    }
}

/** An alert with [title], [text] and an "OK" button that, like a tap outside, calls [onDismiss]. */
@Composable
private fun MessageDialog(title: String, text: String, onDismiss: () -> Unit, extraButton: (@Composable () -> Unit)? = null) {
    // OK and a tap outside share one callback, so both close the dialog the same way.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        dismissButton = extraButton,
        title = { Text(title) },
        text = { Text(text) },
    )
}

/** The medium and language menus side by side, and the custom language field for "Anders". */
@Composable
private fun MediumAndLanguage(medium: MutableState<String?>, language: MutableState<String?>, customLanguage: MutableState<String>) {
    // The menus' open states live here rather than in the form state and last as long as this
    // composable stays composed.
    val mediumExpanded = remember { mutableStateOf(false) }
    val languageExpanded = remember { mutableStateOf(false) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Box {
            OutlinedButton(onClick = MutableStateSupplier(mediumExpanded, 4) as () -> Unit) { MediumLabel(medium)(this) }
            DropdownMenu(
                expanded = mediumExpanded.value,
                onDismissRequest = MutableStateSupplier(mediumExpanded, 5) as () -> Unit,
            ) { MediumDropdownMenu(medium, mediumExpanded)(this) }
        }
        Box {
            OutlinedButton(onClick = MutableStateSupplier(languageExpanded, 6) as () -> Unit) { LanguageLabel(language, customLanguage)(this) }
            DropdownMenu(
                expanded = languageExpanded.value,
                onDismissRequest = MutableStateSupplier(languageExpanded, 7) as () -> Unit,
            ) { LanguageDropdownMenu(language, customLanguage, languageExpanded)(this) }
        }
    }
    // "ANDERS" shows the free text field; the typed language is kept apart in customLanguage, and
    // the save button receives both.
    if (language.value == "ANDERS") {
        OutlinedTextField(
            value = customLanguage.value,
            onValueChange = { customLanguage.value = it },
            label = { Text("Andere taal") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** A checkbox with its label; tapping the box toggles [checked]. */
@Composable
private fun CheckboxRow(label: String, checked: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the checkbox reacts to taps; the label next to it is plain text.
        Checkbox(checked = checked.value, onCheckedChange = { checked.value = it })
        Text(label)
    }
}

/** Opens links through [base]; a link that no app can open shows the dialog's error instead. */
private class ReportingUriHandler(
    private val base: UriHandler,
    private val errorMessage: MutableState<String?>,
) : UriHandler {
    override fun openUri(uri: String) {
        // A failing link is caught here, so the tap does not end the app; the message then appears
        // in AddItemPopups' error dialog.
        try {
            base.openUri(uri)
        } catch (e: Exception) {
            errorMessage.value = "Kan de link niet openen: $uri"
        }
    }
}

/**
 * Looks the form's code up as an ISBN at the book search service. A hit fills the title, author,
 * cover and search URL and puts the code back without surrounding spaces; no hit shows the lookup
 * error.
 */
private suspend fun lookUpCode(form: AddItemFormState) {
    // Trimmed before querying: a code typed as " 123 " is sent as "isbn:123".
    val lookedUpCode = form.code.value.trim()
    // While this is true, the search and lookup buttons are disabled.
    form.isLoading.value = true
    // Only the first hit is used, even when the search returns several.
    val result = searchBooksByTitleOrAuthor("isbn:$lookedUpCode").firstOrNull()
    form.isLoading.value = false
    // Without a hit the form stays as it was and only the lookup error dialog opens.
    if (result == null) {
        form.lookupError.value = true
        return
    }
    form.title.value = result.title
    form.authorOrArtist.value = result.authorOrArtist
    form.coverUrl.value = result.coverUrl
    form.googleSearchUrl.value = result.googleSearchUrl
    // The code is the last value written; if this changes form.code, the effect keyed on the code
    // reports the new value to onCodeChange.
    UriHandlerAction(lookedUpCode, form.code, 3).invoke()
}

/** The default onCodeChange of [AddItemDialog]: nothing to do. */
fun defaultOnCodeChange(code: String): Any = Unit

/** Closes the scanner when its window is dismissed. */
fun hideScanner(showScanner: MutableState<Boolean>): Any = showScanner.setTo(false)

/** Closes the cover preview. */
fun hideCoverDialog(showCoverPreview: MutableState<Boolean>): Any = showCoverPreview.setTo(false)

/** Closes the lookup error dialog. */
fun hideLookupError(lookupError: MutableState<Boolean>): Any = lookupError.setTo(false)
