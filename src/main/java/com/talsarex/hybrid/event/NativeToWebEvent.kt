/*
 * Declares a closed set of serializable event types that differ only in payload and in a fixed
 * showWebView flag. Each subtype passes a constant flag to the base constructor, so the event kind
 * decides the flag and whoever creates the event cannot set it.
 */
package com.talsarex.hybrid.event

import com.talsarex.base.locale.AppLocale
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, a when over it can be exhaustive, and kotlinx serialization can
 * encode any subtype polymorphically through the base type.
 */
@Serializable
sealed class NativeToWebEvent(val showWebView: Boolean) {

    // Specific event implementations

    @Serializable
    data class NotifyFeatureCloseEvent(
        val expectingWebNavigation: Boolean,
    ) : NativeToWebEvent(showWebView = false)

    @Serializable
    data class UserIsInStoreEvent(
        val userIsInStore: Boolean,
    ) : NativeToWebEvent(showWebView = false)

    /**
     * Values in closeType may be null, but keys may not.
     */
    @Serializable
    data class CloseSylaRex(
        val closeType: Map<String, String?>
    ) : NativeToWebEvent(showWebView = true)

    /**
     * The result stays an opaque string, so it is encoded as a JSON string value rather than as a
     * nested object.
     */
    @Serializable
    data class SylaRexResult(
        val resultJson: String,
    ) : NativeToWebEvent(showWebView = false)

    @Serializable
    data class AddToCart(
        val variantId: String,
    ) : NativeToWebEvent(showWebView = false)

    /**
     * This class compiles as serializable only if AppLocale is serializable too.
     */
    @Serializable
    data class TenantChangeEvent(
        val newLocale: AppLocale,
    ) : NativeToWebEvent(showWebView = false)

    @Serializable
    data class PushPermissionDecision(
        val permissionGranted: Boolean
    ) : NativeToWebEvent(showWebView = false)

    @Serializable
    data class OpenDetailPage(
        val variantId: String,
        val restorationData: String,
    ) : NativeToWebEvent(showWebView = true)

    @Serializable
    data class OpenDetailPageWithUrl(
        val absoluteUrl: String,
    ) : NativeToWebEvent(showWebView = true)

    /**
     * Events without a payload are data objects, so each is a single instance with a readable
     * toString.
     */
    @Serializable
    data object ShowConsent : NativeToWebEvent(showWebView = true)

    @Serializable
    data object ShowMarketingCampaignDialog : NativeToWebEvent(showWebView = false)

    @Serializable
    data object EnvironmentChangeEvent : NativeToWebEvent(showWebView = false)

    @Serializable
    data object NavigateBackToSettings : NativeToWebEvent(showWebView = false)

    @Serializable
    data object GoIntoForeground : NativeToWebEvent(showWebView = true)

    @Serializable
    data object GetWishList : NativeToWebEvent(showWebView = false)

    @Serializable
    data object OpenCart : NativeToWebEvent(showWebView = true)


    /**
     * Wraps data layer events into a sealed class.
     * A data layer event is either a triggerView or a triggerLink
     * carrying its parameters.
     */
    @Serializable
    sealed class DataLayerEvent(showWebView: Boolean = false) : NativeToWebEvent(showWebView) {

        // Neither data layer event passes a flag, so both take the default and always report
        // showWebView as false.
        @Serializable
        data class TriggerView(val params: Map<String, String>) : DataLayerEvent()

        @Serializable
        data class TriggerLink(val params: Map<String, String>) : DataLayerEvent()
    }
}
