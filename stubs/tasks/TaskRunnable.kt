// Stand-in for R8's merged CameraX runnables: kind 11 reports a closed surface to a session's error listener.
package tasks

import androidx.camera.core.impl.SessionConfig

class TaskRunnable(val first: Any?, val kind: Int, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (first as SessionConfig.ErrorListener).onError(
                second as SessionConfig,
                SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET
            )
            else -> throw IllegalStateException("No task for kind $kind")
        }
    }
}
