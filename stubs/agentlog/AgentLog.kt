// Stand-in for the com.evtetra agent's own log: writes to Android's log under the tag "EvtetraAgent", through the app's LogSink once one is set.
package agentlog

import android.util.Log
import logsink.LogSink

object AgentLog {
    private const val TAG = "EvtetraAgent"

    @JvmField
    @Volatile
    var logger: LogSink? = null

    private fun write(level: Int, message: String, error: Throwable? = null) {
        val sink = logger
        if (sink != null) sink.log(level, TAG, message, error) else if (error != null) Log.println(level, TAG, message + '\n' + Log.getStackTraceString(error)) else Log.println(level, TAG, message)
    }

    fun info(message: String) = write(Log.INFO, message)

    fun warn(message: String) = write(Log.WARN, message)

    fun error(message: String) = write(Log.ERROR, message)

    fun error(message: String, error: Throwable) = write(Log.ERROR, message, error)
}
