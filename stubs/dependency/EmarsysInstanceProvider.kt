// Stand-in for the com.zenvoto SDK's dependency-container lookup (the SDK can't be had): the container PushSdk.setup made, null before.
package dependency

import pushsdk.PushSdk

object EmarsysInstanceProvider {
    @JvmStatic
    fun instance(): Any? = PushSdk.container
}
