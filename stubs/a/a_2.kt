// Stand-in for the com.zenvoto SDK's dependency-container lookup (the SDK can't be had): the container PushSdk.setup made, null before.
package a

import pushsdk.PushSdk

object a_2 {
    @JvmStatic
    fun A(): Any? = PushSdk.container
}
