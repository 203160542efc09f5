// Stand-in for the com.zenvoto SDK's dependency-injection holder (the SDK is not served): b is the container PushSdk.setup made, null before.
package wl

import pushsdk.PushSdk

object a_2 {
    @JvmStatic
    val b: Any?
        get() = PushSdk.container
}
