package com.cydemex.biblitoheek;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.cydemex.biblitoheek.data.Item;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas with three captured values; {@code kind} selects the body. */
public final class MainCallback implements Function1 {
    public final int kind;
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Always builds kind 2. The view model goes in third because that is where the default branch
     * reads it.
     */
    public MainCallback(MainViewModel viewModel, MutableState firstState, MutableState secondState) {
        kind = 2;
        third = viewModel;
        first = firstState;
        second = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1.onImportResult((CoroutineScope) first, (Context) second, (MainViewModel) third, (Uri) obj);
            case 1:
                return MainActivity$onCreate$1$1$2.onCodeScanned((MutableState) first, (MutableState) second, (MutableState) third, (String) obj);
            default:
                return MainActivity$onCreate$1$1$2.onItemSaved((MainViewModel) third, (MutableState) first, (MutableState) second, (Item) obj);
        }
    }

    /**
     * Objects must sit where the chosen kind casts them. Kind 0 needs a CoroutineScope first, a Context
     * second and a MainViewModel third. Kind 1 needs three MutableStates. A wrong placement fails
     * only at invoke.
     */
    public MainCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
