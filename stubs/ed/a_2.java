// Stand-in for kotlin.ResultKt's throwOnFailure, which is internal to the stdlib for Kotlin callers.
package ed;

import kotlin.ResultKt;

public class a_2 {
    public static void Y(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
