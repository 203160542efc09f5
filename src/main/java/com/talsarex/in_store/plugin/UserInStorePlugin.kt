// Missing project class, written from its callers (MultiEventReceiver, MultiActionContinuation) and UserInStoreOptions: tells the web whether the user is in a store.
package com.talsarex.in_store.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.serialization.json.Json

@CapacitorPlugin(name = "UserInStorePlugin")
class UserInStorePlugin : Plugin() {

    fun isInStore(isInStore: Boolean) {
        notifyListeners(EVENT_IS_IN_STORE, JSObject(Json.encodeToString(UserInStoreOptions.serializer(), UserInStoreOptions(isInStore))))
    }

    private companion object {
        const val EVENT_IS_IN_STORE = "isInStore"
    }
}
