/*
 * Drives MainActivity under Robolectric and checks the title, the item counter, backup and CSV
 * export and import, PDF sharing, clearing all data, statistics and the demo limit. Before each
 * test, emptyDatabase clears the view model's data. Tests then add items through addItem and use
 * await to wait until the items flow shows the change. Export and import handlers are called
 * directly on the jobs object, with a scope on Dispatchers.Default, and their results are read
 * back from toasts and cache files. ShadowPdfDocument stands in for PdfDocument's native methods
 * so the share path can still write a file.
 */
package com.cydemex.biblitoheek

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.OutputStream

/** PdfDocument renders natively, which Robolectric lacks: a page is a bare canvas, output a stub. */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Returns a fixed handle that the other stubbed methods accept and ignore.
     */
    @Implementation protected fun nativeCreateDocument(): Long = 1
    @Implementation protected fun nativeFinishPage(document: Long) = Unit
    @Implementation protected fun nativeClose(document: Long) = Unit
    /**
     * Writes a fixed minimal PDF header and end marker instead of rendered pages, so the shared
     * file exists and is not empty.
     */
    @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) =
        out.write("%PDF-1.4\n%%EOF\n".toByteArray())

    companion object {
        // Placing this in the companion with JvmStatic makes it a static method, matching a static
        // native on the shadowed class.
        @JvmStatic @Implementation
        fun nativeStartPage(document: Long, w: Int, h: Int, l: Int, t: Int, r: Int, b: Int): Long = 1
    }
}

