package com.cydemex.biblitoheek

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.cydemex.biblitoheek.data.AppDatabase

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
        // Must run before any other setup so the activity's base state is restored first.
        super.onCreate(savedInstanceState)

        // Setup edge-to-edge display
        enableEdgeToEdge()

        // Get database instance
        val db = AppDatabase.getDatabase(applicationContext)

        // Reuses an existing ComposeView or attaches a new one as the content view
        setContent {
            // The database is fetched once per onCreate and captured by this lambda, so
            // recompositions reuse it.
            MainActivityContent(database = db)
        }
    }
}
