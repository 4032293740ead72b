package app.internal;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.AbstractCoroutine;
import dispatch.CancellableResume;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public abstract class CoroutineStarter {
    // Starts the block; a failure is reported to the completion and then rethrown.
    public static void startCoroutine(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        try {
            // The continuation is created and then intercepted, so the first resume goes through
            // the interceptor. Failures from either step also reach the catch.
            Continuation continuation = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, completion, block));
            CancellableResume.resume(Unit.INSTANCE, continuation);
        } catch (Throwable th) {
            // The completion learns of the failure before the caller does.
            completion.resumeWith(ResultSupport.createFailure(th));
            throw th;
        }
    }
}
