// Missing project class, written from its callers (the web-bridge plugins): the app's coroutine scopes, one per process.
package di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Provider

interface CoroutinesEntryPoint {
    /** Work that touches views or the bridge; runs on the main thread. */
    fun mainScope(): CoroutineScope

    /** Work that must outlive a screen, such as a login started from the web. */
    fun applicationScope(): CoroutineScope

    /** The scope of the signed-in session, handed out on each get(). */
    val sessionProvider: Provider<CoroutineScope>

    companion object {
        private val instance: CoroutinesEntryPoint by lazy {
            object : CoroutinesEntryPoint {
                private val main = MainScope()
                private val application = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                private val session = CoroutineScope(SupervisorJob() + Dispatchers.Main)
                override val sessionProvider = Provider { session }
                override fun mainScope() = main
                override fun applicationScope() = application
            }
        }

        fun get(): CoroutinesEntryPoint = instance
    }
}
