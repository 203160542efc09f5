// Missing project class, written from its callers: how a deeplink reached the app; value is the "type" sent to the web.
package app.deeplinking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talsarex.base.deeplinking.DeeplinkType")
enum class DeeplinkType(val value: String) {
    UNIVERSAL_LINK("universal_link"),
    PUSH("push"),
    PUSH_FOREGROUND("push_foreground"),
    INTERNAL("internal"),
}
