// Missing merged suspend-lambda class (R8 group; kind picks the body), written from its callers. Only kind 2 so far
// (app.coroutine.DispatchAction's else kind: the fetch path, which that body never takes, since its mode is always CachedMode;
// no member is named, so it does nothing). Kind 5 (app.coroutine.ActionHandler case 9, the selection text's hide timer) is not written yet.
package m1

import kotlin.coroutines.Continuation

class z0_2(val captured: Any?, completion: Continuation<Any?>?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}
