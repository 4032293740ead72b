/*
 * Turns a two-argument call that carries a Composer and a boxed int into a call of
 * recomposeScannerScreen for kind 0, or of recomposeCameraPreview for any other kind. The scan
 * callback, close callback and change flags captured at construction are passed along.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambdas that re-invoke the scanner composables; {@code kind} selects which. */
public final class ComposeLambdaWrapper implements Function2 {
    public final int kind;
    public final Function1 onCodeScanned;
    public final Function0 onClose;
    public final int changed;

    public ComposeLambdaWrapper(Function1 onCodeScanned, Function0 onClose, int changed, int kind) {
        this.kind = kind;
        this.onCodeScanned = onCodeScanned;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument throws here, before either target is called.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return BarcodeScannerScreenKt.recomposeScannerScreen(onCodeScanned, onClose, changed, composer, intValue);
            default:
                return BarcodeScannerScreenKt.recomposeCameraPreview(onCodeScanned, onClose, changed, composer, intValue);
        }
    }
}
