// Stand-in for the com.zenvoto SDK's logger (the SDK is not served): writes a log entry's topic and data to Android's log.
package tm

import android.util.Log
import com.zenvoto.core.util.log.entry.LogEntry

class d_2 {
    fun log(level: a_2, entry: LogEntry) {
        Log.println(level.priority, "Zenvoto", "topic='" + entry.topic + "', data=" + entry.data)
    }

    companion object {
        @JvmStatic
        fun a(logger: d_2, level: a_2, entry: LogEntry) = logger.log(level, entry)
    }
}
