package app.internal;

import context.SuspendContinuation;
import coroutines.BaseCoroutine;
import dispatch.CancellableResume;
import lambdas.TwoArgFunction;
import values.UnitValue;

public abstract class CoroutineStarter {
    // Starts the block; a failure is reported to the completion and then rethrown.
    public static void startCoroutine(TwoArgFunction block, BaseCoroutine receiver, BaseCoroutine completion) {
        try {
            // The continuation is created and then intercepted, so the first resume goes through
            // the interceptor. Failures from either step also reach the catch.
            SuspendContinuation continuation = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, completion, block));
            CancellableResume.resume(UnitValue.INSTANCE, continuation);
        } catch (Throwable th) {
            // The completion learns of the failure before the caller does.
            completion.resumeWith(ResultSupport.createFailure(th));
            throw th;
        }
    }
}
