// Stand-in for the com.zenvoto SDK's dependency-container lookup under the name ZenvotoPushSynchronizer uses: the container PushSdk.setup made.
package app.dispatch

import pushsdk.PushSdk

object ComponentAccessor {
    @JvmStatic
    fun getComponent(): Any? = PushSdk.container
}
