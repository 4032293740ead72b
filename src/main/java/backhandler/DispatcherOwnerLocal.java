package backhandler;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;

/**
 * Reads LocalOnBackPressedDispatcherOwner in a composition.
 */
public final class DispatcherOwnerLocal {
    private DispatcherOwnerLocal() {
    }

    /** Returns the dispatcher owner in scope, or null when there is none. */
    public static OnBackPressedDispatcherOwner current(Composer composer) {
        return LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 6);
    }
}
