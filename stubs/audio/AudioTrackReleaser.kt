// Reflection stand-in for the private static release state of media3 1.5.1's DefaultAudioSink (releaseExecutorLock, pendingReleaseCount, releaseExecutor) that com.getcapacitor.TaskDispatcher's copy of its release task (kind 7) reads and writes.
package audio

import androidx.media3.exoplayer.audio.DefaultAudioSink
import java.util.concurrent.ScheduledExecutorService

object AudioTrackReleaser {
    private fun field(name: String) = DefaultAudioSink::class.java.getDeclaredField(name).apply { isAccessible = true }

    @JvmStatic
    val releaseLock: Any
        get() = field("releaseExecutorLock").get(null)

    @JvmStatic
    var pendingReleaseCount: Int
        get() = field("pendingReleaseCount").getInt(null)
        set(value) = field("pendingReleaseCount").setInt(null, value)

    @JvmStatic
    var releaseExecutor: ScheduledExecutorService?
        get() = field("releaseExecutor").get(null) as ScheduledExecutorService?
        set(value) = field("releaseExecutor").set(null, value)
}
