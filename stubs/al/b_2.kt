// Stand-in for the com.zenvoto SDK's clear-contact call (kind 0 Mobile Engage, 1 Predict; its servers can't be had): drops the contact the SDK keeps for this install and reports the outcome.
package al

import pushsdk.PushSdk

class b_2(private val onResult: (Throwable?) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val error = runCatching {
            val container = checkNotNull(PushSdk.container) { "Zenvoto SDK is not set up" }
            container.config.application.getSharedPreferences("zenvoto_push_sdk", 0).edit()
                .remove(if (kind == 0) "contact_field_value" else "predict_contact_id").apply()
        }.exceptionOrNull()
        onResult(error)
    }
}
