/*
 * Forwards one argument together with one captured object. Kind 0 treats the object as a
 * MutableState and the argument as a String for onSearchQueryChange, and any other kind treats
 * them as a MainViewModel and an Item for onDeleteItem.
 */
package com.cydemex.biblitoheek;

import androidx.compose.runtime.MutableState;

import com.cydemex.biblitoheek.data.Item;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas with one captured value; {@code kind} selects the body. */
public final class ValueCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ValueCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$2.onSearchQueryChange((MutableState) target, (String) obj);
            default:
                return MainActivity$onCreate$1$1$2.onDeleteItem((MainViewModel) target, (Item) obj);
        }
    }
}
