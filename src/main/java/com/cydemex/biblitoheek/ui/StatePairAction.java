/*
 * Routes a no-argument call to one of ten handlers, passing the two captured MutableStates in
 * constructor order. Kinds 0 to 4 go to add-item dialog handlers for type, condition and scan,
 * kinds 5 to 8 go to the item list screen's sort handlers, and any other kind goes to
 * confirmDelete.
 */
package com.cydemex.biblitoheek.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Merged no-argument lambdas over two states; {@code kind} selects the body to run. */
public final class StatePairAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public StatePairAction(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AddItemDialogKt$AddItemDialog$7$1$1$11$1$4.selectBookType(first, second);
            case 1:
                return AddItemDialogKt$AddItemDialog$7$1$1$11$1$4.selectMusicType(first, second);
            case 2:
                return AddItemDialogKt$AddItemDialog$7$1$1$11$1$4.selectMovieType(first, second);
            case 3:
                return AddItemDialogKt$AddItemDialog$7$1$1$17$1$4.selectNewCondition(first, second);
            case 4:
                return AddItemDialogKt$AddItemDialog$7$1$1$4.startScan(first, second);
            case 5:
                // Kinds 5 to 8 follow the order newest, title, author, type, so reordering these
                // cases changes which sort every existing constructor call selects.
                return ItemListScreenKt$ItemListScreen$2$1$3$1$4.sortByNewest(first, second);
            case 6:
                return ItemListScreenKt$ItemListScreen$2$1$3$1$4.sortByTitle(first, second);
            case 7:
                return ItemListScreenKt$ItemListScreen$2$1$3$1$4.sortByAuthor(first, second);
            case 8:
                return ItemListScreenKt$ItemListScreen$2$1$3$1$4.sortByType(first, second);
            default:
                return ItemListScreenKt.confirmDelete(first, second);
        }
    }
}
