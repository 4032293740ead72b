package com.cydemex.biblitoheek

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydemex.biblitoheek.data.Item
import com.cydemex.biblitoheek.ui.setTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/*
 * The bodies of the main screen's merged lambda classes (StateActionFunction, MutableStatePairAction,
 * ContextStateAction, LaunchAction, MainCallback, ValueCallback, UriResultHandler,
 * ListContentFunction). Each returns Unit (or the started Job) as Object to the Java caller.
 */

/** Shows a short toast; call on the main thread. */
private fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** The value of [name], or null when it is missing or JSON null. */
private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else getString(name)

/** Adds [items] one after another from [index]; stops at the first refusal (demo limit). */
private fun addInOrder(context: Context, viewModel: MainViewModel, items: List<Item>, index: Int) {
    if (index == items.size) {
        toast(context, "${items.size} items geïmporteerd.")
        return
    }
    viewModel.addItem(items[index]) { added, message ->
        if (added) addInOrder(context, viewModel, items, index + 1) else toast(context, "$index items geïmporteerd. $message")
    }
}

/**
 * Writes [items] to the document [uri] on the IO dispatcher with [write], then toasts [done] (or the
 * failure) on the main thread.
 */
private fun exportTo(
    scope: CoroutineScope,
    context: Context,
    uri: Uri,
    done: String,
    write: (java.io.OutputStream) -> Unit,
) = scope.launch(Dispatchers.IO) {
    val result = runCatching {
        context.contentResolver.openOutputStream(uri)!!.use { write(it) }
    }
    withContext(Dispatchers.Main) { toast(context, if (result.isSuccess) done else "Exporteren mislukt.") }
}

/** The document picker results: import, and the backup, CSV and PDF exports. */
object `MainActivity$onCreate$1$1` {
    /** Reads a backup (JSON array of items) and adds each item as new through the view model. */
    @JvmStatic
    fun onImportResult(scope: CoroutineScope, context: Context, viewModel: MainViewModel, uri: Uri?): Any {
        if (uri == null) return Unit
        return scope.launch(Dispatchers.IO) {
            val items = runCatching {
                val text = context.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
                val array = JSONArray(text)
                (0 until array.length()).map { i ->
                    val o = array.getJSONObject(i)
                    Item(
                        id = 0,
                        type = o.stringOrNull("type"),
                        title = o.stringOrNull("title"),
                        authorOrArtist = o.stringOrNull("authorOrArtist"),
                        code = o.stringOrNull("code"),
                        isReadOrListened = o.optBoolean("isReadOrListened"),
                        inPossession = o.optBoolean("inPossession"),
                        medium = o.stringOrNull("medium"),
                        language = o.stringOrNull("language"),
                        coverUrl = o.stringOrNull("coverUrl"),
                        googleSearchUrl = o.stringOrNull("googleSearchUrl"),
                    )
                }
            }
            withContext(Dispatchers.Main) {
                items.fold(
                    onSuccess = { addInOrder(context, viewModel, it, 0) },
                    onFailure = { toast(context, "Importeren mislukt: geen geldige back-up.") },
                )
            }
        }
    }

    /** Writes the items as CSV: a header row and one row per item. */
    @JvmStatic
    fun onExportCsvResult(scope: CoroutineScope, context: Context, state: State<List<Item>>, uri: Uri?): Any {
        if (uri == null) return Unit
        val items = state.value
        return exportTo(scope, context, uri, "CSV geëxporteerd.") { out ->
            val header = "id,type,title,authorOrArtist,code,isReadOrListened,inPossession,medium,language,coverUrl,googleSearchUrl"
            val rows = listOf(header) + items.map { `MainActivity$onCreate$1$1$exportCsvLauncher$1$1$1`.toCsvRow(it) }
            out.write(rows.joinToString("\n", postfix = "\n").toByteArray())
        }
    }

