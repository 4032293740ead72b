package com.cydemex.biblitoheek;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over a launcher or context and a state; {@code kind} selects the body. */
public final class ContextStateAction implements Function0 {
    public final int kind;
    public final Object target;
    public final MutableState state;

    /**
     * target must be an ActivityResultLauncher for kinds 0 to 3 and a Context for any other kind. The cast happens
     * only when invoked, so a mismatch surfaces late.
     */
    public ContextStateAction(Object target, MutableState state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 launch CSV export, import, backup export and list export. Any other value
        // opens the external link.
        switch (kind) {
            case 0:
                return MainActivity$onCreate$1$1$1$2$3.launchExportCsv((ActivityResultLauncher) target, state);
            case 1:
                return MainActivity$onCreate$1$1$1$2$3.launchImport((ActivityResultLauncher) target, state);
            case 2:
                return MainActivity$onCreate$1$1$1$2$3.launchExportBackup((ActivityResultLauncher) target, state);
            case 3:
                return MainActivity$onCreate$1$1$1$2$3.launchExportList((ActivityResultLauncher) target, state);
            default:
                return MainActivity$onCreate$1$1$2$1$13.openExternalLink((Context) target, state);
        }
    }
}
