// Stand-in for the com.zenvoto SDK's client service (the SDK is not served): only the member the app calls.
package com.zenvoto.mobileengage.client

import com.zenvoto.core.api.result.CompletionListener

interface ClientServiceInternal {
    /** Sends this device's info to the SDK's backend; [completionListener] is told the outcome. */
    fun trackDeviceInfo(completionListener: CompletionListener?)
}
