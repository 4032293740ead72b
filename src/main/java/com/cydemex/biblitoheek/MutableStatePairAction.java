/*
 * Routes a no-argument call to one of six handlers, each given the same two MutableState objects
 * captured at construction. Kinds 0 to 2 go to openClearDialog, openAboutDialog and
 * openPrivacyDialog, kinds 3 and 4 go to closeEditDialog and closeScannerDialog, and every other
 * kind goes to closeDeleteDialog.
 */
package com.cydemex.biblitoheek;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over two states; {@code kind} selects the body to run. */
public final class MutableStatePairAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public MutableStatePairAction(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 4, negatives included, falls through to closeDeleteDialog instead
        // of failing.
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$1$2$3.openClearDialog(first, second);
            case 1:
                return MainActivity$onCreate$1$1$1$2$3.openAboutDialog(first, second);
            case 2:
                return MainActivity$onCreate$1$1$1$2$3.openPrivacyDialog(first, second);
            case 3:
                return MainActivity$onCreate$1$1$2.closeEditDialog(first, second);
            case 4:
                return MainActivity$onCreate$1$1$2.closeScannerDialog(first, second);
            default:
                return MainActivity$onCreate$1$1$2.closeDeleteDialog(first, second);
        }
    }
}
