/*
 * Builds an Item from the form's mutable state holders, passes it to onAdd and then closes the
 * form through onDismiss. The work runs in a coroutine launched on the caller's scope, which first
 * asks the item DAO for a stored item with the same code. A new item whose non-blank code is
 * already stored only sets duplicateError, and the form stays open.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SaveButton(
    scope: CoroutineScope,
    isOkEnabled: Boolean,
    item: Item?,
    onAdd: (Item) -> Unit,
    onDismiss: () -> Unit,
    db: AppDatabase,
    code: MutableState<String>,
    duplicateError: MutableState<Boolean>,
    type: MutableState<String>,
    title: MutableState<String>,
    authorOrArtist: MutableState<String>,
    isReadOrListened: MutableState<Boolean>,
    inPossession: MutableState<Boolean>,
    medium: MutableState<String?>,
    language: MutableState<String?>,
    customLanguage: MutableState<String>,
    coverUrl: MutableState<String?>,
    googleSearchUrl: MutableState<String?>
) {
    Button(
        onClick = {
            scope.launch {
                // isOkEnabled is checked again inside the coroutine, although the button is
                // already disabled when it is false.
                if (isOkEnabled) {
                    val dao = db.itemDao()
                    // The lookup runs even when editing or when the code is blank; its result
                    // matters only for the duplicate check below.
                    val exists = dao.getByCode(code.value)
                    // A new item may not reuse a non-blank code that is already stored
                    if (item == null && exists != null && code.value.isNotBlank()) {
                        duplicateError.value = true
                    } else {
                        duplicateError.value = false
                        // The error flag is cleared first so an earlier duplicate warning
                        // disappears. An edited item keeps its id, while a new one gets id 0, e.g.
                        // item == null gives Item(id = 0, ...).
                        onAdd(
                            Item(
                                id = item?.id ?: 0,
                                type = type.value,
                                title = title.value,
                                authorOrArtist = authorOrArtist.value,
                                code = code.value,
                                isReadOrListened = isReadOrListened.value,
                                inPossession = inPossession.value,
                                medium = medium.value,
                                // "ANDERS" means the user typed a custom language
                                language = if (language.value == "ANDERS") customLanguage.value else language.value,
                                coverUrl = coverUrl.value,
                                googleSearchUrl = googleSearchUrl.value
                            )
                        )
                        onDismiss()
                    }
                }
            }
        },
        enabled = isOkEnabled
    ) { Text("Opslaan") }
}
