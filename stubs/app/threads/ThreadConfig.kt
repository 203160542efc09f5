// Stand-in for Firebase's package-private CustomThreadFactory (firebase-common 21.0.0) as app/dispatch6/TaskRunner kind 6 (its copied new-thread lambda) reads it: the priority and StrictMode policy of its threads, by reflection on the real factory.
package app.threads

import android.os.StrictMode
import java.util.concurrent.ThreadFactory

class ThreadConfig(private val factory: ThreadFactory) {
    private fun declared(name: String) = factory.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(factory)

    /** The priority given to each thread (priority). */
    val priority: Int get() = declared("priority") as Int

    /** The thread policy set on each thread; null keeps the thread's own (policy). */
    val policy: StrictMode.ThreadPolicy? get() = declared("policy") as StrictMode.ThreadPolicy?
}