    /** Writes the backup: a JSON array with every field of every item. */
    @JvmStatic
    fun onExportBackupResult(scope: CoroutineScope, context: Context, state: State<List<Item>>, uri: Uri?): Any {
        if (uri == null) return Unit
        val items = state.value
        return exportTo(scope, context, uri, "Back-up opgeslagen.") { out ->
            val array = JSONArray()
            for (item in items) {
                array.put(
                    JSONObject()
                        .put("id", item.id)
                        .put("type", item.type ?: JSONObject.NULL)
                        .put("title", item.title ?: JSONObject.NULL)
                        .put("authorOrArtist", item.authorOrArtist ?: JSONObject.NULL)
                        .put("code", item.code ?: JSONObject.NULL)
                        .put("isReadOrListened", item.isReadOrListened)
                        .put("inPossession", item.inPossession)
                        .put("medium", item.medium ?: JSONObject.NULL)
                        .put("language", item.language ?: JSONObject.NULL)
                        .put("coverUrl", item.coverUrl ?: JSONObject.NULL)
                        .put("googleSearchUrl", item.googleSearchUrl ?: JSONObject.NULL)
                )
            }
            out.write(array.toString(2).toByteArray())
        }
    }

    /** Writes the list as a PDF document. */
    @JvmStatic
    fun onExportListResult(scope: CoroutineScope, context: Context, state: State<List<Item>>, uri: Uri?): Any {
        if (uri == null) return Unit
        val items = state.value
        return exportTo(scope, context, uri, "PDF geëxporteerd.") { out -> writeItemsPdf(items, out) }
    }
}

/** The CSV cells and rows of the CSV export. */
object `MainActivity$onCreate$1$1$exportCsvLauncher$1$1$1` {
    /** Quotes a cell that holds a comma, quote or line break (quotes doubled); null is empty. */
    @JvmStatic
    fun toCsvCell(value: String?): String {
        if (value == null) return ""
        return if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + value.replace("\"", "\"\"") + "\""
        } else {
            value
        }
    }

    /** One CSV row with the item's fields in header order. */
    @JvmStatic
    fun toCsvRow(item: Item): String = listOf(
        item.id.toString(), item.type, item.title, item.authorOrArtist, item.code,
        item.isReadOrListened.toString(), item.inPossession.toString(), item.medium, item.language,
        item.coverUrl, item.googleSearchUrl,
    ).joinToString(",") { toCsvCell(it) }
}

/** The list screen's, add dialog's and scanner's actions. */
object `MainActivity$onCreate$1$1$2` {
    /** Takes the scanned code, closes the scanner and opens the add dialog with it. */
    @JvmStatic
    fun onCodeScanned(
        scannedCode: MutableState<String>,
        showScanner: MutableState<Boolean>,
        showAddDialog: MutableState<Boolean>,
        code: String,
    ): Any {
        scannedCode.value = code
        showScanner.value = false
        showAddDialog.value = true
        return Unit
    }

    /** Stores the dialog's item (id 0 = new, else update) and closes the dialog. */
    @JvmStatic
    fun onItemSaved(
        viewModel: MainViewModel,
        showAddDialog: MutableState<Boolean>,
        editingItem: MutableState<Item?>,
        item: Item,
    ): Any {
        if (item.id == 0) viewModel.addItem(item) else viewModel.updateItem(item)
        return closeEditDialog(showAddDialog, editingItem)
    }

    /** Closes the add/edit dialog and forgets the edited item. */
    @JvmStatic
    fun closeEditDialog(showAddDialog: MutableState<Boolean>, editingItem: MutableState<Item?>): Any {
        showAddDialog.value = false
        editingItem.value = null
        return Unit
    }

    /** Closes the scanner without a code. */
    @JvmStatic
    fun closeScannerDialog(showScanner: MutableState<Boolean>, scannedCode: MutableState<String>): Any {
        showScanner.value = false
        scannedCode.value = ""
        return Unit
    }

    /** Closes the delete confirmation and forgets the item. */
    @JvmStatic
    fun closeDeleteDialog(showDeleteDialog: MutableState<Boolean>, itemToDelete: MutableState<Item?>): Any {
        showDeleteDialog.value = false
        itemToDelete.value = null
        return Unit
    }

    @JvmStatic fun showAddDialog(state: MutableState<Boolean>): Any = state.setTo(true)

    @JvmStatic fun hideAddDialog(state: MutableState<Boolean>): Any = state.setTo(false)

    @JvmStatic fun showScanner(state: MutableState<Boolean>): Any = state.setTo(true)

    @JvmStatic fun onSearchQueryChange(state: MutableState<String>, query: String): Any = state.setTo(query)

    @JvmStatic
    fun onDeleteItem(viewModel: MainViewModel, item: Item): Any {
        viewModel.deleteItem(item)
        return Unit
    }
}

/** Opens and closes the main menu. */
object `MainActivity$onCreate$1$1$1$2` {
    @JvmStatic fun expandMenu(state: MutableState<Boolean>): Any = state.setTo(true)

