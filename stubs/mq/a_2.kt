// Stand-in for the com.zenvoto SDK's container accessor (the SDK is not served): q() hands out the container PushSdk.setup made.
package mq

import pushsdk.PushSdk

object a_2 {
    @JvmStatic
    fun q(): Any? = PushSdk.container
}
