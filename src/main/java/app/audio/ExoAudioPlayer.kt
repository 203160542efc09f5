/*
 * Lazily builds one ExoPlayer for instruction clips and offers stop and media-id helpers over it.
 * The player stays null until initializePlayer runs, and the owner may null it again.
 */
package app.audio

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.util.EventLogger
import app.preferences2.AppPreferences

class ExoAudioPlayer(
    val context: Context,
    val appPreferences: AppPreferences,
) {
    var player: ExoPlayer? = null
    val mediaSourceFactory: AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .build()

    fun getCurrentMediaId(): String? {
        return player?.currentMediaItem?.mediaId
    }

    fun stop() {
        player?.pause()
        // Clearing the items after pausing makes getCurrentMediaId return null until a new item is
        // set.
        player?.clearMediaItems()
    }

    fun initializePlayer() {
        if (player == null) {
            player = ExoPlayer.Builder(context)
                .setAudioAttributes(mediaSourceFactory, true)
                .build().apply {
                    prepare()
                }
            // EventLogger writes player events to logcat for debugging.
            player?.addAnalyticsListener(EventLogger())
        }
    }
}
