package com.cydemex.biblitoheek;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas of the view model; {@code kind} selects the body to run. */
public final class ViewModelSupplier implements Function0 {
    public final int kind;

    public ViewModelSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Nothing is captured, so kind alone decides. Any value other than 0 or 1 selects the
        // clear-all callback.
        switch (kind) {
            case 0:
                return MainViewModel.updateItemCallback();
            case 1:
                return MainViewModel.deleteItemCallback();
            default:
                return MainViewModel.clearAllDataCallback();
        }
    }
}
