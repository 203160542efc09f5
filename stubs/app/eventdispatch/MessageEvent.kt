// Stand-in for media3 DefaultAnalyticsCollector's event lambdas (media3-exoplayer 1.5.1) that app/dispatch6/TaskRunner kind 15 sends: kind 1 tells a listener that the video decoder [name] was released.
package app.eventdispatch

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

class MessageEvent(
    private val eventTime: AnalyticsListener.EventTime,
    private val name: String,
    private val kind: Int,
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            else -> listener.onVideoDecoderReleased(eventTime, name)
        }
    }
}
