/*
 * Defines the messages the native side sends to the web layer as a kotlinx.serialization sealed
 * hierarchy. Every subtype passes a fixed flag to the base class, which is serialized under the
 * key showWebView and says whether the event should make the web view visible. Subtypes with
 * properties carry their payload alongside that flag, while objects carry only the flag.
 */
package com.talsarex.base.web_interop.event

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeToWebEvent( @SerialName(value = "showWebView") val enabled: Boolean) {
    @Serializable
    data object ShowConsent: NativeToWebEvent(enabled = true)

    @Serializable
    data object GoIntoForeground : NativeToWebEvent(enabled = true)

    @Serializable
    data object OpenCart : NativeToWebEvent(enabled = true)

    @Serializable
    data class OpenDetailPage(val variantId: String, @Required val restorationData: String = "{}") : NativeToWebEvent(enabled = true)

    @Serializable
    data class AddToCart(val variantId: String) : NativeToWebEvent(enabled = false)

    @Serializable
    data class OpenDetailPageWithUrl(val absoluteUrl: String) : NativeToWebEvent(enabled = true)

    @Serializable
    data class PushPermissionDecision(val permissionGranted: Boolean) : NativeToWebEvent(enabled = false)

    @Serializable
    data object GetWishList : NativeToWebEvent(enabled = false)

    @Serializable
    data object NavigateBackToSettings : NativeToWebEvent(enabled = false)

    @Serializable
    data object ReOpenSeldaRo : NativeToWebEvent(enabled = false)

    @Serializable
    data class NotifyFeatureCloseEvent(@Required val expectingWebNavigation: Boolean = true): NativeToWebEvent(enabled = false)

    @Serializable
    data object ShowMarketingCampaignDialog : NativeToWebEvent(enabled = false)

    @Serializable
    data class CloseSylaRex(val closeType: Map<String, String?>): NativeToWebEvent(enabled = true)

    @Serializable
    data class OpenSkinTypePageInWeb(val url: String): NativeToWebEvent(enabled = true)

    /**
     * Both subtypes show the web view, so this nested sealed level passes true to the base class.
     */
    @Serializable
    sealed class DataLayerEvent: NativeToWebEvent(enabled = true) {
        @Serializable
        data class TriggerView(val params: Map<String, String>): DataLayerEvent()

        @Serializable
        data class TriggerLink(val params: Map<String, String>): DataLayerEvent()
    }

    @Serializable
    data object EnvironmentChangeEvent: NativeToWebEvent(enabled = false)

    @Serializable
    data class UserIsInStoreEvent(val userIsInStore: Boolean): NativeToWebEvent(enabled = false)

    @Serializable
    data class SylaRexResult(val resultJson: String): NativeToWebEvent(enabled = false)

    @Serializable
    data class TenantChangeEvent(val newLocale: AppLocale): NativeToWebEvent(enabled = false)


}
