// Stand-in for the coroutines scope builder called with a hand-made continuation: hands on to coroutineScope.
package scopes;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ScopeBuilders {
    private ScopeBuilders() {
    }

    public static Object runInScope(Function2<? super CoroutineScope, ? super Continuation<Object>, ?> block, Continuation<?> continuation) {
        return CoroutineScopeKt.coroutineScope((Function2) block, (Continuation) continuation);
    }
}
