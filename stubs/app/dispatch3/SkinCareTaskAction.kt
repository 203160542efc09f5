// Stand-in for CameraX's package-private ChainingListenableFuture (camera-core 1.5.3) as app/dispatch3/DispatchRunnable kind 14 (a copy of its output-future listener) reads it: reflection on the real future, which the caller wraps.
package app.dispatch3

import java.util.concurrent.Future

class SkinCareTaskAction<V>(private val target: Future<V>) {
    private fun declared(name: String) = generateSequence<Class<*>>(target.javaClass) { it.superclass }
        .first { c -> c.declaredFields.any { it.name == name } }.getDeclaredField(name).also { it.isAccessible = true }

    /** The completer of the chained future (FutureChain.mCompleter). */
    val completer: Any? get() = declared("mCompleter").get(target)

    /** The output future being waited for (mOutputFuture). */
    var pendingFuture: Any?
        get() = declared("mOutputFuture").get(target)
        set(value) = declared("mOutputFuture").set(target, value)

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = target.cancel(mayInterruptIfRunning)
}
