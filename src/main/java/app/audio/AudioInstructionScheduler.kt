/*
 * Queues audio instructions and plays them one at a time through ExoPlayer, skipping those the
 * validator says no longer apply. enqueue either adds a queueable instruction or clears the queue
 * and plays a non-queueable one at once. It then makes sure the polling loop and speechEngine's
 * periodic check are running in ioScope. Every two seconds the loop plays the first still-valid
 * instruction on the main dispatcher and waits out its duration. stop cancels both jobs and
 * empties the queue; release also frees and nulls the player.
 */
package app.audio

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.coroutine.scopes.CoroutineScopes
import app.dispatchers.DispatcherProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.AudioPlayerHolder

class AudioInstructionScheduler(
    val audioPlayer: ExoAudioPlayer,
    val coroutineScopes: CoroutineScopes,
    val playerHolder: DispatcherProvider,
    val audioInstructionIssueValidator: AudioInstructionIssueValidator,
    val lifecycleHolder: AudioPlayerHolder,
    val speechEngine: AudioInstructionScheduler2,
    val audioInstructionActiveStateRepository: AudioInstructionStateRepository,
) {
    /**
     * CopyOnWriteArrayList lets the loop iterate a snapshot while enqueue adds entries and the
     * loop removes them, without ConcurrentModificationException.
     */
    val pendingInstructions = CopyOnWriteArrayList<FutureErrorConsumer>()
    var prepareJob: Job? = null
    var playbackJob: Job? = null

    val activeStateFlow: StateFlow<Boolean> = audioInstructionActiveStateRepository.activeStateFlow

    suspend fun runPeriodicPlayback() {
        delay(QUEUE_POLL_INTERVAL_MS)
        while (true) {
            // At most one still relevant instruction is played per polling cycle
            for (instruction in pendingInstructions) {
                if (!audioInstructionIssueValidator.shouldIssue(instruction)) {
                    pendingInstructions.remove(instruction)
                    continue
                }
                // playCloseIssue touches the player, so it runs on the main dispatcher rather than
                // in ioScope.
                withContext(playerHolder.main) {
                    playCloseIssue(instruction)
                }
                // Joining this delay job blocks the loop for the clip's length, so clips don't
                // overlap. A played instruction stays in the list and plays again each cycle while
                // shouldIssue keeps returning true.
                val job = coroutineScopes.ioScope.launch {
                    delay(instruction.durationMillis)
                }
                playbackJob = job
                job.join()
                break
            }
            delay(QUEUE_POLL_INTERVAL_MS)
        }
    }

    suspend fun enqueue(instruction: FutureErrorConsumer?) {
        // When auto-read is off or suppressed, the call shuts down queued audio and both loops
        // instead of adding anything.
        if (!activeStateFlow.value) {
            stop()
            return
        }
        if (instruction != null) {
            if (instruction.isQueueable) {
                // Entries are deduplicated by id, so enqueuing the same instruction twice leaves a
                // single entry.
                if (pendingInstructions.find { it.id == instruction.id } == null) {
                    pendingInstructions.add(instruction)
                }
            } else {
                // A non-queueable instruction discards the whole queue and is played directly on
                // the caller's context.
                pendingInstructions.clear()
                playCloseIssue(instruction)
            }
        }
        // The job belongs to ioScope and not to coroutineScope, so this returns right after
        // launching; the isActive check keeps at most one polling loop.
        if (prepareJob?.isActive != true) {
            coroutineScope {
                prepareJob = coroutineScopes.ioScope.launch {
                    runPeriodicPlayback()
                }
            }
        }
        speechEngine.onComplete = { stop() }
        if (speechEngine.playbackJob?.isActive != true) {
            coroutineScope {
                speechEngine.playbackJob = coroutineScopes.ioScope.launch {
                    speechEngine.checkIssuesPeriodically()
                }
            }
        }
    }

    fun playCloseIssue(audioInstruction: FutureErrorConsumer) {
        val instructionId = audioInstruction.id
        val currentPlayer = lifecycleHolder.audioPlayer
        currentPlayer.initializePlayer()
        val exoPlayer = currentPlayer.player
        // When the player is missing or busy, the interrupt rules below decide whether to replace
        // the current clip; an idle player always takes the new one.
        if (exoPlayer == null || exoPlayer.isPlaying) {
            // Exit early if the file is already playing
            if (currentPlayer.getCurrentMediaId() == instructionId) return
            // A playing clip counts as exclusive when its media id equals ExclusiveAudio's simple
            // class name.
            val exclusiveId = ExclusiveAudio::class.java.simpleName
            // Decides whether the new instruction may interrupt the one currently playing
            val interrupts = audioInstruction is ExclusiveAudio ||
                (currentPlayer.getCurrentMediaId() == exclusiveId && audioInstruction is OverrideAudio) ||
                audioInstruction is InterruptAudio ||
                audioInstruction is OverrideAudio ||
                audioInstruction is ForcedAudio ||
                (audioInstruction.isQueueable && currentPlayer.getCurrentMediaId() != exclusiveId)
            // Example: a plain queueable instruction does not replace an exclusive clip, but an
            // OverrideAudio one does.
            if (!interrupts) return
        }
        audioPlayer.initializePlayer()
        audioPlayer.player?.setMediaItem(
            MediaItem.Builder()
                .setMediaId(instructionId)
                .setUri(
                    Uri.parse(
                        "asset:///audio_instructions/" +
                            audioPlayer.appPreferences.appLocale.language.code.lowercase() +
                            "/" + audioInstruction.fileName
                    )
                )
                .build()
        )
        // A player that finished its last clip stays in STATE_ENDED; seeking to the default
        // position lets play start the new clip from the beginning.
        if (audioPlayer.player?.playbackState == Player.STATE_ENDED) {
            audioPlayer.player?.seekToDefaultPosition()
        }
        val player = audioPlayer.player
        if (player != null) {
            // play is requested only when the player isn't already running.
            if (player.isPlaying) return
            audioPlayer.player?.play()
        }
    }

    fun stop() {
        // Cancelling prepareJob ends runPeriodicPlayback at its next suspension point, including a
        // pending join or delay.
        prepareJob?.cancel()
        speechEngine.playbackJob?.cancel()
        speechEngine.onComplete = null
        pendingInstructions.clear()
        audioPlayer.stop()
    }

    fun release() {
        stop()
        // The player is nulled after release, so the next initializePlayer builds a fresh one.
        audioPlayer.player?.release()
        audioPlayer.player = null
    }

    companion object {
        /**
         * Used for both the initial wait and the gap between polling cycles.
         */
        private const val QUEUE_POLL_INTERVAL_MS = 2000L
    }
}
