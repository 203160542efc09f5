// Stand-in for kotlinx.coroutines builder calls (launch, delay, withContext, runBlocking, withTimeout) in the form Kotlin callers use with hand-written Function2 blocks and continuations.
package ez;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.TimeoutKt;

public final class a0_2 {
    private a0_2() {
    }

    /** launch(scope, context, start = DEFAULT, block); bit 1 of mask: no context given, bit 2: default start. */
    public static Job y(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }

    public static Object k(long millis, Continuation continuation) {
        return DelayKt.delay(millis, continuation);
    }

    public static Object J(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    public static Object C(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }

    /** withTimeout(timeout.millis, block), continuing timeout's continuation. */
    public static Object E(v1_2 timeout, Function2 block) {
        return TimeoutKt.withTimeout(timeout.millis, block, timeout.continuation);
    }
}
