package app.internal;

import kotlin.ResultKt;

/**
 * Builds kotlin.Result values as a continuation receives them.
 */
final class ResultSupport {
    private ResultSupport() {
    }

    /** Returns the failed Result that holds th. */
    static Object createFailure(Throwable th) {
        return ResultKt.createFailure(th);
    }
}
