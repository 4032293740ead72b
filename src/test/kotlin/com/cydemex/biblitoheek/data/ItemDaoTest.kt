/*
 * Checks ItemDao against the real AppDatabase under Robolectric, along with MainViewModel's
 * refusal past the demo limit. Before each test, clear empties the table, so every test starts
 * with no rows. DAO calls are suspend functions and run inside runBlocking. The view model test
 * instead reports through callbacks, which it waits for with awaitMain by idling the main looper.
 */
package com.cydemex.biblitoheek.data

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cydemex.biblitoheek.BuildConfig
import com.cydemex.biblitoheek.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemDaoTest {
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())
    private val dao = db.itemDao()

    /**
     * Every column gets a value, with the cover URL built from the title, so equality after
     * read-back checks the whole row.
     */
    private fun item(title: String, author: String, code: String?, type: String = "boek", read: Boolean = false, owned: Boolean = false) =
        Item(0, type, title, author, code, read, owned, "cd", "NL", "http://cover/$title", null)

    @Before
    fun clear() = runBlocking { dao.clearAllItems() }

    @Test
    fun insertReadsBackWholeThenUpdateAndDeleteById() = runBlocking {
        val id = dao.insert(item("Max Havelaar", "Multatuli", "9789", read = true)).toInt()
        // insert returns the generated row id, which is positive.
        assertTrue(id > 0)
        val stored = item("Max Havelaar", "Multatuli", "9789", read = true).copy(id = id)
        assertEquals(listOf(stored), dao.getAllSortedByNewest())

        dao.update(stored.copy(title = "Woutertje Pieterse", inPossession = true))
        assertEquals(stored.copy(title = "Woutertje Pieterse", inPossession = true), dao.getByCode("9789"))

        // The changed title shows that delete matches on the id alone.
        dao.delete(stored.copy(title = "ignored: only the id counts"))
        assertTrue(dao.getAllSortedByNewest().isEmpty())
    }

    @Test
    fun queriesByCodeAndTypeAndEachSortOrder() = runBlocking {
        dao.insert(item("Cees", "Bakker", "2", type = "dvd"))
        dao.insert(item("Alfa", "Zwart", "1"))
        dao.insert(item("Bravo", "Appel", null))
        assertEquals("Alfa", dao.getByCode("1")?.title)
        // A null code finds nothing, even though Bravo is stored with a null code.
        assertNull(dao.getByCode(null))
        assertNull(dao.getByCode("404"))
        assertEquals(listOf("Alfa", "Bravo"), dao.getByType("boek").map { it.title })
        // A null type likewise returns an empty list.
        assertTrue(dao.getByType(null).isEmpty())
        assertEquals(listOf("Alfa", "Bravo", "Cees"), dao.getAllSortedByTitle().map { it.title })
        assertEquals(listOf("Appel", "Bakker", "Zwart"), dao.getAllSortedByAuthorOrArtist().map { it.authorOrArtist })
        // Newest first means the reverse of insertion order: Bravo, then Alfa, then Cees.
        assertEquals(listOf("Bravo", "Alfa", "Cees"), dao.getAllSortedByNewest().map { it.title })
    }

    @Test
    fun clearAllItemsEmptiesTheTable() = runBlocking {
        dao.insert(item("A", "B", "1"))
        dao.insert(item("C", "D", "2"))
        dao.clearAllItems()
        assertTrue(dao.getAllSortedByNewest().isEmpty())
    }

    @Test
    fun viewModelRefusesTheItemPastTheDemoLimit() {
        // Fills the table to one under the cap, so the next add fits and the one after it does
        // not.
        runBlocking { repeat(BuildConfig.MAX_ITEMS - 1) { dao.insert(item("T$it", "A", "$it")) } }
        val viewModel = MainViewModel(db)
        val results = mutableListOf<Pair<Boolean, String>>()
        // addItem reports its outcome through a callback that receives a success flag and a
        // message.
        viewModel.addItem(item("Tiende", "A", "x")) { ok, message -> results += ok to message }
        awaitMain { results.size == 1 }
        viewModel.addItem(item("Elfde", "A", "y")) { ok, message -> results += ok to message }
        awaitMain { results.size == 2 }
        assertTrue(results[0].first)
        assertFalse(results[1].first)
        // The refusal message includes the cap's number.
        assertTrue(results[1].second.contains("${BuildConfig.MAX_ITEMS}"))
        assertEquals(BuildConfig.MAX_ITEMS, viewModel.items.value.size)
        // The newest item heads the list and it is Tiende, so Elfde was never stored.
        assertEquals("Tiende", viewModel.items.value.first().title)
    }

    /**
     * Polls for up to 10 s, idling the main looper between checks so callbacks posted there can
     * run; on timeout it returns silently and leaves the following assertions to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
