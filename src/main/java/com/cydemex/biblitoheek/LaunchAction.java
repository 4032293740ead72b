/*
 * Wraps one of two no-argument actions behind Function0. Kind 0 calls shareItemList with the
 * context, the state and a State of items, and kind 1 calls confirmClearAll with a MainViewModel,
 * the context and the state. Each constructor fixes kind to match the parameter type it stores in
 * the shared target field, so each branch's cast fits what was stored.
 */
package com.cydemex.biblitoheek;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over a context and state; {@code kind} selects the body. */
public final class LaunchAction implements Function0 {
    public final int kind;
    public final Context context;
    public final MutableState state;
    /**
     * Holds a State for kind 0 and a MainViewModel for kind 1.
     */
    public final Object target;

    public LaunchAction(Context context, MutableState state, State itemsState) {
        kind = 0;
        this.context = context;
        this.state = state;
        this.target = itemsState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$1$2$3.shareItemList(context, state, (State) target);
            default:
                return MainActivity$onCreate$1$1$2$1$13.confirmClearAll((MainViewModel) target, context, state);
        }
    }

    public LaunchAction(MainViewModel viewModel, Context context, MutableState state) {
        kind = 1;
        this.target = viewModel;
        this.context = context;
        this.state = state;
    }
}
