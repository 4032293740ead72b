package dispatch;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Resumes a continuation through its dispatcher, unless its job was cancelled first.
 */
public final class CancellableResume {
    private CancellableResume() {
    }

    /** Resumes continuation with the successful result value. */
    public static void resume(Object value, Continuation continuation) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, value, null);
    }
}
