package app.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's coroutine intrinsics, in the argument order CoroutineStarter uses.
 */
final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** Creates the coroutine of block with receiver, not yet started and not intercepted. */
    static Continuation createUnintercepted(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** Returns the continuation wrapped by the interceptor of its context, if any. */
    static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
