// Stand-in for the com.zenvoto SDK's device-info start action (the SDK is not served), whose job TaskRunner kind 16 runs: the stored device-info payload, the device info now, and the client service that sends it.
package app.client

import com.zenvoto.core.storage.Storage
import com.zenvoto.mobileengage.client.ClientServiceInternal

class ClientHolder(
    val storage: Storage<String?>,
    val deviceInfo: DeviceInfoSource,
    val clientService: ClientServiceInternal,
) {
    /** The device info as the SDK sends it. */
    fun interface DeviceInfoSource {
        fun payload(): String
    }
}
