/*
 * Renders a list screen with a search field, a sort dropdown, two filter buttons and a striped
 * list of item cards. The caller owns the MutableState holders and the already sorted and filtered
 * list. This class only writes to those states through the companion helpers, and it reports item
 * clicks and checkbox changes through the two callbacks. Nothing here filters or sorts the list,
 * so visible changes depend on the caller recomposing with a new list after a state write. The
 * companion functions take the state as arguments, so they can be called without an instance.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cydemex.biblitoheek.data.Item

/**
 * Holds no state of its own: the MutableState fields are shared with the caller, and any write
 * made here is what the caller reads back.
 */
internal class ItemListScreenContent(
    private val sortedFilteredItems: List<Item>,        // De gefilterde en gesorteerde lijst van items die op het scherm moeten worden weergegeven
    private val onItemClick: (Item) -> Unit,
    private val onUpdateItem: (Item) -> Unit,           // De functie die wordt aangeroepen wanneer een item wordt bijgewerkt.
    private val searchQuery: MutableState<String>,
    private val sortMenuExpanded: MutableState<Boolean>,
    private val sortOption: MutableState<String>,
    private val filterRead: MutableState<Boolean?>,
    private val filterPossession: MutableState<Boolean?>
) {

    /**
     * As an operator, an instance can be called like a function with the scaffold padding, for
     * example content(padding).
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding) // Houd rekening met de scaffoldPadding zodat de inhoud niet achter andere UI-elementen verdwijnt.
        ) {
            // Each keystroke replaces the whole query through updateSearchQuery. The field shows
            // searchQuery.value, so it stays in step with outside writes. The clear icon is only
            // composed while the query is non-empty, and it sets the value directly rather than
            // through updateSearchQuery, with the same effect.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { updateSearchQuery(searchQuery, it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                label = { Text("Zoeken") }, // Label van het zoekvak
                trailingIcon = {
                    if (searchQuery.value.isNotEmpty())

                        IconButton(
                            onClick = {
                                // Wis de zoekstring wanneer de gebruiker op de clear-knop klikt
                                searchQuery.value = ""
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Clear, // Toont het wis-icoon
                                contentDescription = "Zoekopdracht wissen" // Voor toegankelijkheid
                            )
                        }
                }

            )

            Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                // Sorteeropties en filters
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("Sorteren:", modifier = Modifier.padding(end = 8.dp), style = MaterialTheme.typography.titleMedium)
                    // The label is the current sortOption, so it shows whatever string the caller
                    // started with until a menu item replaces it.
                    OutlinedButton(
                        onClick = { showSortMenu(sortMenuExpanded) },
                        modifier = Modifier.height(48.dp),
                    ) {
                        Text(sortOption.value)
                    }
                    // The menu shows while sortMenuExpanded is true. Tapping outside calls
                    // hideSortMenu, and each entry also closes the menu after writing its choice.
                    DropdownMenu(
                        expanded = sortMenuExpanded.value,
                        onDismissRequest = { hideSortMenu(sortMenuExpanded) },
                    ) {
                        // Whatever reads sortOption has to match these exact strings, "ID",
                        // "Titel" or "Auteur", once the user has picked one.
                        DropdownMenuItem(text = { Text("ID") }, onClick = { sortOption.value = "ID"; hideSortMenu(sortMenuExpanded) })
                        DropdownMenuItem(text = { Text("Titel") }, onClick = { sortOption.value = "Titel"; hideSortMenu(sortMenuExpanded) })
                        DropdownMenuItem(text = { Text("Auteur") }, onClick = { sortOption.value = "Auteur"; hideSortMenu(sortMenuExpanded) })
                    }
                }

                // Scrolls sideways so the filter buttons stay reachable when the row is wider than
                // the screen.
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text("Filter:", modifier = Modifier.padding(end = 8.dp), style = MaterialTheme.typography.titleMedium)
                    // Each press hands the state to toggleFilterRead, which decides the next
                    // value; this button only renders the label for it.
                    OutlinedButton(
                        onClick = { toggleFilterRead(filterRead) },
                        modifier = Modifier.height(48.dp),
                        content = {
                            Text(
                                when (filterRead.value) {
                                    true -> "Gelezen" // Actieve filter voor gelezen items
                                    false -> "Niet gelezen" // Actieve filter voor niet-gelezen items
                                    null -> "Gelezen" // Geen actieve filter
                                }
                            )
                        }
                    )
                    OutlinedButton(
                        onClick = { toggleFilterPossession(filterPossession) },
                        modifier = Modifier.height(48.dp),
                        content = {
                            Text(
                                when (filterPossession.value) {
                                    true -> "Gekocht" // Actieve filter voor gekochte items
                                    false -> "Wachtlijst" // Actieve filter voor items op de wachtlijst
                                    null -> "Gekocht" // Geen actieve filter
                                }
                            )
                        }
                    )
                }
            }

            // LazyColumn voor het weergeven van items
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Passes this LazyListScope on, so the rows are built by the companion function
                // rather than the instance.
                buildItemList(sortedFilteredItems, onItemClick, onUpdateItem, this)
            }
        }
    }

    companion object {
        // Methoden voor het bijwerken van states en het beheren van menu's
        fun showSortMenu(sortMenuExpanded: MutableState<Boolean>) { sortMenuExpanded.value = true }
        fun hideSortMenu(sortMenuExpanded: MutableState<Boolean>) { sortMenuExpanded.value = false }
        /**
         * Cycles a three-state filter in which null means no filter. Null becomes true and true
         * becomes null, so repeated presses go null, true, null, true. A false value, which only a
         * write from elsewhere could set, moves to true.
         */
        fun toggleFilterRead(filterRead: MutableState<Boolean?>) {
            filterRead.value = when (filterRead.value) {
                true -> null
                false -> true
                null -> true
            }
        }

        /**
         * Same cycle as toggleFilterRead, applied to the possession filter.
         */
        fun toggleFilterPossession(filterPossession: MutableState<Boolean?>) {
            filterPossession.value = when (filterPossession.value) {
                true -> null
                false -> true
                null -> true
            }
        }

        fun updateSearchQuery(searchQuery: MutableState<String>, newText: String) { searchQuery.value = newText }

        // Functie voor het bouwen van de itemlijst in een LazyColumn
        fun buildItemList(
            items: List<Item>,
            onItemClick: (Item) -> Unit,
            onUpdateItem: (Item) -> Unit,
            lazyListScope: LazyListScope
        ) {
            // Rows are addressed by index without keys, so Compose ties each row to its position
            // in the list. After a re-sort, the same position shows a different item.
            lazyListScope.items(
                count = items.size,
            ) { index ->
                val item = items[index]
                // Stripes follow position in the displayed list, not the item itself. Index 0 is
                // white, index 1 gets the tinted color and index 2 is white again, whichever item
                // lands there.
                val isOdd = index % 2 == 1
                val backgroundColor = if (isOdd) Color(0xFFF5F2E7) else Color.White

                Column {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(4.dp),
                        colors = CardDefaults.cardColors(containerColor = backgroundColor)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) lets the title take the remaining width. clickable sits
                            // on this column only, so taps on the checkbox row below do not call
                            // onItemClick.
                            Column(modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f).padding(horizontal = 4.dp)
                                .clickable { onItemClick(item) }) {
                                // Joins authorOrArtist and title with a dash after the fixed
                                // prefix in the literal. For author A and title B, the card shows
                                // that prefix followed by A-B.
                                Text(
                                    text = "2026/${item.authorOrArtist}-${item.title}",
                                    style = MaterialTheme.typography.titleMedium,
                                    modifier = Modifier.padding(vertical = 4.dp)
                                )
                            }
                        }
                        // Second row centers the two checkbox groups below the title, outside the
                        // clickable area.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // checked comes from the item passed in, not from local state. A
                                // tap hands onUpdateItem item.copy with only inPossession changed.
                                // The box shows the new value only after the caller supplies an
                                // updated list.
                                Checkbox(
                                    checked = item.inPossession,
                                    onCheckedChange = { isChecked ->
                                        onUpdateItem(item.copy(inPossession = isChecked))
                                    }
                                )
                                Text(text = "Gekocht")
                            }
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Same pattern for the read flag: only isReadOrListened differs in
                                // the Item handed to onUpdateItem.
                                Checkbox(
                                    checked = item.isReadOrListened,
                                    onCheckedChange = { isChecked ->
                                        onUpdateItem(item.copy(isReadOrListened = isChecked))
                                    }
                                )
                                Text(text = "Gelezen")
                            }
                        }
                    }
                }
            }

        }
    }
}
