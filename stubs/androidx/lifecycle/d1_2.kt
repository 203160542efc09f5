// Stand-in for lifecycle's ServiceLifecycleDispatcher.DispatchRunnable (internal in Kotlin): dispatches one event to the registry, once.
package androidx.lifecycle

class d1_2(private val registry: LifecycleRegistry, val event: Lifecycle.Event) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
