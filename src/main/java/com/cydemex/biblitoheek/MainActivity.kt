/*
 * Hosts the app's single screen and its PDF output. onCreate opens the database and hands it to
 * MainActivityContent, which builds the MainViewModel from it and keeps all screen state in
 * remembered MutableStates: search, sort, filters, menu and dialog flags, the item being edited
 * and the scanned code. It also registers four document pickers whose results go to callback
 * objects holding the ViewModel or its item state. Menu entries, buttons and the scanner change
 * the flags through small action objects, and each dialog is composed only while its flag is true.
 * writeItemsPdf lays the items out as A4 pages, and sharePdfFile uses it to send a cached copy to
 * another app.
 */
package com.cydemex.biblitoheek

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import com.cydemex.biblitoheek.ui.AddItemDialog
import com.cydemex.biblitoheek.ui.BarcodeScannerScreen
import com.cydemex.biblitoheek.ui.ItemListScreen
import com.cydemex.biblitoheek.ui.sortAndFilterItems
import java.io.File
import java.io.OutputStream

/**
 * Main Activity for the Biblitoheek application.
 * Sets up edge-to-edge display and the Compose UI.
 */
class MainActivity : ComponentActivity() {
    /**
     * Initializes the activity and sets up the Compose UI with edge-to-edge display.
     * @param savedInstanceState Bundle containing saved state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The ComponentActivity base must restore its own state before the window is set
        // edge-to-edge and content is attached.
        super.onCreate(savedInstanceState)

        // Setup edge-to-edge display
        enableEdgeToEdge()

        // Get database instance
        val db = AppDatabase.getDatabase(applicationContext)

        // Reuses an existing ComposeView or attaches a new one as the content view
        setContent {
            // The database instance is passed down once; MainActivityContent uses it both to build
            // the ViewModel and directly for AddItemDialog.
            MainActivityContent(database = db)
        }
    }
}

/**
 * The main screen: the top bar with the header, the scan button and the menu, the item list with
 * its add button, and the dialogs and document pickers that the menu and the list open.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainActivityContent(database: AppDatabase) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The factory lambda only runs when no MainViewModel is stored yet for this owner, so the
    // ViewModel and its item list survive recompositions and configuration changes.
    val viewModel = viewModel { MainViewModel(database) }
    // Reading the State's value here subscribes this composable, so every change to the stored
    // list recomposes the screen; this snapshot feeds filtering, the demo counter, the limit check
    // and the statistics.
    val items = viewModel.items.value

    // These are plain remember states, not saveable ones, so search, sort, filters and open
    // dialogs reset on a configuration change while the ViewModel's items remain.
    val searchQuery = remember { mutableStateOf("") }
    val sortOption = remember { mutableStateOf("Nieuwste") }
    // The two filters start as null, the third value beside true and false, and are handed as
    // MutableState to ItemListScreen, which writes them back.
    val filterRead = remember { mutableStateOf<Boolean?>(null) }
    val filterPossession = remember { mutableStateOf<Boolean?>(null) }
    val menuExpanded = remember { mutableStateOf(false) }
    val showAddDialog = remember { mutableStateOf(false) }
    // Used as the dialog's initial type only when no item is being edited; onAddClick overwrites
    // it with the type the list asks for.
    val addType = remember { mutableStateOf("boek") }
    // Null opens AddItemDialog for a new item; a non-null item opens it for editing and also
    // enables its delete action.
    val editingItem = remember { mutableStateOf<Item?>(null) }
    val showScanner = remember { mutableStateOf(false) }
    // Cleared by onAddClick before a manual add, filled by the scanner callback, and passed as
    // initialCode, so only a scan pre-fills the code.
    val scannedCode = remember { mutableStateOf("") }
    val showStatsDialog = remember { mutableStateOf(false) }
    val showPrivacyDialog = remember { mutableStateOf(false) }
    val showAboutDialog = remember { mutableStateOf(false) }
    val showClearDataDialog = remember { mutableStateOf(false) }

    // Each picker hands the chosen document (null when cancelled) to its job.
    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/json"),
        UriResultHandler(scope, context, viewModel.items, 1) as (Uri?) -> Unit
    )
    // Unlike the three exports, the import handler is built with the whole ViewModel rather than
    // its item state; OpenDocument takes an array of MIME types, which MainMenuContent supplies.
    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        MainCallback(scope, context, viewModel, 0) as (Uri?) -> Unit
    )
    // JSON, CSV and PDF export use the same handler type, differing only in the created document's
    // MIME type and the integer given to the handler.
    val exportCsvLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("text/csv"),
        UriResultHandler(scope, context, viewModel.items, 0) as (Uri?) -> Unit
    )
    val exportPdfLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/pdf"),
        UriResultHandler(scope, context, viewModel.items, 2) as (Uri?) -> Unit
    )

    // The light scheme is always used, so the app does not follow a dark system theme here.
    MaterialTheme(colorScheme = lightColorScheme()) {
        // The list receives the sorted and filtered copy, while currentCount uses the unfiltered
        // size, so the demo counter counts all stored items whatever the search.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { MainActivityHeader(BuildConfig.IS_DEMO, items.size, BuildConfig.MAX_ITEMS)() },
                    actions = {
                        IconButton(onClick = StateActionFunction(showScanner, 4) as () -> Unit) {
                            Icon(Icons.Default.Search, contentDescription = "Scannen")
                        }
                        IconButton(onClick = StateActionFunction(menuExpanded, 0) as () -> Unit) {
                            Icon(Icons.Default.Menu, contentDescription = "Menu")
                        }
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = StateActionFunction(menuExpanded, 1) as () -> Unit
                        ) {
                            // The menu object's invoke takes a ColumnScope, so passing this menu's
                            // scope composes its eight entries inside the dropdown, above the item
                            // added below.
                            MainMenuContent(
                                exportLauncher, importLauncher, exportCsvLauncher, exportPdfLauncher, context,
                                viewModel.items, menuExpanded, showStatsDialog, showPrivacyDialog, showClearDataDialog
                            )(this)
                            // Composed here rather than in MainMenuContent; its action gets both
                            // the menu flag and the about flag.
                            DropdownMenuItem(
                                text = { Text("Over") },
                                onClick = MutableStatePairAction(menuExpanded, showAboutDialog, 1) as () -> Unit
                            )
                        }
                    }
                )
            }
        ) { innerPadding ->
            ItemListScreen(
                items = sortAndFilterItems(items, searchQuery.value, sortOption.value, filterRead.value, filterPossession.value),
                searchQuery = searchQuery,
                sortOption = sortOption,
                filterRead = filterRead,
                filterPossession = filterPossession,
                isDemo = BuildConfig.IS_DEMO,
                maxItems = BuildConfig.MAX_ITEMS,
                currentCount = items.size,
                onAddClick = { type ->
                    addType.value = type
                    scannedCode.value = ""
                    editingItem.value = null
                    (StateActionFunction(showAddDialog, 2) as () -> Unit)()
                },
                onUpdateItem = { item -> viewModel.updateItem(item) },
                modifier = Modifier.padding(innerPadding),
                onItemClick = { item ->
                    editingItem.value = item
                    (StateActionFunction(showAddDialog, 2) as () -> Unit)()
                },
                onItemDelete = ValueCallback(viewModel, 1) as (Item) -> Unit
            )
        }

        if (showAddDialog.value) {
            // Read once, so the limit check, the delete action and the initial type all see the
            // same item during this composition.
            val editing = editingItem.value
            // Shared by onDismiss and the delete path, so both close the dialog through the same
            // action on showAddDialog and editingItem.
            val closeDialog = MutableStatePairAction(showAddDialog, editingItem, 3) as () -> Unit
            // Example: in a demo build with a limit of 20 and 20 stored items, 20 >= 20 flags a
            // new item as over the limit; at 19 items it is not.
            AddItemDialog(
                item = editing,
                db = database,
                // Only a new item counts against the demo limit; an edit adds nothing.
                isDemoLimitReached = editing == null && BuildConfig.IS_DEMO && items.size >= BuildConfig.MAX_ITEMS,
                onDismiss = closeDialog,
                onAdd = MainCallback(viewModel, showAddDialog, editingItem) as (Item) -> Unit,
                onDelete = if (editing == null) null else { item: Item ->
                    (ValueCallback(viewModel, 1) as (Item) -> Unit)(item)
                    // The item is deleted first, then the dialog closes, so it does not stay open
                    // on a removed item.
                    closeDialog()
                },
                initialType = editing?.type ?: addType.value,
                initialCode = scannedCode.value
            )
        }

        if (showScanner.value) {
            // The scan callback holds scannedCode, showScanner and showAddDialog; the stored code
            // reaches the add dialog as initialCode.
            BarcodeScannerScreen(
                onCodeScanned = MainCallback(scannedCode, showScanner, showAddDialog, 1) as (String) -> Unit,
                onClose = MutableStatePairAction(showScanner, scannedCode, 4) as () -> Unit
            )
        }

        if (showStatsDialog.value) {
            // Gets the unfiltered items, so the counts ignore the current search and filters.
            StatisticsDialog(items) { showStatsDialog.value = false }
        }

        // Shown through the dialog's restart lambda, which calls invokePrivacyPolicyDialog.
        if (showPrivacyDialog.value) {
            // The dismiss lambda clears showPrivacyDialog, which removes this branch on the next
            // recomposition.
            ComposeContentFunction(0, { showPrivacyDialog.value = false }).invoke(currentComposer, 0)
        }

        if (showAboutDialog.value) {
            // Shared by an outside tap and the close button.
            val dismissAbout = StateActionFunction(showAboutDialog, 6) as () -> Unit
            AlertDialog(
                onDismissRequest = dismissAbout,
                title = { Text("Bibliotheek") },
                text = {
                    Column {
                        // VERSION_NAME is the build's version name from the generated BuildConfig.
                        Text("Versie ${BuildConfig.VERSION_NAME}")
                        Text("Houd uw boeken, muziek, DVD's en games bij.")
                    }
                },
                confirmButton = { TextButton(onClick = dismissAbout) { Text("Sluiten") } },
                dismissButton = {
                    TextButton(onClick = ContextStateAction(context, showAboutDialog, 4) as () -> Unit) {
                        // Unlike the other dialog buttons, this action is built with the Context
                        // as well as the about flag.
                        Text("Website")
                    }
                }
            )
        }

        if (showClearDataDialog.value) {
            // Shared by an outside tap and "Nee", so both only close the dialog and leave the data
            // untouched.
            val dismissClear = StateActionFunction(showClearDataDialog, 5) as () -> Unit
            AlertDialog(
                onDismissRequest = dismissClear,
                title = { Text("Alle gegevens wissen?") },
                text = { Text("Alle items worden definitief verwijderd.") },
                confirmButton = {
                    TextButton(onClick = LaunchAction(viewModel, context, showClearDataDialog) as () -> Unit) {
                        // Only this button's action reaches the ViewModel; it also gets the
                        // Context and the dialog flag.
                        Text("Ja")
                    }
                },
                dismissButton = { TextButton(onClick = dismissClear) { Text("Nee") } }
            )
        }
    }
}

/** Counts of the stored items: in total, per type, read or listened, and in possession. */
@Composable
private fun StatisticsDialog(items: List<Item>, onDismiss: () -> Unit) {
    // Compares ignoring case, so "Boek" and "BOEK" both count as books; Kotlin's nullable equals
    // returns false for a null type, so such items never match here.
    fun count(type: String) = items.count { it.type.equals(type, ignoreCase = true) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.statistics)) },
        text = {
            Column {
                // The total can exceed the sum of the four type counts, since items with other or
                // missing types appear only here.
                Text("Totaal: ${items.size}")
                Text("Boeken: ${count("boek")}")
                Text("Muziek: ${count("muziek")}")
                Text("DVD's: ${count("dvd")}")
                Text("Games: ${count("game")}")
                // Read and possession counts ignore the type and are independent of each other.
                Text("Gelezen: ${items.count { it.isReadOrListened }}")
                Text("In bezit: ${items.count { it.inPossession }}")
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Sluiten") } }
    )
}

