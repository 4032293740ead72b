package com.cydemex.biblitoheek

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydemex.biblitoheek.data.AppDatabase
import com.cydemex.biblitoheek.data.Item
import kotlinx.coroutines.launch

/**
 * Holds the stored items as state for the screens and reloads them after every change. In the
 * demo build an add is refused once [BuildConfig.MAX_ITEMS] items are stored.
 */
@Suppress("UNCHECKED_CAST")
class MainViewModel(database: AppDatabase) : ViewModel() {
    private val itemDao = database.itemDao()
    private val _items = mutableStateOf<List<Item>>(emptyList())
    val items: State<List<Item>> = _items

    init {
        viewModelScope.launch { reload() }
    }

    private suspend fun reload() {
        _items.value = itemDao.getAllSortedByNewest()
    }

    fun addItem(item: Item, onResult: (Boolean, String) -> Unit = SearchFilterFunction() as (Boolean, String) -> Unit) {
        viewModelScope.launch {
            if (BuildConfig.IS_DEMO && itemDao.getAllSortedByNewest().size >= BuildConfig.MAX_ITEMS) {
                onResult(false, "Demo limiet bereikt: maximaal ${BuildConfig.MAX_ITEMS} items.")
            } else {
                itemDao.insert(item)
                reload()
                onResult(true, "Item opgeslagen.")
            }
        }
    }

    fun updateItem(item: Item, onDone: () -> Unit = ViewModelSupplier(0) as () -> Unit) {
        viewModelScope.launch {
            itemDao.update(item)
            reload()
            onDone()
        }
    }

    fun deleteItem(item: Item, onDone: () -> Unit = ViewModelSupplier(1) as () -> Unit) {
        viewModelScope.launch {
            itemDao.delete(item)
            reload()
            onDone()
        }
    }

    fun clearAllData(onDone: () -> Unit = ViewModelSupplier(2) as () -> Unit) {
        viewModelScope.launch {
            itemDao.clearAllItems()
            reload()
            onDone()
        }
    }

    /** The default callbacks: nothing to do after the change. */
    companion object {
        @JvmStatic fun addItemResultHandler(message: String, success: Boolean): Any = Unit
        @JvmStatic fun updateItemCallback(): Any = Unit
        @JvmStatic fun deleteItemCallback(): Any = Unit
        @JvmStatic fun clearAllDataCallback(): Any = Unit
    }
}
