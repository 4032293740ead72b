/*
 * Opens the add/edit dialog from MainActivity under Robolectric. It checks that a title is
 * required, that a stored code is refused, that an item can be edited and deleted, and that book
 * search and code lookup work. The emptyDatabase rule has order 0 and runs before the activity
 * rule, so each activity starts on an empty table. Book search and lookup go over HTTP to a stub
 * server that is started once per class and found by the app through a system property. Helpers
 * find text fields by label or by value and wait up to five seconds on the semantics tree.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.cydemex.biblitoheek.MainActivity
import com.cydemex.biblitoheek.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.Socket

/** The add/edit dialog from the running activity; the book search goes to stubs/book_search_server.py. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AddItemDialogTest {
    /**
     * A getter, so each use fetches the DAO from getDatabase again.
     */
    private val dao get() = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).itemDao()

    /** The database instance outlives a test, so it is emptied before the activity starts. */
    @get:Rule(order = 0)
    val emptyDatabase = object : ExternalResource() {
        override fun before() = runBlocking { dao.clearAllItems() }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * hasSetTextAction limits the match to editable fields, so a label such as Titel does not also
     * match plain text elsewhere.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    /**
     * Finds a field by its current contents and fails at once if none matches.
     */
    private fun fieldWith(value: String) = rule.onNode(hasSetTextAction() and hasText(value)).assertExists()

    private fun waitFor(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Saves and waits until the dialog has closed. */
    private fun save() {
        rule.onNodeWithText("Opslaan").performClick()
        // The dialog counts as closed once no node with the text Opslaan remains.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Opslaan")).fetchSemanticsNodes().isEmpty() }
    }

    private fun openDialog(title: String = "", code: String = "") {
        rule.onNodeWithText("Toevoegen").performClick()
        // Empty arguments skip typing, so openDialog() with no arguments leaves the form blank.
        if (title.isNotEmpty()) field("Titel").performTextInput(title)
        if (code.isNotEmpty()) field("Code (ISBN/EAN)").performTextInput(code)
    }

    private fun addItem(title: String, code: String = "") {
        openDialog(title, code)
        save()
        waitFor(title)
    }

    @Test
    fun addsABookOnlyWithATitle() {
        openDialog()
        // Save is disabled while the title is empty, and it stays disabled for a title of spaces
        // only.
        rule.onNodeWithText("Opslaan").assertIsNotEnabled()
        field("Titel").performTextInput("   ")
        rule.onNodeWithText("Opslaan").assertIsNotEnabled()
        // Replacement rather than input, so the spaces typed before are gone.
        field("Titel").performTextReplacement("De Avonden")
        field("Auteur / artiest").performTextInput("Gerard Reve")
        rule.onNodeWithText("Opslaan").assertIsEnabled()
        save()
        // Waiting for the author's text shows the new row has reached the list.
        waitFor("Gerard Reve")
        assertEquals(listOf("De Avonden"), runBlocking { dao.getAllSortedByNewest() }.map { it.title })
    }

    @Test
    fun aStoredCodeIsRefusedForANewItem() {
        addItem("Eerste", "12345")
        openDialog("Tweede", "12345")
        // Clicks Save directly instead of calling save(), because the dialog stays open after the
        // refusal.
        rule.onNodeWithText("Opslaan").performClick()
        waitFor("Code bestaat al")
        rule.onNodeWithText("OK").performClick()
        // Cancelling closes the dialog without saving, so Tweede must appear nowhere.
        rule.onNodeWithText("Annuleren").performClick()
        rule.onNodeWithText("Tweede").assertDoesNotExist()
        assertEquals(listOf("Eerste"), runBlocking { dao.getAllSortedByNewest() }.map { it.title })
    }

    @Test
    fun editsAndDeletesARow() {
        addItem("Oude titel")
        // Tapping a row opens it in the dialog for editing.
        rule.onNodeWithText("Oude titel").performClick()
        field("Titel").performTextReplacement("Nieuwe titel")
        save()
        waitFor("Nieuwe titel")
        rule.onNodeWithText("Oude titel").assertDoesNotExist()

        rule.onNodeWithText("Nieuwe titel").performClick()
        rule.onNodeWithText("Verwijderen").performClick()
        rule.onNodeWithText("Ja").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Nieuwe titel")).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, runBlocking { dao.getAllSortedByNewest() }.size)
    }

    @Test
    fun bookSearchFillsTheFormOrShowsAToast() {
        // The stub answers the query pride with exactly one result.
        openDialog("pride")
        rule.onNodeWithText("Boek zoeken").performClick()
        waitFor("Zoekresultaten (1)")
        rule.onNodeWithText("Pride and Prejudice - Jane Austen").performClick()
        fieldWith("Pride and Prejudice")
        fieldWith("Jane Austen")
        // Picking the result also fills the code and cover fields, not only the title and author.
        fieldWith("0141439513")
        fieldWith("https://covers.openlibrary.org/b/isbn/9780141439518-M.jpg")

        // A query for which the stub returns nothing.
        field("Titel").performTextReplacement("zzzz")
        rule.onNodeWithText("Boek zoeken").performClick()
        // waitForIdle inside the poll lets the search finish and post its toast.
        rule.waitUntil(5_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Geen boek gevonden. Controleer de titel of auteur.", ShadowToast.getTextOfLatestToast())
        // A failed search leaves the form as it was, including the code filled in by the earlier
        // result.
        fieldWith("zzzz")
        fieldWith("0141439513")
    }

    @Test
    fun codeLookupFillsTheFormOrShowsTheLookupError() {
        // A code the stub does not know, which leads to the lookup error dialog.
        openDialog(code = "9999999999")
        rule.onNodeWithText("Opzoeken").performClick()
        waitFor("Code niet gevonden")
        rule.onNodeWithText("OK").performClick()

        // The spaces around the code are expected to be gone from the field after the lookup.
        field("Code (ISBN/EAN)").performTextReplacement(" 014143984X ")
        rule.onNodeWithText("Opzoeken").performClick()
        waitFor("Dracula")
        fieldWith("Bram Stoker")
        fieldWith("014143984X")
    }

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startBookSearchStub() {
            // Port 0 yields a free port; the socket is closed before the stub binds to it.
            val port = ServerSocket(0).use { it.localPort }
            // The stub's output is discarded so it does not mix with the test output.
            server = ProcessBuilder("python3", "stubs/book_search_server.py", "$port")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            System.setProperty("biblitoheek.bookSearchUrl", "http://127.0.0.1:$port/books/v1/volumes")
            // Tries to connect up to 100 times, 100 ms apart, for about 10 s in all; if it never
            // connects it returns silently and the tests fail later.
            for (attempt in 1..100) {
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
                Thread.sleep(100)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBookSearchStub() {
            // Clears the property so later test classes do not reach the stopped server.
            server.destroy()
            System.clearProperty("biblitoheek.bookSearchUrl")
        }
    }
}
