/*
 * Polls the audio player while an instruction plays and cuts it short once its issue no longer
 * holds. start launches the polling loop on the IO scope and keeps its Job in playbackJob. The
 * loop never ends by itself, so cancelling that job is the only way to stop it. Every read of the
 * player, every validator check and every call to onComplete runs inside queueHolder.queue.
 */
package app.audio

import app.coroutine.scopes.CoroutineScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import queue.QueueHolder

class AudioInstructionScheduler2(
    private val audioInstructionIssueValidator: AudioInstructionIssueValidator,
    private val queueHolder: QueueHolder,
    private val coroutineScopes: CoroutineScopes,
    private val audioPlayer: ExoAudioPlayer
) {
    var playbackJob: Job? = null
    var onComplete: (() -> Unit)? = null

    suspend fun start() {
        withContext(queueHolder.queue) {
            // launch returns at once, so start only waits for the switch to the queue context and
            // this assignment, not for the loop.
            playbackJob = coroutineScopes.ioScope.launch { checkIssuesPeriodically() }
        }
    }

    // Every 500 ms, stops the playing instruction once its issue no longer applies.
    suspend fun checkIssuesPeriodically() {
        while (true) {
            delay(500L)
            withContext(queueHolder.queue) {
                // The media id is matched against simple class names. Any other id, including
                // null, maps to null and that tick does nothing.
                val currentIssue = when (audioPlayer.getCurrentMediaId()) {
                    FrontalPositioningAudio::class.java.simpleName -> FrontalPositioningAudio()
                    IssueToFarAudio::class.java.simpleName -> IssueToFarAudio()
                    IssueToCloseAudio::class.java.simpleName -> IssueToCloseAudio()
                    LightIssueOverExposedAudio::class.java.simpleName -> LightIssueOverExposedAudio()
                    LightIssueUnderExposedAudio::class.java.simpleName -> LightIssueUnderExposedAudio()
                    LightIssueUnevenAudio::class.java.simpleName -> LightIssueUnevenAudio()
                    else -> null
                }
                currentIssue?.let {
                    if (!audioInstructionIssueValidator.shouldIssue(it)) {
                        audioPlayer.stop()
                        // The loop keeps running after stopping, so onComplete is called from
                        // inside the queue context on a later tick too, if a matching id is still
                        // reported.
                        onComplete?.invoke()
                    }
                }
            }
        }
    }

    companion object
}
