// Stand-in for the com.zenvoto SDK's log level (the SDK is not served), with the Android log priority each writes at.
package tm

import android.util.Log

enum class a_2(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    ERROR(Log.ERROR)
}