/** The privacy statement: what the app keeps, where, and what leaves the device. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun PrivacyPolicyDialog(onDismiss: () -> Unit) {
    // The body is a LazyColumn, so a long statement scrolls inside the dialog instead of growing
    // past it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.privacy_security)) },
        text = { LazyColumn(content = ListContentFunction(0) as LazyListScope.() -> Unit) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Sluiten") } }
    )
}

/**
 * Restart target of [ComposeContentFunction]: composes [PrivacyPolicyDialog] again with the given
 * Composer. The captured [changed] flags are used; the second restart argument is not needed.
 */
@Suppress("UNCHECKED_CAST")
fun invokePrivacyPolicyDialog(onDismiss: () -> Unit, changed: Int, composer: Composer, intValue: Int): Any {
    // The composable lambda is called as a function of Composer and changed flags; the lowest flag
    // bit is set on top of the captured value, and intValue is ignored.
    val content: @Composable () -> Unit = { PrivacyPolicyDialog(onDismiss) }
    (content as Function2<Composer, Int, Unit>)(composer, changed or 1)
    return Unit
}

/**
 * Writes [items] as a PDF list into the cache directory and offers it to other apps through the
 * FileProvider with ACTION_SEND.
 */
fun sharePdfFile(context: Context, items: List<Item>) {
    // The fixed name means each share overwrites the previous file in the cache directory.
    val file = File(context.cacheDir, "biblitoheek_lijst.pdf")
    // use closes the stream even if writing throws, and the file is complete before its URI is
    // handed out.
    file.outputStream().use { writeItemsPdf(items, it) }
    // The authority must match a FileProvider declared for this app whose paths cover the cache
    // directory, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        // The grant lets the receiving app open the content URI without any storage permission of
        // its own.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, "Lijst delen"))
}

