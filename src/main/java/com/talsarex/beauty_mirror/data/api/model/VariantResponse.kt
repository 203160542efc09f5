/*
 * Describes one product variant as decoded from the API with kotlinx.serialization and handed
 * between Android components as a Parcelable. Every constructor field has a default, so keys
 * missing from the JSON keep those defaults, and SerialName maps several JSON keys to differently
 * named properties. The render data crosses Parcels through JsonElementParceler, which turns it
 * into JSON text and back.
 */
package com.talsarex.beauty_mirror.data.api.model

import android.os.Parcel
import android.os.Parcelable
import pricing.hasRedPrice
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.talsarex.beauty_mirror.data.api.model.Availability

/**
 * Parcelize writes the constructor properties and rebuilds the object through the primary
 * constructor, so displayPrice, which is left out of the Parcel, is computed again from the
 * restored redPrice and whitePrice. A missing availability key gives UNAVAILABLE, but an explicit
 * null in the JSON still gives null because the type is nullable.
 */
@Parcelize
@Serializable
data class VariantResponse(
    val id: String = "",
    val name: String = "",
    val size: String? = null,
    @SerialName("white_price")
    val whitePrice: Double? = null,
    @SerialName("red_price")
    val redPrice: Double? = null,
    @SerialName("card_price")
    val cardPrice: Double? = null,
    val isSpecialOffer: Boolean = false,
    @SerialName("base_price")
    val basePrice: Double? = null,
    @SerialName("base_size")
    val baseSize: String? = null,
    val currency: String? = null,
    @SerialName("deliveryDetails")
    val shippingDetails: ShippingDetails? = null,
    @SerialName("image_url")
    val imageUrl: String = "",
    @SerialName ("imageUrls")
    val imageUrls: List<String> =  emptyList(),
    @SerialName("detail_image_url")
    val detailImageUrl: String? = null,
    @SerialName("giveAway")
    val isGiveAway: Boolean = false,
    val availability: Availability? = Availability.UNAVAILABLE,
    val numberOfContentUnits: Double = 0.0,
    val contentUnit: String = "",
    val fullNameForTracking: String = "",
    @SerialName("engravable")
    val isEngravable: Boolean = false,
    val hasGiveaway: Boolean = false,
    val giveawayDetails: GiveAwayDetails? = null,
    @SerialName("kleck_url")
    val kleck_url: String? = null,
    @SerialName("engraveImageUrl")
    val engravablePreviewImageUrl: String? = null,
    val webshopUrl: String? = null,
    val flags: List<Flag> = emptyList(),
    @SerialName("isMarketplaceProduct")
    val fromMarketplace: Boolean = false,
    @SerialName("makeupProductType")
    val makeUpProductType: String? = null,
    @SerialName("vendorName")
    val vendor: String? = null,
    val isInWishlist: Boolean? = false,
    val shareableWebshopUrl: String? = null,
    @SerialName("addToCartPayload")
    val addToBasketPayload: Map<String, String>? = null,
    val dataLayer: Map<String, String>? = null,
    @SerialName("designTemplate")
    val designTemplateResponse: DesignTemplateResponse? = null,
    val isBackfill: Boolean? = null,
    @SerialName("finishFilters")
    val finishFilterResponses: List<FinishFilterResponse> = emptyList(),
    val colorFilter: String? = null,
    val selverelRenderData: @WriteWith<JsonElementParceler> JsonElement? = null,
    val color: RGBColor? = null,
    @SerialName("lowest_price")
    val lowestPrice30Days: Double? = null,
) : Parcelable {

    // Red price when the helper reports it applies to this variant, otherwise the white price
    @IgnoredOnParcel
    @SerialName(value = "price")
    val displayPrice: Double? = if (hasRedPrice(this)) redPrice else whitePrice
}

// Parcels the render data as its JSON text, as Variant does; a raw value cannot be marshalled.
object JsonElementParceler : Parceler<JsonElement?> {
    /**
     * Reads the string that write stored: a null string, written for a null element, gives null
     * without parsing, and any other text is parsed as JSON.
     */
    override fun create(parcel: Parcel): JsonElement? = parcel.readString()?.let { Json.parseToJsonElement(it) }

    /**
     * toString on a JsonElement gives its JSON text, so create can parse that text back into an
     * equal element.
     */
    override fun JsonElement?.write(parcel: Parcel, flags: Int) = parcel.writeString(this?.toString())
}
