/*
 * Draws the item list and runs a two-step delete: a row's delete button only marks its item as
 * pending, the dialog's "Ja" (confirmDelete) moves it to a confirmed state, and a LaunchedEffect
 * then clears that state and calls onItemDelete. The search text, sort option and both filters are
 * caller-owned MutableState values that this screen only writes into. The caller derives the shown
 * list from them with sortAndFilterItems and passes it back in as items. Only the open/closed
 * state of the sort menu and the two delete states are remembered here, so they reset when the
 * screen leaves composition.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydemex.biblitoheek.data.Item
import com.cydemex.biblitoheek.ui.`ComposableSingletons$ItemListScreenKt` as Contents

/**
 * The item list: search field, sort menu, read and possession filters, one row per item (open,
 * read / in possession checkboxes, delete after confirmation) and the add button. The caller owns
 * the states and hands in [items] already filtered and sorted ([sortAndFilterItems]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ItemListScreen(
    items: List<Item>,
    searchQuery: MutableState<String>,
    sortOption: MutableState<String>,
    filterRead: MutableState<Boolean?>,
    filterPossession: MutableState<Boolean?>,
    isDemo: Boolean,
    maxItems: Int,
    currentCount: Int,
    onAddClick: (String) -> Unit,
    onUpdateItem: (Item) -> Unit,
    modifier: Modifier = Modifier,
    onItemClick: (Item) -> Unit = ItemCallback(1) as (Item) -> Unit,
    onItemDelete: (Item) -> Unit = ItemCallback(2) as (Item) -> Unit,
) {
    // Kept local because only the dropdown reads it; the caller never sees whether the menu is
    // open.
    val sortMenuExpanded = remember { mutableStateOf(false) }
    // The item whose delete awaits "Ja" / "Nee", and the item confirmed for deletion.
    val itemToDelete = remember { mutableStateOf<Item?>(null) }
    // Set only by the "Ja" button and read only by the LaunchedEffect further down, so the delete
    // runs as an effect and not inside the dialog's click handler.
    val confirmedItem = remember { mutableStateOf<Item?>(null) }
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = StateValueCallback(searchQuery, 6) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                label = Contents.lambda_3,
                trailingIcon = { ClearSearchIconContent(searchQuery)() },
            )
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    OutlinedButton(onClick = MutableStateSupplier(sortMenuExpanded, 15) as () -> Unit) {
                        SortLabelContent(sortOption)(this)
                    }
                    DropdownMenu(
                        expanded = sortMenuExpanded.value,
                        onDismissRequest = MutableStateSupplier(sortMenuExpanded, 16) as () -> Unit,
                    ) {
                        DropdownMenuItem(text = Contents.lambda_9, onClick = StatePairAction(sortOption, sortMenuExpanded, 5) as () -> Unit)
                        SortMenuContent(sortOption, sortMenuExpanded)(this)
                        DropdownMenuItem(text = Contents.lambda_10, onClick = StatePairAction(sortOption, sortMenuExpanded, 8) as () -> Unit)
                    }
                }
                // toggleFilterRead turns null into true and true back into null (false also
                // becomes true), so repeated clicks switch between "all items" and "only read
                // items".
                OutlinedButton(onClick = { ItemListScreenContent.toggleFilterRead(filterRead) }) {
                    ReadFilterLabelContent(filterRead)(this)
                }
                // Same cycle for possession: null to true, true to null.
                OutlinedButton(onClick = { ItemListScreenContent.toggleFilterPossession(filterPossession) }) {
                    PossessionFilterLabelContent(filterPossession)(this)
                }
            }
            // weight(1f) gives the list whatever height the search field and button row leave. The
            // 88dp bottom padding lets the last row scroll clear of the add button, which floats
            // over the bottom-right corner.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f), contentPadding = PaddingValues(bottom = 88.dp)) {
                // The key lambda maps each item to its id, so rows are tied to items rather than
                // positions when sorting or filtering reorders the list.
                items(
                    count = items.size,
                    key = LazyItemsKey({ item -> (item as Item).id }, items) as (Int) -> Any,
                    contentType = LazyItemsContentType(LazyItemsNoContentType, items),
                ) { index ->
                    ItemRow(items[index], onItemClick, onUpdateItem, itemToDelete)
                }
            }
        }
        // Placed in the outer Box, after the Column, so it is drawn over the list and stays in the
        // corner while the list scrolls.
        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            AddFabContent(isDemo, maxItems, currentCount, onAddClick)()
        }
    }
    // The dialog is shown only while an item is pending. Dismissing it or pressing "Nee" sets the
    // pending item back to null and deletes nothing.
    itemToDelete.value?.let { item ->
        AlertDialog(
            onDismissRequest = { itemToDelete.value = null },
            confirmButton = {
                TextButton(onClick = StatePairAction(itemToDelete, confirmedItem, 9) as () -> Unit, content = Contents.lambda_13)
            },
            dismissButton = { TextButton(onClick = { itemToDelete.value = null }, content = Contents.lambda_14) },
            title = Contents.lambda_12,
            text = { Text(item.title.orEmpty()) },
        )
    }
    // The effect is keyed on the item, so a newly confirmed item starts a new effect.
    confirmedItem.value?.let { item ->
        LaunchedEffect(item) {
            // Reset first so the next recomposition drops this effect. Neither step suspends, so
            // the coroutine cannot be cancelled between them and onItemDelete still runs exactly
            // once.
            confirmedItem.value = null
            onItemDelete(item)
        }
    }
}

/** One list row: title, author/artist and code (a tap opens the item), the two checkboxes and delete. */
@Composable
private fun ItemRow(item: Item, onItemClick: (Item) -> Unit, onUpdateItem: (Item) -> Unit, itemToDelete: MutableState<Item?>) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) pushes the delete button to the end of the row. Only this text column is
            // clickable, so tapping the delete button never opens the item.
            Column(modifier = Modifier.weight(1f).clickable(onClick = OpenItemAction(onItemClick, item))) {
                Text(item.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
                Text(item.authorOrArtist.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                Text(item.code.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
            // Only marks the item as pending; nothing is removed until "Ja" is pressed in the
            // dialog.
            IconButton(onClick = { itemToDelete.value = item }, content = Contents.lambda_11)
        }
        Row(modifier = Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The checked value comes from the item as passed in, so a box only changes once the
            // caller hands in an updated list.
            Checkbox(checked = item.isReadOrListened, onCheckedChange = ReadToggleHandler(onUpdateItem, item))
            Text("Gelezen")
            Checkbox(checked = item.inPossession, onCheckedChange = OwnedToggleHandler(onUpdateItem, item))
            Text("In bezit")
        }
    }
}

/**
 * Keeps the items whose title, author/artist or code contains [query] (ignoring case) and that
 * pass the filters (null: all, otherwise only items with that read / in possession value), sorted
 * by [sortOption]: "Titel", "Auteur", "Type" alphabetically, "Gelezen" / "In bezit" those first,
 * "Nieuwste" highest id first; any other option keeps the given order.
 */
fun sortAndFilterItems(
    items: List<Item>,
    query: String,
    sortOption: String,
    filterRead: Boolean?,
    filterPossession: Boolean?,
): List<Item> {
    // The query is trimmed and a blank query keeps everything; null fields never match. For
    // example, " harry " keeps an item titled "Harry Potter". A null filter lets every item
    // through; filterRead = false keeps only unread items.
    val filtered = items.filter { item ->
        (query.isBlank() || listOf(item.title, item.authorOrArtist, item.code).any { it?.contains(query.trim(), ignoreCase = true) == true }) &&
            (filterRead == null || item.isReadOrListened == filterRead) &&
            (filterPossession == null || item.inPossession == filterPossession)
    }
    // sortedBy is stable and puts null keys first, so items without a title come first under
    // "Titel". Sorting descending on a Boolean puts true before false. For "Nieuwste", ids 3, 7, 5
    // become 7, 5, 3. Ties keep their filtered order.
    return when (sortOption) {
        "Titel" -> filtered.sortedBy { it.title?.lowercase() }
        "Auteur" -> filtered.sortedBy { it.authorOrArtist?.lowercase() }
        "Type" -> filtered.sortedBy { it.type?.lowercase() }
        "Gelezen" -> filtered.sortedByDescending { it.isReadOrListened }
        "In bezit" -> filtered.sortedByDescending { it.inPossession }
        "Nieuwste" -> filtered.sortedByDescending { it.id }
        else -> filtered
    }
}

/** Default of [ItemListScreen]'s onItemClick: nothing happens. */
fun defaultOnItemClick(item: Item): Any = Unit

/** Default of [ItemListScreen]'s onItemDelete: nothing happens. */
fun defaultOnItemDelete(item: Item): Any = Unit

/** "Ja" in the delete confirmation: the pending item becomes the confirmed one and the dialog closes. */
fun confirmDelete(itemToDelete: MutableState<Item?>, confirmedItem: MutableState<Item?>): Any {
    // Copied before the pending item is cleared; in the opposite order the confirmed item would
    // always be null and nothing would be deleted.
    confirmedItem.value = itemToDelete.value
    itemToDelete.value = null
    return Unit
}
