/*
 * Routes one argument by kind to a default handler. Kind 0 gives a String to defaultOnCodeChange,
 * kind 1 gives an Item to defaultOnItemClick, and any other kind gives an Item to
 * defaultOnItemDelete.
 */
package com.cydemex.biblitoheek.ui;

import com.cydemex.biblitoheek.data.Item;

import kotlin.jvm.functions.Function1;

/** Merged one-argument default lambdas; {@code kind} selects the body to run. */
public final class ItemCallback implements Function1 {
    public final int kind;

    public ItemCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AddItemDialogKt.defaultOnCodeChange((String) obj);
            case 1:
                return ItemListScreenKt.defaultOnItemClick((Item) obj);
            default:
                return ItemListScreenKt.defaultOnItemDelete((Item) obj);
        }
    }
}
