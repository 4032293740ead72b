/*
 * Forwards one argument, with one captured object, to one of nine handlers chosen by kind. Kinds 0
 * to 6 cast the object to a MutableState and pass a String, or a Boolean for kinds 3 and 4. Kind 7
 * passes a MutableState and a Boolean to onPermissionResult, and any other kind passes the
 * argument as a List and the object as a Function1 to onBarcodesDetected.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas with one captured value; {@code kind} selects the body. */
public final class StateValueCallback implements Function1 {
    public final int kind;
    public final Object target;

    public StateValueCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7.onTitleChange((MutableState) target, (String) obj);
            case 1:
                return AddItemDialogKt$AddItemDialog$7.onAuthorChange((MutableState) target, (String) obj);
            case 2:
                return AddItemDialogKt$AddItemDialog$7.onNotesChange((MutableState) target, (String) obj);
            case 3:
                return AddItemDialogKt$AddItemDialog$7.onTypeExpandedChange((MutableState) target, (Boolean) obj);
            case 4:
                return AddItemDialogKt$AddItemDialog$7.onFormatExpandedChange((MutableState) target, (Boolean) obj);
            case 5:
                return AddItemDialogKt$AddItemDialog$7.onCoverUrlChange((MutableState) target, (String) obj);
            case 6:
                return ItemListScreenKt$ItemListScreen$2.onSearchChange((MutableState) target, (String) obj);
            case 7:
                return BarcodeScannerScreenKt.onPermissionResult((MutableState) target, (Boolean) obj);
            // Only this branch reverses the usual order, putting the call argument first and the
            // captured target second.
            default:
                return BarcodeScannerScreenKt.onBarcodesDetected((List) obj, (Function1) target);
        }
    }
}
