/*
 * Dispatches a one-argument call by kind. Kind 0 passes a LazyListScope to listContent, kind 1
 * passes a String to toCsvCell, and any other kind passes an Item to toCsvRow.
 */
package com.cydemex.biblitoheek;

import androidx.compose.foundation.lazy.LazyListScope;

import com.cydemex.biblitoheek.data.Item;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas; {@code kind} selects the body to run. */
public final class ListContentFunction implements Function1 {
    public final int kind;

    /**
     * The caller must pick the kind that matches the argument type it will pass, since a
     * mismatched cast fails only at invoke.
     */
    public ListContentFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ComposableSingletons$MainActivityKt$17.listContent((LazyListScope) obj);
            case 1:
                return MainActivity$onCreate$1$1$exportCsvLauncher$1$1$1.toCsvCell((String) obj);
            default:
                return MainActivity$onCreate$1$1$exportCsvLauncher$1$1$1.toCsvRow((Item) obj);
        }
    }
}
