package backhandler;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function1;

/**
 * The DisposableEffect body (kind 1): adds the back callback to the dispatcher for the lifecycle
 * owner, and removes it when disposed.
 */
public final class DisposableSetup implements Function1<DisposableEffectScope, DisposableEffectResult> {
    private final OnBackPressedDispatcher dispatcher;
    private final LifecycleOwner owner;
    private final BackCallback callback;

    public DisposableSetup(OnBackPressedDispatcher dispatcher, LifecycleOwner owner, BackCallback callback, int kind) {
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public DisposableEffectResult invoke(DisposableEffectScope scope) {
        dispatcher.addCallback(owner, callback);
        return callback::remove;
    }
}
