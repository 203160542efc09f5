// Stand-in for the com.zenvoto SDK's dependency-container lookup (the SDK can't be had): the container PushSdk.setup made, null before.
package f0

import pushsdk.PushSdk

object g_2 {
    @JvmStatic
    fun G(): Any? = PushSdk.container
}
