// Stand-in for R8's merged media3 audio-event runnables: kind 1 tells the listener the audio renderer was disabled.
package audio

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import app.common2.MultiRoleHolder

class AudioEventRunnable(val owner: MultiRoleHolder, val counters: DecoderCounters, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner.secondary as AudioRendererEventListener).onAudioDisabled(counters)
            else -> throw IllegalStateException("No audio event for kind $kind")
        }
    }
}