/**
 * Writes [items] as an A4 PDF to [out]: a title, then one line per item (title, author or artist,
 * type), starting a new page when one is full.
 */
internal fun writeItemsPdf(items: List<Item>, out: OutputStream) {
    // Page size 595 x 842 points is A4, with a 40-point margin at top, left and bottom.
    val document = PdfDocument()
    val paint = Paint().apply { textSize = 12f }
    val lineHeight = 18f
    // A title and a blank line precede the items, so 3 items give 5 lines; the list is never
    // empty.
    val lines = listOf("Bibliotheek (${items.size} items)", "") +
        items.map { "${it.title.orEmpty()} - ${it.authorOrArtist.orEmpty()} (${it.type.orEmpty()})" }
    // PageInfo page numbers start at 1, so the counter is raised before each use.
    var pageNumber = 0
    var page: PdfDocument.Page? = null
    var y = 0f
    for (line in lines) {
        // A new page starts once y passes 802: lines sit at 40, 58, … 796, so 43 lines fit per
        // page; 100 items give 102 lines over 3 pages.
        if (page == null || y > 842f - 40f) {
            // The open page must be finished before another starts, since PdfDocument allows one
            // open page at a time.
            page?.let { document.finishPage(it) }
            pageNumber++
            page = document.startPage(PdfDocument.PageInfo.Builder(595, 842, pageNumber).create())
            y = 40f
        }
        // The branch above starts a page whenever page is null, so it is set here; y is the text
        // baseline.
        page!!.canvas.drawText(line, 40f, y, paint)
        y += lineHeight
    }
    // Because lines is never empty, one page is always open here and gets finished.
    page?.let { document.finishPage(it) }
    // writeTo does not close the stream; the caller owns it, and close then frees the document's
    // resources.
    document.writeTo(out)
    document.close()
}
