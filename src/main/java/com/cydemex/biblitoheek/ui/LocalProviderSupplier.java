/*
 * Chooses by kind among three no-argument bodies. Kind 0 returns the result of defaultOnDismiss,
 * kind 1 always throws an IllegalStateException, and any other kind reads LocalLifecycleOwner and
 * returns null.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas; {@code kind} selects the body to run. */
public final class LocalProviderSupplier implements Function0 {
    public final int kind;

    public LocalProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CoverPreviewModalKt.defaultOnDismiss();
            case 1:
                // Kind 1 never returns normally, so any caller that invokes it must expect the
                // exception.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                {
                    ProvidableCompositionLocal local = LocalLifecycleOwnerKt.getLocalLifecycleOwner();
                    return null;
                }
        }
    }
}
