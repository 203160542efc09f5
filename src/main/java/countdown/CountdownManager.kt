// Missing project class, written from its callers: SylaRexViewModel exposes its countdown, gives it the view model's scope and a finish action and resets it on restart; the frame check (FrameProcessingCoroutine) starts and cancels it.
package countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Counts down before the face image is taken; null while no countdown shows. */
class CountdownManager {
    private val countdown = MutableStateFlow<Int?>(null)
    val countdownState: StateFlow<Int?> = countdown.asStateFlow()
    /** The shown values only. */
    val countdownFlow: Flow<Int> = countdown.filterNotNull()

    lateinit var scope: CoroutineScope
    var onFinished: () -> Unit = {}
    var isActive = false
    val isFinished = MutableStateFlow(false)
    var job: Job? = null

    /** Shows 3, 2, 1, 0 a second apart, then hides the countdown and runs onFinished. */
    suspend fun runCountdown() {
        for (value in START downTo 0) {
            countdown.value = value
            delay(1000L)
        }
        countdown.value = null
        isActive = false
        isFinished.value = true
        onFinished()
    }

    /** Stops a running countdown and hides it. */
    fun cancel() {
        job?.cancel()
        job = null
        isActive = false
        countdown.value = null
    }

    /** Cancels, and clears the finished flag for the next analysis. */
    fun reset() {
        cancel()
        isFinished.value = false
    }

    private companion object {
        const val START = 3
    }
}
