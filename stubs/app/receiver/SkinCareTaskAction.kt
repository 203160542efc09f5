// Stand-in for media3's AudioCapabilities.getCapabilitiesInternal(context, intent, attributes, device), which the library keeps
// package-private: it hands on to the public AudioCapabilities.getCapabilities, which reads the current HDMI state itself.
package app.receiver

import adapter.Adapter
import android.content.Context
import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities

object SkinCareTaskAction {
    @JvmStatic
    fun fromIntent(context: Context, intent: Intent?, attributes: AudioAttributes, device: Adapter): AudioCapabilities =
        AudioCapabilities.getCapabilities(context, attributes, device.audioDeviceInfo)
}
