/*
 * Runs one of twenty-four no-argument handlers chosen by kind, each given the single object
 * captured at construction. Kinds 0 to 22 cast that object to a MutableState and call a handler of
 * the add-item dialog or the item list screen. Any other kind casts it to a Function0 for
 * invokeDismiss, so the caller must pair kind with the right object type, or the call throws when
 * invoked.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas with one captured value; {@code kind} selects the body. */
public final class MutableStateSupplier implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target must be a MutableState for kinds 0 to 22 and a Function0 otherwise, and nothing
     * checks this at construction.
     */
    public MutableStateSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$10.dismissErrorDialog((MutableState) target);
            case 1:
                return AddItemDialogKt$AddItemDialog$5.dismissDuplicateDialog((MutableState) target);
            // Kinds 2 to 7 form expand and collapse pairs for three menus, with the even kind of
            // each pair calling the expand handler.
            case 2:
                return AddItemDialogKt$AddItemDialog$7.expandTypeMenu((MutableState) target);
            case 3:
                return AddItemDialogKt$AddItemDialog$7.collapseTypeMenu((MutableState) target);
            case 4:
                return AddItemDialogKt$AddItemDialog$7.expandFormatMenu((MutableState) target);
            case 5:
                return AddItemDialogKt$AddItemDialog$7.collapseFormatMenu((MutableState) target);
            case 6:
                return AddItemDialogKt$AddItemDialog$7.expandLanguageMenu((MutableState) target);
            case 7:
                return AddItemDialogKt$AddItemDialog$7.collapseLanguageMenu((MutableState) target);
            case 8:
                return AddItemDialogKt$AddItemDialog$7.showCoverPreview((MutableState) target);
            case 9:
                return AddItemDialogKt$AddItemDialog$7.hideCoverPreview((MutableState) target);
            case 10:
                return AddItemDialogKt$AddItemDialog$7.openScanner((MutableState) target);
            case 11:
                return AddItemDialogKt$AddItemDialog$7.closeScanner((MutableState) target);
            // Kinds 12 to 14 reach handlers in three separate nested classes, not the one class
            // used by kinds 2 to 11.
            case 12:
                return AddItemDialogKt$AddItemDialog$7$1$1$3$2.clearCoverUrl((MutableState) target);
            case 13:
                return AddItemDialogKt$AddItemDialog$7$1$1$6.clearCode((MutableState) target);
            case 14:
                return AddItemDialogKt$AddItemDialog$7$1$1$9.clearTitle((MutableState) target);
            // Kinds 15 to 19 belong to the item list screen, where 15 to 18 pair expand and
            // collapse for the sort and filter menus.
            case 15:
                return ItemListScreenKt$ItemListScreen$2.expandSortMenu((MutableState) target);
            case 16:
                return ItemListScreenKt$ItemListScreen$2.collapseSortMenu((MutableState) target);
            case 17:
                return ItemListScreenKt$ItemListScreen$2.expandFilterMenu((MutableState) target);
            case 18:
                return ItemListScreenKt$ItemListScreen$2.collapseFilterMenu((MutableState) target);
            case 19:
                return ItemListScreenKt$ItemListScreen$2$1$2.clearSearch((MutableState) target);
            case 20:
                return AddItemDialogKt.hideScanner((MutableState) target);
            case 21:
                return AddItemDialogKt.hideCoverDialog((MutableState) target);
            case 22:
                return AddItemDialogKt.hideLookupError((MutableState) target);
            // The default also catches every kind above 22 and every negative kind, so an
            // out-of-range value casts target to Function0 and throws unless target is one.
            default:
                return CoverPreviewModalKt.invokeDismiss((Function0) target);
        }
    }
}
