// Stand-in for the com.evtetra agent's own log: writes to Android's log under the tag "EvtetraAgent".
package agentlog

import android.util.Log

object AgentLog {
    private const val TAG = "EvtetraAgent"

    fun info(message: String) = Log.i(TAG, message)

    fun warn(message: String) = Log.w(TAG, message)

    fun error(message: String) = Log.e(TAG, message)

    fun error(message: String, error: Throwable) = Log.e(TAG, message, error)
}
