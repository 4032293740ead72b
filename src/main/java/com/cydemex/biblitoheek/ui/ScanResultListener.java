/*
 * Forwards a Task's completion, failure or success, together with one captured target, to handlers
 * in the scanner code.
 */
package com.cydemex.biblitoheek.ui;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/** Task listener that forwards completion, failure and success to the scanner code. */
public final class ScanResultListener implements OnSuccessListener, OnFailureListener, OnCompleteListener {
    /**
     * The target's type depends on which callback fires: an ImageProxy for completion, a Function1
     * for failure and a StateValueCallback for success. An instance must therefore be registered
     * only for the event that matches its target.
     */
    public final Object target;

    public ScanResultListener(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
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