/** The main screen and its menu jobs, on the running activity. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ShadowPdfDocument::class])
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val jobs = `MainActivity$onCreate$1$1`
    /**
     * Jobs run off the main thread on Dispatchers.Default; anything they post back to the main
     * thread runs only when await idles the looper.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Fetched from the activity's provider on each use, so it is the same instance the screen
     * observes.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[MainViewModel::class.java]
    private val items get() = viewModel.items.value

    /**
     * An id of 0 lets the database assign one; the remaining fields are fixed so that whole items
     * can be compared.
     */
    private fun item(title: String, type: String = "boek", read: Boolean = false, owned: Boolean = false) =
        Item(0, type, title, "Schrijver", null, read, owned, "Papier", "nl", null, null)

    /** Waits for [condition], running the main looper so background jobs can post back. */
    private fun await(condition: () -> Boolean) = rule.waitUntil(10_000) {
        // Robolectric's main looper runs posted tasks only when idled, so each poll first drains
        // it and then checks the condition.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun seed(vararg new: Item) {
        new.forEach { viewModel.addItem(it) }
        // Waits for the size to equal the number added, so this assumes the list was empty
        // beforehand.
        await { items.size == new.size }
    }

    /** Runs an export holder into a new cache file, checks the user sees [done] and returns the file. */
    private fun export(done: String, run: (Uri) -> Any): File {
        // nanoTime in the name keeps the files of two exports within one test apart.
        val file = File(rule.activity.cacheDir, "export-${System.nanoTime()}")
        // The handler's return value is cast to Job; waiting for its completion ensures the file
        // is written before it is read.
        val job = run(Uri.fromFile(file)) as Job
        await { job.isCompleted }
        // Only the latest toast is read, so it must be checked before anything else shows a toast.
        assertEquals(done, ShadowToast.getTextOfLatestToast())
        return file
    }

    private fun openMenuEntry(text: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(text).performClick()
    }

    @Before
    fun emptyDatabase() {
        // Lets the activity settle its first composition before the view model's data is cleared.
        rule.waitForIdle()
        viewModel.clearAllData()
        await { items.isEmpty() }
    }

    @Test
    fun startShowsNameAndStoredCount() {
        rule.onNodeWithText("Bibliotheek").assertExists()
        rule.onNodeWithText("Demo - 0/10 items").assertExists()
        seed(item("Een"), item("Twee"))
        rule.onNodeWithText("Demo - 2/10 items").assertExists()
    }

    @Test
    fun backupExportThenImportRestoresTheItems() {
        // The first item sets a code and a cover URL so those nullable fields go through the round
        // trip; the second item differs in type and in both flags.
        seed(item("Boek").copy(code = "9789000000001", coverUrl = "https://x/c.jpg"), item("Plaat", "muziek", true, true))
        // Ids are zeroed and items are put into a set, because import may assign new ids and a new
        // order.
        val before = items.map { it.copy(id = 0) }.toSet()
        val file = export("Back-up opgeslagen.") { jobs.onExportBackupResult(scope, rule.activity, viewModel.items, it) }
        viewModel.clearAllData()
        await { items.isEmpty() }
        jobs.onImportResult(scope, rule.activity, viewModel, Uri.fromFile(file))
        await { items.size == 2 }
        assertEquals(before, items.map { it.copy(id = 0) }.toSet())
    }

    @Test
    fun csvExportQuotesCellsAndReadsBack() {
        // A title holding a comma and double quotes forces the exporter to quote the cell and
        // double the quotes inside it.
        seed(item("Hallo, \"wereld\""), item("Gewoon", "dvd"))
        val lines = export("CSV geëxporteerd.") { jobs.onExportCsvResult(scope, rule.activity, viewModel.items, it) }.readLines()
        assertEquals(
            "id,type,title,authorOrArtist,code,isReadOrListened,inPossession,medium,language,coverUrl,googleSearchUrl",
            lines[0]
        )
        val expected = items.map {
            // Null code, cover URL and search URL are expected as empty cells, and unset flags as
            // false.
            listOf("${it.id}", it.type, it.title, it.authorOrArtist, "", "false", "false", "Papier", "nl", "", "")
        }
        assertEquals(expected, lines.drop(1).map(::parseCsvRow))
    }

    @Test
    fun shareSendsThePdfThroughTheFileProvider() {
        seed(item("Een"))
        openMenuEntry(rule.activity.getString(R.string.share_cases))
        // The share entry starts a chooser that wraps the actual send intent.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${rule.activity.packageName}.fileprovider", uri.authority)
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The URI's last segment names the PDF written through the shadow into the cache
        // directory.
        assertTrue(File(rule.activity.cacheDir, uri.lastPathSegment!!).exists())
    }

    @Test
    fun clearAllEmptiesTheListAfterConfirmation() {
        seed(item("Een"), item("Twee"))
        openMenuEntry(rule.activity.getString(R.string.clear_all_data))
        rule.onNodeWithText("Ja").performClick()
        await { items.isEmpty() }
        rule.onNodeWithText("Demo - 0/10 items").assertExists()
    }

    @Test
    fun statisticsShowTheCounts() {
        seed(item("Een", read = true), item("Twee"), item("Drie", "muziek", owned = true))
        openMenuEntry(rule.activity.getString(R.string.statistics))
        // The two items created with the default type count as books; one is read and a different
        // one is owned.
        for (line in listOf("Totaal: 3", "Boeken: 2", "Muziek: 1", "Gelezen: 1", "In bezit: 1")) {
            rule.onNodeWithText(line).assertExists()
        }
    }

    @Test
    fun demoLimitStopsImportAndTheAddButton() {
        // Eight stored items leave room for only two more of the eight in the backup.
        seed(*Array(8) { item("Boek $it") })
        val backup = export("Back-up opgeslagen.") { jobs.onExportBackupResult(scope, rule.activity, viewModel.items, it) }
        jobs.onImportResult(scope, rule.activity, viewModel, Uri.fromFile(backup))
        // The import stops at the limit and says so in a toast; 8 stored plus 2 imported gives 10.
        await { ShadowToast.getTextOfLatestToast()?.contains("Demo limiet") == true }
        assertEquals(10, items.size)
        rule.onNodeWithText("Demo - 10/10 items").assertExists()
        rule.onNodeWithText("Toevoegen").performClick()
        // At the limit, the add button opens no dialog.
        rule.onAllNodes(isDialog()).assertCountEquals(0)
    }

    /** Splits one CSV line into cells, undoing the quoting. */
    private fun parseCsvRow(line: String): List<String> {
        // Starts with one empty cell, so an empty line parses to a single empty cell.
        val cells = mutableListOf(StringBuilder())
        var quoted = false
        var i = 0
        while (i < line.length) {
            val c = line[i]
            when {
                // Inside quotes, a doubled quote stands for one literal quote, and i++ skips its
                // second half; for example, the cell "a""b" parses to a"b.
                quoted && c == '"' && line.getOrNull(i + 1) == '"' -> { cells.last().append('"'); i++ }
                // A single quote only toggles quoting and is not kept in the cell.
                c == '"' -> quoted = !quoted
                // Commas split cells only outside quotes.
                c == ',' && !quoted -> cells.add(StringBuilder())
                else -> cells.last().append(c)
            }
            i++
        }
        return cells.map { it.toString() }
    }
}
