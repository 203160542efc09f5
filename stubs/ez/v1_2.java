// Stand-in for kotlinx.coroutines' internal TimeoutCoroutine: carries the timeout and the waiting continuation to a0_2.E.
package ez;

import kotlin.coroutines.Continuation;

public final class v1_2 {
    public final long millis;
    public final Continuation continuation;

    public v1_2(long millis, Continuation continuation) {
        this.millis = millis;
        this.continuation = continuation;
    }
}
