/*
 * Runs selectUsedCondition for kind 0 and selectDamagedCondition for any other kind, passing the
 * three captured MutableStates in constructor order.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over three states; {@code kind} selects the body to run. */
public final class TripleStateAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public TripleStateAction(MutableState first, MutableState second, MutableState third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Any nonzero kind, negatives included, takes the damaged branch, so kind acts here only
        // as a test against zero.
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7$1$1$17$1$4.selectUsedCondition(first, second, third);
            default:
                return AddItemDialogKt$AddItemDialog$7$1$1$17$1$4.selectDamagedCondition(first, second, third);
        }
    }
}
