package com.cydemex.biblitoheek

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the stored items as state for the screens and reloads them after every change. In the
 * demo build an add is refused once [BuildConfig.MAX_ITEMS] items are stored. Changes run one at a
 * time, in the order they were asked for, so a reload never overtakes a later change and the demo
 * limit is checked against the count that the earlier changes left.
 */
@Suppress("UNCHECKED_CAST")
class MainViewModel(database: AppDatabase) : ViewModel() {
    private val itemDao = database.itemDao()
    private val changes = Mutex()
    private val _items = mutableStateOf<List<Item>>(emptyList())
    val items: State<List<Item>> = _items

    init {
        change { }
    }

    /** Runs [block], reloads the items, then tells [onDone] what [block] returned. */
    private fun <T> change(onDone: (T) -> Unit = {}, block: suspend () -> T) {
        viewModelScope.launch {
            val result = changes.withLock {
                block().also { _items.value = itemDao.getAllSortedByNewest() }
            }
            onDone(result)
        }
    }

    fun addItem(item: Item, onResult: (Boolean, String) -> Unit = SearchFilterFunction() as (Boolean, String) -> Unit) {
        change({ added ->
            if (added) onResult(true, "Item opgeslagen.")
            else onResult(false, "Demo limiet bereikt: maximaal ${BuildConfig.MAX_ITEMS} items.")
        }) {
            val allowed = !BuildConfig.IS_DEMO || itemDao.getAllSortedByNewest().size < BuildConfig.MAX_ITEMS
            if (allowed) itemDao.insert(item)
            allowed
        }
    }

    fun updateItem(item: Item, onDone: () -> Unit = ViewModelSupplier(0) as () -> Unit) {
        change({ onDone() }) { itemDao.update(item) }
    }

    fun deleteItem(item: Item, onDone: () -> Unit = ViewModelSupplier(1) as () -> Unit) {
        change({ onDone() }) { itemDao.delete(item) }
    }

    fun clearAllData(onDone: () -> Unit = ViewModelSupplier(2) as () -> Unit) {
        change({ onDone() }) { itemDao.clearAllItems() }
    }

    /** The default callbacks: nothing to do after the change. */
    companion object {
        @JvmStatic fun addItemResultHandler(message: String, success: Boolean): Any = Unit
        @JvmStatic fun updateItemCallback(): Any = Unit
        @JvmStatic fun deleteItemCallback(): Any = Unit
        @JvmStatic fun clearAllDataCallback(): Any = Unit
    }
}
