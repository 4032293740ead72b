/*
 * Groups the item list's menu, search and sort actions as static functions. Each takes the
 * caller-owned MutableState holders it changes, so no screen instance is needed. The sort entries
 * write an option string and then close the menu. These strings have to match the branches of
 * sortAndFilterItems exactly; any other string leaves the list in its given order.
 */
package com.cydemex.biblitoheek.ui

import androidx.compose.runtime.MutableState

/** Menu and search actions of the item list screen. */
object `ItemListScreenKt$ItemListScreen$2` {
    @JvmStatic fun expandSortMenu(sortMenuExpanded: MutableState<Boolean>): Any = sortMenuExpanded.setTo(true)

    @JvmStatic fun collapseSortMenu(sortMenuExpanded: MutableState<Boolean>): Any = sortMenuExpanded.setTo(false)

    @JvmStatic fun expandFilterMenu(filterMenuExpanded: MutableState<Boolean>): Any = filterMenuExpanded.setTo(true)

    @JvmStatic fun collapseFilterMenu(filterMenuExpanded: MutableState<Boolean>): Any = filterMenuExpanded.setTo(false)

    @JvmStatic fun onSearchChange(searchQuery: MutableState<String>, query: String): Any = searchQuery.setTo(query)
}

/** Empties the search query. */
object `ItemListScreenKt$ItemListScreen$2$1$2` {
    /**
     * An empty query counts as blank in sortAndFilterItems, so clearing the search shows every
     * item that passes the filters.
     */
    @JvmStatic fun clearSearch(searchQuery: MutableState<String>): Any = searchQuery.setTo("")
}

/** Sort menu entries: each stores its sort option and closes the menu. */
object `ItemListScreenKt$ItemListScreen$2$1$3$1$4` {
    @JvmStatic fun sortByNewest(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>): Any =
        select(sortOption, sortMenuExpanded, "Nieuwste")

    @JvmStatic fun sortByTitle(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>): Any =
        select(sortOption, sortMenuExpanded, "Titel")

    @JvmStatic fun sortByAuthor(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>): Any =
        select(sortOption, sortMenuExpanded, "Auteur")

    @JvmStatic fun sortByType(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>): Any =
        select(sortOption, sortMenuExpanded, "Type")

    /**
     * The option is written before the menu is closed. The function returns Unit, so each sort
     * function's Any result is Unit.
     */
    private fun select(sortOption: MutableState<String>, sortMenuExpanded: MutableState<Boolean>, option: String) {
        sortOption.value = option
        sortMenuExpanded.value = false
    }
}
