// Stand-ins for media3's VideoSink.Listener (first frame / dropped frame) and the MediaCodecVideoRenderer state those callbacks touch (private there).
package video

import com.talsarex.appstart.domain.VideoEventDispatcher

interface FrameListener {
    fun onFirstFrameRendered()

    fun onFrameDropped()
}

abstract class VideoRenderer(@JvmField val eventDispatcher: VideoEventDispatcher) {
    @JvmField
    var outputSurface: Any? = null

    @JvmField
    var renderedFirstFrame: Boolean = false

    abstract fun updateDroppedBufferCounters(droppedInputBufferCount: Int, droppedDecoderBufferCount: Int)
}
