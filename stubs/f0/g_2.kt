// Stand-in for the com.zenvoto SDK's dependency-container lookup (the SDK can't be had): the container PushSdk.setup made, null before.
package f0

import pushsdk.PushSdk

object g_2 {
    @JvmStatic
    fun G(): Any? = PushSdk.container

    /** The SDK's debug log line. */
    @JvmStatic
    fun C(message: String) {
        android.util.Log.d("PushSdk", message)
    }

    /** The SDK's error log line. */
    @JvmStatic
    fun u(message: String, error: Throwable) {
        android.util.Log.e("PushSdk", message, error)
    }
}
