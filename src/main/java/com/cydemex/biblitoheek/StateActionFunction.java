/*
 * Routes a no-argument call to one of seven handlers, each given the single MutableState captured
 * at construction. Kinds 0 to 4 call expandMenu, collapseMenu, showAddDialog, hideAddDialog and
 * showScanner, kind 5 calls dismissClearDialog, and any other kind calls dismissAboutDialog.
 */
package com.cydemex.biblitoheek;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over one state; {@code kind} selects the body to run. */
public final class StateActionFunction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Nothing checks kind here, so a value outside 0 to 5 quietly runs dismissAboutDialog.
     */
    public StateActionFunction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$1$2.expandMenu(state);
            case 1:
                return MainActivity$onCreate$1$1$1$2.collapseMenu(state);
            case 2:
                return MainActivity$onCreate$1$1$2.showAddDialog(state);
            case 3:
                return MainActivity$onCreate$1$1$2.hideAddDialog(state);
            case 4:
                return MainActivity$onCreate$1$1$2.showScanner(state);
            case 5:
                return MainActivity$onCreate$1$1$2$1$14.dismissClearDialog(state);
            default:
                return MainActivity$onCreate$1$1$2$1$9.dismissAboutDialog(state);
        }
    }
}
