package com.cydemex.biblitoheek

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.ServerSocket

/**
 * Starts the app as a person would see it: MainActivity under Robolectric through its real
 * onCreate, with the real database and the book-search stand-in from stubs/ running. Prints the
 * texts of the first screen and saves it as target/start-screen.png. Run it with the README's
 * start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val port = ServerSocket(0).use { it.localPort }
    private val stub = ProcessBuilder("python3", "stubs/book_search_server.py", "$port").inheritIO().start()

    init {
        System.setProperty("biblitoheek.bookSearchUrl", "http://127.0.0.1:$port/books/v1/volumes")
    }

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        try {
            composeRule.waitForIdle()
            val texts = mutableListOf<String>()
            fun collect(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += "[$it]" }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "($it)" }
                node.children.forEach(::collect)
            }
            collect(composeRule.onRoot().fetchSemanticsNode())
            println("Bibliotheek, first screen:")
            texts.forEach { println("  $it") }
            val png = File("target/start-screen.png")
            composeRule.runOnUiThread {
                val view = composeRule.activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Screen saved as ${png.path}")
        } finally {
            stub.destroy()
        }
    }
}
