/*
 * Creates a coroutine from a two-argument block bound to a receiver and completion, routes it
 * through its context's dispatcher, and resumes it in cancellable mode.
 */
package app.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineStarter {
    // Starts the block; a failure is reported to the completion and then rethrown.
    public static void startCoroutine(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        try {
            // The coroutine is built unintercepted and then intercepted, so resuming goes through
            // the dispatcher instead of running the block directly on this thread.
            Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(continuation, Unit.INSTANCE, null);
        } catch (Throwable th) {
            // The completion sees the failure before the caller does.
            completion.resumeWith(ResultKt.createFailure(th));
            throw th;
        }
    }
}
