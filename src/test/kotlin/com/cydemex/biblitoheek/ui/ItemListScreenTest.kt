/*
 * Drives MainActivity under Robolectric with a Compose test rule and checks the item list through
 * its Dutch UI labels, the view model and the database. Before each test, the view model's data is
 * cleared and three books are added one at a time, with each insert awaited, so every test starts
 * from Dune, Emma and Ulysses. UI steps find nodes by text, content description or toggleable
 * semantics, then poll with a ten-second wait because updates arrive asynchronously. One test
 * calls sortAndFilterItems directly on a fixed list to pin every sort option and filter.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydemex.biblitoheek.MainActivity
import com.cydemex.biblitoheek.MainViewModel
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The item list on the running activity: search, sort, filters, checkboxes and delete. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1000dp")
class ItemListScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Looked up on each access; the provider returns the activity-scoped instance, so the test
     * acts on the same view model the screen uses.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[MainViewModel::class.java]
    private val items get() = viewModel.items.value

    /**
     * The code is "c-" plus the title, which the checkbox test looks up and the query test matches
     * against.
     */
    private fun item(id: Int, title: String, author: String, type: String, read: Boolean, owned: Boolean) =
        Item(id, type, title, author, "c-$title", read, owned, null, null, null, null)

    /**
     * Polls the condition for up to 10,000 ms and fails the test on timeout.
     */
    private fun await(condition: () -> Boolean) = rule.waitUntil(10_000, condition)

    /** The list shows exactly these of the stored titles. */
    private fun assertShown(vararg titles: String) = listOf("Dune", "Emma", "Ulysses").forEach {
        // Exact-text match, so assertShown("Emma") expects zero Dune nodes, one Emma node and zero
        // Ulysses nodes.
        rule.onAllNodesWithText(it).assertCountEquals(if (it in titles) 1 else 0)
    }

    @Before
    fun storeItems() {
        rule.waitForIdle()
        // Clearing and then waiting for an empty list keeps earlier rows out of the counts.
        viewModel.clearAllData()
        await { items.isEmpty() }
        listOf(
            item(0, "Dune", "Herbert", "boek", read = true, owned = false),
            item(0, "Emma", "Austen", "boek", read = false, owned = true),
            item(0, "Ulysses", "Joyce", "boek", read = false, owned = false),
        ).forEachIndexed { stored, item ->
            viewModel.addItem(item)
            // Waiting for size 1, then 2, then 3 makes each insert visible before the next one
            // starts.
            await { items.size == stored + 1 }
        }
    }

    @Test
    fun queryNarrowsTheListAndClears() {
        // An uppercase author query still finds only Emma, so matching ignores case and covers
        // authors.
        rule.onNodeWithText("Zoeken").performTextInput("AUSTEN")
        assertShown("Emma")
        rule.onNodeWithContentDescription("Zoekopdracht wissen").performClick()
        assertShown("Dune", "Emma", "Ulysses")
    }

    @Test
    fun sortAndFilterHonoursEveryOption() {
        val given = listOf(
            item(1, "Delta", "Bert", "boek", read = false, owned = true),
            item(3, "Charlie", "anna", "dvd", read = false, owned = false),
            item(2, "alfa", "dirk", "muziek", read = true, owned = false),
            item(4, "bravo", "Cees", "game", read = true, owned = true),
        )
        fun ids(option: String, query: String = "", read: Boolean? = null, owned: Boolean? = null) =
            sortAndFilterItems(given, query, option, read, owned).map { it.id }
        // Titel sorts alfa, bravo, Charlie, Delta ignoring case; Auteur sorts anna, Bert, Cees,
        // dirk.
        assertEquals(listOf(2, 4, 3, 1), ids("Titel"))
        assertEquals(listOf(3, 1, 4, 2), ids("Auteur"))
        // Read items come first and ties keep input order: 2, 4, then 1, 3. In bezit likewise
        // gives owned 1, 4, then 3, 2, not id order.
        assertEquals(listOf(2, 4, 1, 3), ids("Gelezen"))
        assertEquals(listOf(1, 4, 3, 2), ids("In bezit"))
        // Nieuwste is id descending; Type sorts boek, dvd, game, muziek; an empty option keeps
        // input order.
        assertEquals(listOf(4, 3, 2, 1), ids("Nieuwste"))
        assertEquals(listOf(1, 3, 4, 2), ids("Type"))
        assertEquals(listOf(1, 3, 2, 4), ids(""))
        // The query matches the code "c-bravo" ignoring case; both filters set to true leave only
        // item 4.
        assertEquals(listOf(4), ids("", query = "C-BRAVO"))
        assertEquals(listOf(4), ids("", read = true, owned = true))
    }

    @Test
    fun filtersNarrowTheListAndClear() {
        // Index 0 is used because this label appears on more than one node.
        rule.onAllNodesWithText("Gelezen")[0].performClick()
        assertShown("Dune")
        rule.onNodeWithText("Alles").performClick()
        assertShown("Dune", "Emma", "Ulysses")
        rule.onAllNodesWithText("In bezit")[0].performClick()
        assertShown("Emma")
        rule.onNodeWithText("Alles").performClick()
        assertShown("Dune", "Emma", "Ulysses")
    }

    @Test
    fun rowCheckboxChangeIsStored() {
        // With only Ulysses listed, toggle indices 0 and 1 belong to its row; index 1 is the owned
        // box, as the awaited inPossession shows.
        rule.onNodeWithText("Zoeken").performTextInput("Ulysses")
        rule.onAllNodes(isToggleable())[1].performClick()
        val dao = AppDatabase.getDatabase(rule.activity).itemDao()
        // runBlocking lets the polled condition query the DAO; !! fails if no row has that code.
        await { runBlocking { dao.getByCode("c-Ulysses") }!!.inPossession }
        // Waits until the screen shows one checked toggle before clicking the next.
        await { rule.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().size == 1 }
        rule.onAllNodes(isToggleable())[0].performClick()
        await { runBlocking { dao.getByCode("c-Ulysses") }!!.let { it.isReadOrListened && it.inPossession } }
    }

    @Test
    fun deleteAsksAndOnlyJaRemoves() {
        // Narrowing the list leaves a single delete button, which onNodeWithContentDescription
        // requires.
        rule.onNodeWithText("Zoeken").performTextInput("Emma")
        rule.onNodeWithContentDescription("Verwijderen").performClick()
        rule.onNodeWithText("Nee").performClick()
        rule.onNodeWithText("Verwijderen?").assertDoesNotExist()
        assertEquals(3, items.size)
        rule.onNodeWithContentDescription("Verwijderen").performClick()
        rule.onNodeWithText("Verwijderen?").assertExists()
        rule.onNodeWithText("Ja").performClick()
        // Deletion lands asynchronously, so the count is polled.
        await { items.size == 2 }
        assertEquals(setOf("Dune", "Ulysses"), items.map { it.title }.toSet())
    }
}
