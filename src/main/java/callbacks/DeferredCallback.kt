// Written from its one caller, com.getcapacitor.TaskDispatcher kind 7 (media3's audio track release): the task posted to the
// listener's handler once the track is released (kind 21, the only kind created).
package callbacks

import androidx.media3.exoplayer.audio.AudioSink

class DeferredCallback(
    private val listener: AudioSink.Listener,
    private val kind: Int,
    private val config: AudioSink.AudioTrackConfig?
) : Runnable {
    override fun run() {
        listener.onAudioTrackReleased(config!!)
    }
}
