// Stand-in for kotlinx.coroutines builder calls (delay, withContext) in the form Kotlin callers use with hand-written Function2 blocks and continuations.
package ez;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;

public final class a0_2 {
    private a0_2() {
    }

    public static Object k(long millis, Continuation continuation) {
        return DelayKt.delay(millis, continuation);
    }

    public static Object J(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }
}
