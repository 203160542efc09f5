/*
 * Continuation used by CurrentActivityHolder.awaitActivity: on resume it stores the result, sets
 * the top bit of resultFlags, then re-enters awaitActivity with itself.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return CurrentActivityHolder.awaitActivity(this);
    }
}
