// Missing project class, written from its caller: SkinCareActivity registers it for Settings.System changes and collects volumeChanges into the skin view model.
package audio

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the music stream's volume: starts with the current value and, on each settings change,
 * reads it again; repeated equal values are not emitted.
 */
class VolumeObserver(private val audioManager: AudioManager) : ContentObserver(Handler(Looper.getMainLooper())) {

    private val volume = MutableStateFlow(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))

    val volumeChanges: StateFlow<Int> = volume.asStateFlow()

    override fun onChange(selfChange: Boolean) {
        volume.value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
