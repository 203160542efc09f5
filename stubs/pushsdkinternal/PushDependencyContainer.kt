// Stand-in for the com.zenvoto push SDK's dependency container: what PushSdk.setup made (the client id of this install, the setup configuration, its logger).
package pushsdkinternal

import android.content.Context
import pushsdkconfig.PushSdkConfig
import java.util.UUID

class PushDependencyContainer(val config: PushSdkConfig) {
    val clientIdProvider = ClientIdProvider(config.application)

    /** The SDK's logger. */
    val logger = tm.d_2()

    /** The SDK's id of this install: made once and kept in the SDK's preferences. */
    class ClientIdProvider(private val context: Context) {
        fun getClientId(): String {
            val preferences = context.getSharedPreferences("zenvoto_push_sdk", Context.MODE_PRIVATE)
            return preferences.getString("client_id", null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString("client_id", it).apply()
            }
        }
    }
}
