// Stand-in for an outside crash-monitoring SDK's uncaught-exception bridge (the SDK can't be had; no served library holds it) as TaskDispatcher kind 13 hands a thread's uncaught exception on to it.
package app.log

class UncaughtExceptionBridge(val handler: Handler) {
    /** Takes a thread's uncaught exception. */
    fun interface Handler {
        fun handleUncaughtException(thread: Thread, throwable: Throwable)
    }
}
