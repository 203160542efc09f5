// Stand-in for the com.zenvoto SDK's feature registry (the SDK is not served): a feature is on when PushSdk.setup got what it needs.
package yl

import pushsdk.PushSdk

object a_2 {
    /** Mobile Engage needs an application code, Predict a merchant id; nothing is on before setup. */
    @JvmStatic
    fun c(feature: cl.a_2): Boolean {
        val config = PushSdk.container?.config ?: return false
        return when (feature) {
            cl.a_2.MOBILE_ENGAGE -> !config.applicationCode.isNullOrBlank()
            cl.a_2.PREDICT -> !config.merchantId.isNullOrBlank()
        }
    }
}
