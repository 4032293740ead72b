package com.cydemex.biblitoheek

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.cydemex.biblitoheek.data.Item

/**
 * Represents the content and behavior of the main menu in the app.
 * It provides the UI and actions for different menu items like export/import, share, statistics, privacy,
 * and data management. This class manages interactions with other UI components and triggers specific actions for each menu item.
 *
 * @property exportLauncher A launcher to start the export action.
 * @property importLauncher A launcher to start the import action.
 * @property exportCsvLauncher A launcher to start the CSV export action.
 * @property exportPdfLauncher A launcher to start the PDF export action.
 * @property context The context used for sharing the PDF file.
 * @property items A state that holds the list of items to share as a PDF file.
 * @property menuExpanded A mutable state indicating whether the menu is expanded or not.
 * @property showStatsDialog A mutable state indicating whether the statistics dialog is shown.
 * @property showPrivacyDialog A mutable state indicating whether the privacy dialog is shown.
 * @property showClearDataDialog A mutable state indicating whether the clear data dialog is shown.
 */
internal class MainMenuContent(
    private val exportLauncher: ManagedActivityResultLauncher<String, *>,
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    private val exportCsvLauncher: ManagedActivityResultLauncher<String, *>,
    private val exportPdfLauncher: ManagedActivityResultLauncher<String, *>,
    private val context: Context,
    private val items: State<List<Item>>,
    private val menuExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val showStatsDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showPrivacyDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val showClearDataDialog: androidx.compose.runtime.MutableState<Boolean>
) {

    /**
     * Must be called inside a DropdownMenu content block so these items render in that menu. Every
     * handler closes the menu before acting, so it never stays open over a picker or dialog.
     */
    @Composable
    operator fun invoke(dropdownMenu: ColumnScope) {
        // The file name is the launcher's input; what happens with the chosen location is decided
        // where the launcher was registered.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.export_backup)) },
            onClick = {
                menuExpanded.value = false
                exportLauncher.launch("biblitoheek_backup.json")
            }
        )

        // Only application/json documents are requested, matching the backup format exported
        // above.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.import_backup)) },
            onClick = {
                menuExpanded.value = false
                importLauncher.launch(arrayOf("application/json"))
            }
        )

        DropdownMenuItem(
            text = { Text(stringResource(R.string.export_csv)) },
            onClick = {
                menuExpanded.value = false
                exportCsvLauncher.launch("biblitoheek_export.csv")
            }
        )

        DropdownMenuItem(
            text = { Text(stringResource(R.string.export_pdf)) },
            onClick = {
                menuExpanded.value = false
                exportPdfLauncher.launch("biblitoheek_export.pdf")
            }
        )

        // items.value is read at click time, so the share uses the list as it is then, not as it
        // was when the menu was composed.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.share_cases)) },
            onClick = {
                menuExpanded.value = false
                sharePdfFile(context, items.value)
            }
        )

        // This and the next two items only set a flag; the dialogs are shown by whoever owns that
        // state.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.statistics)) },
            onClick = {
                menuExpanded.value = false
                showStatsDialog.value = true
            }
        )

        DropdownMenuItem(
            text = { Text(stringResource(R.string.privacy_security)) },
            onClick = {
                menuExpanded.value = false
                showPrivacyDialog.value = true
            }
        )

        // Nothing is deleted here; this only opens the clear-data dialog.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.clear_all_data)) },
            onClick = {
                menuExpanded.value = false
                showClearDataDialog.value = true
            }
        )
    }
}
