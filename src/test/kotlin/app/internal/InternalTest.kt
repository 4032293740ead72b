/*
 * Exercises an immutable entry set built over a flat array of alternating keys and values, the
 * list view over that set, an encoder that refuses its input, and the path that starts a
 * coroutine. JUnit creates a new instance for each test method, so the map and set fields are
 * rebuilt every time and carry no state between tests. The coroutine test checks two things when
 * the dispatcher fails during start: the failure must reach the coroutine's cancellation hook, and
 * the same throwable must escape to the caller.
 */
package app.internal

import java.util.AbstractMap.SimpleEntry
import java.util.AbstractMap.SimpleImmutableEntry
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Runnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class InternalTest {
    private val map = object : IndexedImmutableMap() {
        override val entries = linkedMapOf<Any?, Any?>("a" to 1, "b" to 2).entries
    }

    /** The third pair lies past size, so it is never read. */
    private val set = RegularImmutableEntrySet(map, arrayOf<Any>("a", 1, "b", 2, "c", 3), 2)

    @Test
    fun entrySetReadsBackItsPairsInOrder() {
        // Elements are compared with SimpleImmutableEntry through list equality, so they must
        // match standard map entries by key and value, in array order.
        val pairs = listOf(SimpleImmutableEntry("a", 1), SimpleImmutableEntry("b", 2))
        assertEquals(pairs, set.toList())
        val copy = arrayOfNulls<Any>(2)
        // copyIntoArray returns how many slots it wrote; with size 2 that is 2, and the third pair
        // in the array is not copied.
        assertEquals(2, set.copyIntoArray(copy))
        assertEquals(pairs, copy.toList())
    }

    @Test
    fun entrySetContainsMatchesByValue() {
        assertTrue(set.contains(SimpleEntry("a", 1)))
        // The same key with another value is not found, so lookup compares the whole entry and not
        // just the key.
        assertFalse(set.contains(SimpleEntry("a", 2)))
        // An argument that is not an entry gives false instead of an exception.
        assertFalse(set.contains("a"))
    }

    @Test
    fun entryListRejectsIndexOutOfRange() {
        // Index 2 equals the set's size and is the first index out of range, even though the
        // backing array holds a third pair.
        assertThrows(IndexOutOfBoundsException::class.java) { EntryList(set)[2] }
    }

    @Test
    fun unsupportedEncoderThrows() {
        // The encoder is expected to throw UnsupportedOperationException here, for a string value
        // with a null second argument.
        assertThrows(UnsupportedOperationException::class.java) { ClassRegistryTypeE.INSTANCE.encode("x", null) }
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun failedStartIsReportedToCompletionAndRethrown() {
        val failure = IllegalStateException("dispatcher refuses")
        val refusing = object : CoroutineDispatcher() {
            // Every dispatch throws, so the coroutine fails on its first dispatch without the
            // block ever running.
            override fun dispatch(context: CoroutineContext, block: Runnable) = throw failure
        }
        var reported: Throwable? = null
        // No parent job is attached and the coroutine starts active; onCancelled records whatever
        // cause the start failure produces.
        val coroutine = object : AbstractCoroutine<Unit>(refusing, false, true) {
            override fun onCancelled(cause: Throwable, handled: Boolean) {
                reported = cause
            }
        }
        val block: suspend CoroutineScope.() -> Unit = {}
        val thrown = assertThrows(Throwable::class.java) {
            // The suspend lambda is passed as a raw Function2, and the coroutine object fills both
            // of the remaining arguments.
            CoroutineStarter.startCoroutine(block as Function2<*, *, *>, coroutine, coroutine)
        }
        // assertSame, not assertEquals: the cause handed to onCancelled must be the very object
        // thrown to the caller.
        assertSame(thrown, reported)
    }
}
