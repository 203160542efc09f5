// Missing project class, written from its caller (PaymentPlugin.openBrowserWithPost): the call's options, {"data": {"postUrl", "postParamsJsonString"}}.
package com.talsarex.main.payment

import kotlinx.serialization.Serializable

@Serializable
class PostResponse(val data: Data) {

    @Serializable
    class Data(val postUrl: String, val postParamsJsonString: String)
}
