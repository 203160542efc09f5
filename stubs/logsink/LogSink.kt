// Stand-in for the com.evtetra agent's log output: writes the agent's messages to Android's log (the agent's option flags are kept, none changes the output here).
package logsink

import android.util.Log

class LogSink(val options: Int) {
    /** Writes one message; levels are android.util.Log priorities (VERBOSE 2 … ERROR 6). */
    fun log(level: Int, tag: String, message: String, error: Throwable? = null) {
        Log.println(level, tag, if (error == null) message else message + '\n' + Log.getStackTraceString(error))
    }
}
