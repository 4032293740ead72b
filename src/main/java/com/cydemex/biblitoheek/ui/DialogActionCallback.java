/*
 * Takes one argument and routes it by kind, using four captured values. Kind 0, set by the first
 * constructor, passes four MutableStates and a String to onCodeChange. Kind 1, set by the second
 * constructor, passes a LifecycleOwner, a state, a callback, another state and a Context to
 * createPreviewView. The fields third and fourth are typed Object because they hold states under
 * one kind and an owner and a callback under the other.
 */
package com.cydemex.biblitoheek.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas with four captured values; {@code kind} selects the body. */
public final class DialogActionCallback implements Function1 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Object third;
    public final Object fourth;

    public DialogActionCallback(MutableState firstState, MutableState secondState, MutableState third, MutableState fourth) {
        kind = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7.onCodeChange(firstState, secondState, (MutableState) third, (MutableState) fourth, (String) obj);
            default:
                return BarcodeScannerScreenKt.createPreviewView((LifecycleOwner) third, firstState, (Function1) fourth, secondState, (Context) obj);
        }
    }

    public DialogActionCallback(LifecycleOwner owner, MutableState firstState, Function1 callback, MutableState secondState) {
        kind = 1;
        this.third = owner;
        this.firstState = firstState;
        this.fourth = callback;
        this.secondState = secondState;
    }
}