    @JvmStatic fun collapseMenu(state: MutableState<Boolean>): Any = state.setTo(false)
}

/** The menu entries: each closes the menu, then starts its picker, share or dialog. */
object `MainActivity$onCreate$1$1$1$2$3` {
    @JvmStatic
    fun launchExportCsv(launcher: ActivityResultLauncher<String>, menuExpanded: MutableState<Boolean>): Any {
        menuExpanded.value = false
        launcher.launch("biblitoheek_export.csv")
        return Unit
    }

    @JvmStatic
    fun launchImport(launcher: ActivityResultLauncher<Array<String>>, menuExpanded: MutableState<Boolean>): Any {
        menuExpanded.value = false
        launcher.launch(arrayOf("application/json"))
        return Unit
    }

    @JvmStatic
    fun launchExportBackup(launcher: ActivityResultLauncher<String>, menuExpanded: MutableState<Boolean>): Any {
        menuExpanded.value = false
        launcher.launch("biblitoheek_backup.json")
        return Unit
    }

    @JvmStatic
    fun launchExportList(launcher: ActivityResultLauncher<String>, menuExpanded: MutableState<Boolean>): Any {
        menuExpanded.value = false
        launcher.launch("biblitoheek_export.pdf")
        return Unit
    }

    @JvmStatic
    fun shareItemList(context: Context, menuExpanded: MutableState<Boolean>, items: State<List<Item>>): Any {
        menuExpanded.value = false
        sharePdfFile(context, items.value)
        return Unit
    }

    @JvmStatic
    fun openClearDialog(menuExpanded: MutableState<Boolean>, showClearDataDialog: MutableState<Boolean>): Any {
        menuExpanded.value = false
        showClearDataDialog.value = true
        return Unit
    }

    @JvmStatic
    fun openAboutDialog(menuExpanded: MutableState<Boolean>, showAboutDialog: MutableState<Boolean>): Any {
        menuExpanded.value = false
        showAboutDialog.value = true
        return Unit
    }

    @JvmStatic
    fun openPrivacyDialog(menuExpanded: MutableState<Boolean>, showPrivacyDialog: MutableState<Boolean>): Any {
        menuExpanded.value = false
        showPrivacyDialog.value = true
        return Unit
    }
}

/** The about dialog's link and the clear-data dialog's confirmation. */
object `MainActivity$onCreate$1$1$2$1$13` {
    /** Closes the about dialog and opens the web site in the browser. */
    @JvmStatic
    fun openExternalLink(context: Context, showAboutDialog: MutableState<Boolean>): Any {
        showAboutDialog.value = false
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.cydemex.com")))
        return Unit
    }

    /** Deletes all items, closes the dialog and toasts when done. */
    @JvmStatic
    fun confirmClearAll(viewModel: MainViewModel, context: Context, showClearDataDialog: MutableState<Boolean>): Any {
        showClearDataDialog.value = false
        viewModel.clearAllData { toast(context, "Alle gegevens gewist.") }
        return Unit
    }
}

object `MainActivity$onCreate$1$1$2$1$14` {
    @JvmStatic fun dismissClearDialog(state: MutableState<Boolean>): Any = state.setTo(false)
}

object `MainActivity$onCreate$1$1$2$1$9` {
    @JvmStatic fun dismissAboutDialog(state: MutableState<Boolean>): Any = state.setTo(false)
}

/** The privacy dialog's text, one paragraph per list item. */
object `ComposableSingletons$MainActivityKt$17` {
    private val paragraphs = listOf(
        "Alle items die u invoert blijven op dit apparaat, in de database van de app.",
        "De app heeft geen account nodig en verstuurt geen persoonlijke gegevens, advertenties of statistieken.",
        "Bij het zoeken naar een boek gaan de ingevulde titel, auteur of ISBN naar de online zoekdienst.",
        "Omslagen worden geladen vanaf het adres dat bij een item is opgeslagen.",
        "De camera wordt alleen gebruikt om barcodes te scannen; beelden worden niet bewaard.",
        "Een back-up, CSV- of PDF-bestand wordt alleen opgeslagen of gedeeld waar u zelf voor kiest.",
    )

    @JvmStatic
    fun listContent(scope: LazyListScope): Any {
        scope.items(paragraphs) { Text(it, modifier = Modifier.padding(bottom = 8.dp)) }
        return Unit
    }
}
