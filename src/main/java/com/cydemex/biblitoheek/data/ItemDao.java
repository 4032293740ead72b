/*
 * Declares queries, inserts, updates, deletes and a clear-all over Item records. Every method
 * takes a Continuation as its last parameter and returns Object, which is the form Kotlin gives
 * suspend functions.
 */
package com.cydemex.biblitoheek.data;

import kotlin.coroutines.Continuation;

public interface ItemDao {
    Object getAllSortedByNewest(Continuation continuation);

    Object getAllSortedByTitle(Continuation continuation);

    Object getAllSortedByAuthorOrArtist(Continuation continuation);

    Object getByCode(String code, Continuation continuation);

    Object getByType(String type, Continuation continuation);

    Object insert(Item item, Continuation continuation);

    Object update(Item item, Continuation continuation);

    Object delete(Item item, Continuation continuation);

    Object clearAllItems(Continuation continuation);
}
