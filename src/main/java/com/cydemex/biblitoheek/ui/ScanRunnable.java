/*
 * Defers delivery of a scanned code; when run, it passes the captured code and callback to
 * deliverCode, so it can be posted to another thread or executor.
 */
package com.cydemex.biblitoheek.ui;

import kotlin.jvm.functions.Function1;

public final class ScanRunnable implements Runnable {
    public final Function1 callback;
    public final String code;

    public ScanRunnable(Function1 callback, String code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        BarcodeScannerScreenKt.deliverCode(code, callback);
    }
}
