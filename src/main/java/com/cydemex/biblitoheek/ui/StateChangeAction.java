/*
 * Runs one of four handlers chosen by kind, each given the captured one-argument callback and two
 * MutableStates. Kinds 0 to 2 call selectHardcover, selectPaperback and selectEbook, and any other
 * kind calls selectAudiobook.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Merged no-argument lambdas over a callback and two states; {@code kind} selects the body. */
public final class StateChangeAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MutableState first;
    public final MutableState second;

    /**
     * No check ties kind to 0 to 3, so a negative or larger value runs selectAudiobook just as
     * kind 3 does. first and second reach each handler in constructor order.
     */
    public StateChangeAction(Function1 callback, MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7$1$1$2$1$1$4.selectHardcover(callback, first, second);
            case 1:
                return AddItemDialogKt$AddItemDialog$7$1$1$2$1$1$4.selectPaperback(callback, first, second);
            case 2:
                return AddItemDialogKt$AddItemDialog$7$1$1$2$1$1$4.selectEbook(callback, first, second);
            default:
                return AddItemDialogKt$AddItemDialog$7$1$1$2$1$1$4.selectAudiobook(callback, first, second);
        }
    }
}
