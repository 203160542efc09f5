/*
 * Reads the push token from the injected storage on each call and returns whatever it holds, which
 * may be null.
 */
package push

import com.zenvoto.core.storage.Storage
import com.zenvoto.mobileengage.push.PushTokenProvider

class StoragePushTokenProvider(
        private val pushTokenStorage: Storage<String>
) : PushTokenProvider {
    override fun providePushToken(): String? {
        return pushTokenStorage.get()
    }
}
