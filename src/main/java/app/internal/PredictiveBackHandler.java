/*
 * Composable that attaches a BackCallback to the OnBackPressedDispatcher from
 * LocalOnBackPressedDispatcherOwner, bound to the current LifecycleOwner. It remembers one
 * coroutine scope and one callback across recompositions, and refreshes the callback's handler and
 * scope whenever they change. A LaunchedEffect keyed on enabled reapplies the enabled state, and a
 * DisposableEffect keyed on lifecycle and dispatcher manages the registration. The remembered
 * slots are read positionally, so their order must stay the same on every composition.
 */
package app.internal;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import backhandler.BackCallback;
import backhandler.DisposableSetup;
import backhandler.EnabledEffect;
import backhandler.RestartLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import static app.internal.InternalHelpers.rememberCanceller;

public abstract class PredictiveBackHandler {
    public static final void predictiveBackHandler(final boolean enabled, final Function2 onBack, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(-642000585);
        // Bits in mask 6 describe enabled: 4 means changed and 2 means unchanged. They are only
        // computed here when the caller left them unknown (0).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits in mask 48 do the same for onBack: 32 means changed and 16 means unchanged.
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
        }
        int dirtyFlags = dirty;
        // Mask 19 takes onBack's "unchanged" bit (16), enabled's "unchanged" bit (2) and bit 1.
        // Only when the result is exactly 18, meaning both arguments are known unchanged and bit 1
        // is clear, may the body be skipped, and then only if the composer is skipping.
        if ((dirtyFlags & 19) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-642000585, dirtyFlags, -1, "androidx.activity.compose.PredictiveBackHandler (PredictiveBackHandler.kt:76)");
            }
            // Shifting right by 3 moves onBack's flags into the first-parameter position; for
            // example, 32 >> 3 & 14 = 4, meaning changed.
            State currentOnBack = SnapshotStateKt.rememberUpdatedState(onBack, restartComposer, (dirtyFlags >> 3) & 14);
            Object scopeValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // An empty slot means first composition, so the scope is created once here and reused
            // on later passes.
            if (scopeValue == companion.getEmpty()) {
                scopeValue = rememberCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, restartComposer), restartComposer);
            }
            final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeValue).getCoroutineScope();
            Object callbackValue = restartComposer.rememberedValue();
            // The callback is created once, with the initial enabled value and the handler current
            // at that moment.
            if (callbackValue == companion.getEmpty()) {
                Function2 initialOnBack = (Function2) currentOnBack.getValue();
                BackCallback newCallback = new BackCallback(enabled);
                newCallback.scope = coroutineScope;
                newCallback.onBack = initialOnBack;
                restartComposer.updateRememberedValue(newCallback);
                callbackValue = newCallback;
            }
            final BackCallback backCallback = (BackCallback) callbackValue;
            // Non-short-circuit | makes both changed() calls run every time, so each slot they use
            // is visited in the same order.
            boolean inputsChanged = restartComposer.changed(currentOnBack.getValue()) | restartComposer.changed(coroutineScope);
            Object updateMarker = restartComposer.rememberedValue();
            // The slot only stores Unit, as a marker that this update has run at least once.
            if (inputsChanged || updateMarker == companion.getEmpty()) {
                backCallback.onBack = (Function2) currentOnBack.getValue();
                backCallback.scope = coroutineScope;
                restartComposer.updateRememberedValue(Unit.INSTANCE);
            }
            Boolean enabledKey = Boolean.valueOf(enabled);
            boolean callbackChanged = restartComposer.changedInstance(backCallback);
            int enabledFlags = dirtyFlags & 14;
            // enabledFlags == 4 means enabled changed, so the effect lambda is rebuilt to carry
            // the new value.
            boolean effectChanged = callbackChanged | (enabledFlags == 4);
            Object enabledEffect = restartComposer.rememberedValue();
            if (effectChanged || enabledEffect == companion.getEmpty()) {
                enabledEffect = new EnabledEffect(backCallback, enabled, null);
                restartComposer.updateRememberedValue(enabledEffect);
            }
            // Because enabled is the key, the effect restarts whenever enabled flips.
            EffectsKt.LaunchedEffect(enabledKey, (Function2) enabledEffect, restartComposer, enabledFlags);
            OnBackPressedDispatcherOwner localOnBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(restartComposer, 6);
            // Composing without a provided dispatcher owner fails fast.
            if (localOnBackPressedDispatcherOwner == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            }
            OnBackPressedDispatcher onBackPressedDispatcher = localOnBackPressedDispatcherOwner.getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = (LifecycleOwner) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            // The registration function is rebuilt whenever the dispatcher, the lifecycle owner or
            // the callback instance differs from the last composition.
            boolean registrationChanged = restartComposer.changedInstance(onBackPressedDispatcher) | restartComposer.changedInstance(lifecycleOwner) | restartComposer.changedInstance(backCallback);
            Object registration = restartComposer.rememberedValue();
            if (registrationChanged || registration == companion.getEmpty()) {
                registration = new DisposableSetup(onBackPressedDispatcher, lifecycleOwner, backCallback, 1);
                restartComposer.updateRememberedValue(registration);
            }
            // DisposableEffect runs the registration and disposes the previous one when
            // lifecycleOwner or the dispatcher changes, or when this call leaves composition.
            EffectsKt.DisposableEffect(lifecycleOwner, onBackPressedDispatcher, (Function1) registration, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Both arguments are unchanged, so the previous output is kept.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the original arguments and flags so that this function
            // can be re-invoked alone on recomposition.
            restartScope.updateScope(new RestartLambda(enabled, onBack, changed, 1));
        }
    }
}
