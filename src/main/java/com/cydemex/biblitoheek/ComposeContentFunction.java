/*
 * Adapts a two-argument call into a call of MainActivityKt.invokePrivacyPolicyDialog, adding the
 * dismiss callback and change flags captured at construction to the Composer and int passed in.
 */
package com.cydemex.biblitoheek;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the composable with its captured arguments. */
public final class ComposeContentFunction implements Function2 {
    public final Function0 onDismiss;
    public final int changed;

    public ComposeContentFunction(int changed, Function0 onDismiss) {
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer, because a null or any other type throws
        // here before the delegate runs.
        int intValue = (Integer) obj2;
        return MainActivityKt.invokePrivacyPolicyDialog(onDismiss, changed, composer, intValue);
    }
}
