/*
 * Runs one of four handlers chosen by kind. Kinds 0 to 2 treat the captured object as a UriHandler
 * and call openIsbnSearch, openCoverSearch or openWebSearch with the state, while any other kind
 * treats it as a String code and calls applyCode with the state first.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over a captured value and a state; {@code kind} selects the body. */
public final class UriHandlerAction implements Function0 {
    public final int kind;
    public final Object target;
    public final MutableState state;

    public UriHandlerAction(Object target, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7.openIsbnSearch((UriHandler) target, state);
            case 1:
                return AddItemDialogKt$AddItemDialog$7.openCoverSearch((UriHandler) target, state);
            case 2:
                return AddItemDialogKt$AddItemDialog$7.openWebSearch((UriHandler) target, state);
            // In this branch target holds a String, which is why the constructor takes Object
            // rather than a UriHandler.
            default:
                return AddItemDialogKt$AddItemDialog$7$1$1$7.applyCode(state, (String) target);
        }
    }
}
