package backhandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The LaunchedEffect body keyed on enabled: it sets whether the back callback is enabled.
 */
public final class EnabledEffect implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final BackCallback callback;
    private final boolean enabled;

    /** completion is the continuation of a started body; null for the body given to LaunchedEffect. */
    public EnabledEffect(BackCallback callback, boolean enabled, Continuation<?> completion) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        callback.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
