/*
 * Restarts PredictiveBackHandler when its recompose scope asks for it: invoke calls the composable
 * again with the enabled flag, onBack and changed flags stored at construction.
 */
package backhandler;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.internal.PredictiveBackHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes PredictiveBackHandler (kind 1) with the same arguments.
 */
public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    private final boolean enabled;
    private final Function2 onBack;
    private final int changed;

    public RestartLambda(boolean enabled, Function2 onBack, int changed, int kind) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // The | 1 sets the changed flags' force bit, so the restarted call runs its body instead
        // of skipping it.
        PredictiveBackHandler.predictiveBackHandler(enabled, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
