// Stand-in for media3's AudioCapabilitiesReceiver as its HDMI plug receiver (MultiEventReceiver flag 0) reads it; the library keeps
// these members private: the audio attributes, the routed device, and handing new capabilities to the listener.
package app.receiver

import adapter.Adapter
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver

class PushConsumer(
    private val listener: AudioCapabilitiesReceiver.Listener,
    @JvmField var dataSource: AudioAttributes = AudioAttributes.DEFAULT,
    @JvmField var adapter: Adapter = Adapter(null),
) {
    var audioCapabilities: AudioCapabilities? = null
        private set

    /** The listener hears of new capabilities only when they differ from the last ones. */
    fun dispatch(capabilities: AudioCapabilities) {
        if (capabilities != audioCapabilities) {
            audioCapabilities = capabilities
            listener.onAudioCapabilitiesChanged(capabilities)
        }
    }
}
