/*
 * Receives a Uri and hands it, with the captured coroutine scope, context and State, to one of
 * three export handlers. Kind 0 goes to onExportCsvResult, kind 1 goes to onExportBackupResult,
 * and any other kind goes to onExportListResult.
 */
package com.cydemex.biblitoheek;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

/** Merged document-result lambdas; {@code kind} selects the body to run. */
public final class UriResultHandler implements Function1 {
    public final int kind;
    public final CoroutineScope scope;
    public final Context context;
    public final State state;

    public UriResultHandler(CoroutineScope scope, Context context, State state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.state = state;
    }

    /**
     * A null argument survives the Uri cast and reaches the handler, while any other non-Uri type
     * throws here.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1.onExportCsvResult(scope, context, state, (Uri) obj);
            case 1:
                return MainActivity$onCreate$1$1.onExportBackupResult(scope, context, state, (Uri) obj);
            default:
                return MainActivity$onCreate$1$1.onExportListResult(scope, context, state, (Uri) obj);
        }
    }
}
