// Stand-in for the private members of media3's ExoPlayerImpl and its ComponentListener (media3-exoplayer 1.5.1) that app/dispatch6/TaskRunner kinds 14 and 15 (copies of the video renderer's event-dispatch lambdas) read: reflection on the real objects.
package app.context

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.VideoRendererEventListener

private fun Any.declared(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The renderer event listener an event dispatcher forwards to (listener): the player's ComponentListener. */
val VideoRendererEventListener.EventDispatcher.delegate: WorkContext
    get() = WorkContext(declared(VideoRendererEventListener.EventDispatcher::class.java, "listener")!!)

/** An ExoPlayerImpl.ComponentListener. */
class WorkContext(private val target: Any) {
    /** The player that owns the listener (this$0). */
    val host: Host get() = Host(target.declared(target.javaClass, "this\$0")!!)

    /** An ExoPlayerImpl. */
    class Host(private val target: Any) {
        /** The player's listeners (listeners). */
        @Suppress("UNCHECKED_CAST")
        val listeners: ListenerSet<Player.Listener>
            get() = target.declared(target.javaClass, "listeners") as ListenerSet<Player.Listener>

        /** The player's analytics collector (analyticsCollector). */
        val dispatcher: DefaultAnalyticsCollector
            get() = target.declared(target.javaClass, "analyticsCollector") as DefaultAnalyticsCollector
    }
}
