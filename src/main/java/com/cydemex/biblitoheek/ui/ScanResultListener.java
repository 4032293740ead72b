package com.cydemex.biblitoheek.ui;

import androidx.camera.core.ImageProxy;

import k3.e_2;
import k3.f_2;
import k3.g_2;
import k3.j_2;

import v4.Function1;

/** Task listener that forwards completion, failure and success to the scanner code. */
public final class ScanResultListener implements g_2, f_2, e_2 {
    /**
     * One class serves three listener roles, so target's type depends on the callback that fires:
     * ImageProxy on completion, Function1 on failure, StateValueCallback on success.
     */
    public final Object target;

    public ScanResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(j_2 task) {
        BarcodeScannerScreenKt.closeImageProxy((ImageProxy) target, task);
    }

    @Override
    public void onFailure(Exception exc) {
        BarcodeScannerScreenKt.onScanFailure((Function1) target, exc);
    }

    @Override
    public void onSuccess(Object obj) {
        BarcodeScannerScreenKt.onScanSuccess((StateValueCallback) target, obj);
    }
}
