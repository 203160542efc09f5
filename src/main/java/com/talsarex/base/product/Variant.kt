/*
 * Holds one purchasable product variant, decoded from JSON through kotlinx.serialization and
 * passed between Android components as a Parcelable. JSON keys map onto constructor properties by
 * their SerialName, and defaults fill any absent key. The parcel form is written by hand:
 * writeToParcel emits every constructor property in declaration order, and CREATOR rebuilds the
 * object by reading the same sequence back as positional constructor arguments. Both sides must
 * change together, because the parcel holds no field names and one misplaced read shifts every
 * later value.
 */
package com.talsarex.base.product

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.talsarex.beauty_mirror.data.api.model.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import pricing.hasRedPrice

/**
 * With default Json settings, a missing key takes the default shown here, so a variant with no
 * availability key becomes UNAVAILABLE, while an explicit JSON null on a nullable property such as
 * availability gives null.
 */
@Serializable
data class Variant(
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("size")
    val size: String? = null,
    @SerialName("white_price")
    val whitePrice: Double? = null,
    @SerialName("red_price")
    val redPrice: Double? = null,
    @SerialName("card_price")
    val cardPrice: Double? = null,
    @SerialName("isSpecialOffer")
    val isSpecialOffer: Boolean = false,
    @SerialName("base_price")
    val basePrice: Double? = null,
    @SerialName("base_size")
    val baseSize: String? = null,
    @SerialName("currency")
    val currency: String? = null,
    @SerialName("deliveryDetails")
    val shippingDetails: ShippingDetails? = null,
    @SerialName("image_url")
    val imageUrl: String = "",
    @SerialName("imageUrls")
    val imageUrls: List<String> = emptyList(),
    @SerialName("detail_image_url")
    val detailImageUrl: String? = null,
    @SerialName("giveAway")
    val isGiveAway: Boolean = false,
    @SerialName("availability")
    val availability: Availability? = Availability.UNAVAILABLE,
    @SerialName("numberOfContentUnits")
    val numberOfContentUnits: Double = 0.0,
    @SerialName("contentUnit")
    val contentUnit: String = "",
    @SerialName("fullNameForTracking")
    val fullNameForTracking: String = "",
    @SerialName("engravable")
    val isEngravable: Boolean = false,
    @SerialName("hasGiveaway")
    val hasGiveaway: Boolean = false,
    @SerialName("giveawayDetails")
    val giveawayDetails: GiveAwayDetails? = null,
    @SerialName("kleck_url")
    val kleck_url: String? = null,
    @SerialName("engraveImageUrl")
    val engravablePreviewImageUrl: String? = null,
    @SerialName("webshopUrl")
    val webshopUrl: String? = null,
    @SerialName("flags")
    val flags: List<Flag> = emptyList(),
    @SerialName("isMarketplaceProduct")
    val fromMarketplace: Boolean = false,
    @SerialName("makeupProductType")
    val makeUpProductType: String? = null,
    @SerialName("vendorName")
    val vendor: String? = null,
    @SerialName("isInWishlist")
    val isInWishlist: Boolean? = false,
    @SerialName("shareableWebshopUrl")
    val shareableWebshopUrl: String? = null,
    @SerialName("addToCartPayload")
    val addToBasketPayload: MutableMap<String, String>? = null,
    @SerialName("dataLayer")
    val dataLayer: MutableMap<String, String>? = null,
    @SerialName("designTemplate")
    val designTemplate: DesignTemplate? = null,
    @SerialName("isBackfill")
    val isBackfill: Boolean? = null,
    @SerialName("finishFilters")
    val finishFilters: List<FinishFilter> = emptyList(),
    @SerialName("colorFilter")
    val colorFilter: String? = null,
    @SerialName("selverelRenderData")
    val selverelRenderData: JsonElement? = null,
    @SerialName("color")
    val color: RGBColor? = null,
    @SerialName("lowest_price")
    val lowestPrice30Days: Double? = null,
) : Parcelable {
    // Red price when it applies to this variant, otherwise the white price
    @SerialName("price")
    val displayPrice: Double? = when {
        // Evaluated once when the object is built, after every constructor property is set, so
        // copy and createFromParcel recompute it from the prices they receive; for that reason it
        // is not written to the parcel. For redPrice 9.99 and whitePrice 12.99 it is 9.99 when
        // hasRedPrice returns true and 12.99 otherwise.
        hasRedPrice(this) -> redPrice
        else -> whitePrice
    }

    // Always 0, so no special content flags are reported for this object.
    override fun describeContents() = 0

    // Nullable numbers, nested objects and nullable booleans are preceded by an int marker, 0 for
    // null and 1 for present, and the value follows only when present. Nullable strings need no
    // marker because Parcel.writeString stores null itself. Lists and maps carry their element
    // count before their elements.
    override fun writeToParcel(
        dest: Parcel,
        writeFlags: Int,
    ) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(size)
        // A whitePrice of 19.99 writes 1 and then 19.99. A null writes only 0, which the reader's
        // when branch sees without consuming a double.
        if (whitePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(whitePrice)
        }
        if (redPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(redPrice)
        }
        if (cardPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(cardPrice)
        }
        // Non-null booleans take one int, 1 for true and 0 for false; the reader treats any
        // non-zero int as true.
        dest.writeInt(if (isSpecialOffer) 1 else 0)
        if (basePrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(basePrice)
        }
        dest.writeString(baseSize)
        dest.writeString(currency)
        if (shippingDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested parcelables write their own fields inline, so the reader must hand the parcel
            // to the matching creator at exactly this point in the sequence.
            shippingDetails.writeToParcel(dest, writeFlags)
        }
        dest.writeString(imageUrl)
        // Read back with createStringArrayList, with a fallback to an empty list if that returns
        // null.
        dest.writeStringList(imageUrls)
        dest.writeString(detailImageUrl)
        dest.writeInt(if (isGiveAway) 1 else 0)
        if (availability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name and restored with Availability.valueOf,
            // which needs the name to match a constant of the enum on the reading side.
            dest.writeString(availability.name)
        }
        // numberOfContentUnits is non-null, so it is written raw without a presence marker.
        dest.writeDouble(numberOfContentUnits)
        dest.writeString(contentUnit)
        dest.writeString(fullNameForTracking)
        dest.writeInt(if (isEngravable) 1 else 0)
        dest.writeInt(if (hasGiveaway) 1 else 0)
        if (giveawayDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            giveawayDetails.writeToParcel(dest, writeFlags)
        }
        dest.writeString(kleck_url)
        dest.writeString(engravablePreviewImageUrl)
        dest.writeString(webshopUrl)
        // The count comes first so the reader knows how many Flag records to pull; an empty list
        // writes just 0.
        dest.writeInt(flags.size)
        flags.forEach { flag ->
            flag.writeToParcel(dest, writeFlags)
        }
        dest.writeInt(if (fromMarketplace) 1 else 0)
        dest.writeString(makeUpProductType)
        dest.writeString(vendor)
        if (isInWishlist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nullable booleans take two ints: false writes 1 then 0, true writes 1 then 1, and
            // null writes only 0.
            dest.writeInt(if (isInWishlist!!) 1 else 0)
        }
        dest.writeString(shareableWebshopUrl)
        if (addToBasketPayload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The layout is marker, size, then alternating key and value strings, so a map of "a"
            // to "1" writes 1, 1, "a", "1". The iteration order here becomes the insertion order
            // of the LinkedHashMap that the reader rebuilds.
            dest.writeInt(addToBasketPayload!!.size)
            addToBasketPayload!!.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeString(v)
            }
        }
        if (dataLayer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dataLayer!!.size)
            dataLayer!!.forEach { (k, v) ->
                dest.writeString(k)
                dest.writeString(v)
            }
        }
        if (designTemplate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            designTemplate.writeToParcel(dest, writeFlags)
        }
        if (isBackfill == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBackfill!!) 1 else 0)
        }
        // Uses the same count-then-items layout as flags, with each FinishFilter writing its own
        // fields inline.
        dest.writeInt(finishFilters.size)
        finishFilters.forEach { filter ->
            filter.writeToParcel(dest, writeFlags)
        }
        dest.writeString(colorFilter)
        // Written as its JSON text, so this slot must be read with readString and parsed back.
        dest.writeString(selverelRenderData?.toString())
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            color.writeToParcel(dest, writeFlags)
        }
        // lowestPrice30Days is the last slot. Anything appended after it here must also be read
        // after it at the end of createFromParcel.
        if (lowestPrice30Days == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lowestPrice30Days)
        }
    }

    // Android finds the creator through a static field named CREATOR, which @JvmField exposes
    // directly instead of behind a companion getter.
    companion object {
        // Reads the fields in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = object : Parcelable.Creator<Variant> {
            // Kotlin evaluates constructor arguments left to right, so these reads run in
            // parameter order. Because the arguments are positional, each value also lands in the
            // parameter at the same position, and it must match the type written in that slot.
            override fun createFromParcel(parcel: Parcel): Variant =
                Variant(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // Marker 0 means null and no double follows; any other marker reads the
                        // double written after it.
                        0 -> null
                        else -> parcel.readDouble()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readDouble()
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readDouble()
                    },
                    parcel.readInt() != 0,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readDouble()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcelableCreator<ShippingDetails>().createFromParcel(parcel)
                    },
                    parcel.readString() ?: "",
                    parcel.createStringArrayList() ?: arrayListOf(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    when (parcel.readInt()) {
                        // The fallback to UNAVAILABLE's name applies only if the string after a
                        // present marker reads back as null.
                        0 -> null
                        else -> Availability.valueOf(
                            parcel.readString() ?: Availability.UNAVAILABLE.name
                        )
                    },
                    parcel.readDouble(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcelableCreator<GiveAwayDetails>().createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    arrayListOf<Flag>().apply {
                        // The count written first drives repeat, and parcelableCreator supplies
                        // the Flag creator that reads each record's fields in turn.
                        repeat(
                            parcel.readInt()
                        ) {
                            add(parcelableCreator<Flag>().createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // Reads the second int only when the presence marker is non-zero, so the
                        // value comes back as true, false or null.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    parcel.readString(),
                    when (parcel.readInt()) {
                        // Rebuilt in write order; a key or value that reads back as null becomes
                        // an empty string.
                        0 -> null
                        else -> linkedMapOf<String, String>().apply {
                            repeat(
                                parcel.readInt()
                            ) {
                                put(
                                    parcel.readString() ?: "",
                                    parcel.readString() ?: ""
                                )
                            }
                        }
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> linkedMapOf<String, String>().apply {
                            repeat(
                                parcel.readInt()
                            ) {
                                put(
                                    parcel.readString() ?: "",
                                    parcel.readString() ?: ""
                                )
                            }
                        }
                    },
                    when (parcel.readInt()) {
                        // The nested creator consumes exactly the fields DesignTemplate wrote,
                        // which leaves the parcel positioned at the isBackfill marker.
                        0 -> null
                        else -> parcelableCreator<DesignTemplate>().createFromParcel(
                            parcel
                        )
                    },
                    when (parcel.readInt()) {
                        // Same two-int decoding as isInWishlist, restoring isBackfill as true,
                        // false or null.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    arrayListOf<FinishFilter>().apply {
                        repeat(
                            parcel.readInt()
                        ) {
                            // Reads as many FinishFilter records as the count written by
                            // writeToParcel, appending them in their original order.
                            add(parcelableCreator<FinishFilter>().createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString()?.let { Json.parseToJsonElement(it) },
                    when (parcel.readInt()) {
                        // The marker tells whether an RGBColor record follows; 0 leaves color null
                        // without touching the following slot.
                        0 -> null
                        else -> parcelableCreator<RGBColor>().createFromParcel(parcel)
                    },
                    when (parcel.readInt()) {
                        // Final slot, matching the lowestPrice30Days write at the end of
                        // writeToParcel.
                        0 -> null
                        else -> parcel.readDouble()
                    },
                )

            // Allocates an array of the requested size with every slot null, for the framework to
            // fill through createFromParcel.
            override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
        }
    }
}
