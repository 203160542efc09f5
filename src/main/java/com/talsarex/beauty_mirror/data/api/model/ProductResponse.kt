/*
 * Holds one product record decoded from JSON through kotlinx.serialization, where SerialName maps
 * some snake_case keys onto camelCase properties, and copies it through an Android Parcel with a
 * hand-written format. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, with the same presence markers and size prefixes. A field added to one
 * side must be added to the other at the same position, or every later read is shifted. Nested
 * types are written with their own writeToParcel and read back through parcelableCreator or their
 * CREATOR.
 */
package com.talsarex.beauty_mirror.data.api.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key decodes to null, false, an empty
 * list or an empty string for that property instead of failing.
 */
@Serializable
data class ProductResponse(
    val id: String? = null,
    val category: String? = null,
    @SerialName("product_type")
    val productType: String? = null,
    val line: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val brandId: String? = null,
    @SerialName("items")
    val variantResponses: List<VariantResponse> = emptyList(),
    val variantsKlecksInfo: List<ColorBubble>? = emptyList(),
    val articleReview: ArticleReview? = null,
    val limited: Boolean = false,
    val isNew: Boolean = false,
    val exclusive: Boolean = false,
    val prodsysTracking: String = "",
    @SerialName("douglas_only")
    val douglasOnly: Boolean = false,
    @SerialName("douglas_cart_price")
    val douglasCardPrice: Boolean = false,
    val selected: Boolean = false,
    val materialGroup: String? = null,
    val notForOnlineProductReservation: Boolean = false,
    val pantone: Pantone? = null,
    val variantsDistinction: String? = null,
    @SerialName("brand_image")
    val brandImage: String? = null,
    val bulletsInformation: List<BulletsInformation>? = null,
    val description: String? = null,
    val isSponsored: Boolean? = false,
    val trackingDescriptors: Map<String, TrackingDescriptor>? = null,
    val costsForEngraving: Double? = null,
    val directions: String? = null,
    val ingredients: String? = null,
    val flags: List<Flag> = emptyList(),
    @SerialName("designTemplate")
    val designTemplateResponse: DesignTemplateResponse? = null,
    val categoryPaths: List<List<CategoryPath>?>? = emptyList(),
    val dataLayer: Map<String, String>? = null,
    val categoryTitle: String? = null,
    val categoryCode: String? = null,
) : Parcelable {

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // Each nullable value is preceded by an int marker, 0 for null and 1 for present, and each
    // collection writes its size before its elements. For example, a bulletsInformation of two
    // entries writes 1, 2 and then both elements, while null writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(category)
            writeString(productType)
            writeString(line)
            writeString(name)
            writeString(brand)
            writeString(brandId)
            // variantResponses is non-null, so it gets a size but no presence marker; an empty
            // list writes a single 0.
            writeInt(variantResponses.size)
            variantResponses.forEach { it.writeToParcel(this, flags) }
            writeInt(if (variantsKlecksInfo == null) 0 else 1)
            if (variantsKlecksInfo != null) {
                writeInt(variantsKlecksInfo.size)
                variantsKlecksInfo.forEach { it.writeToParcel(this, flags) }
            }
            writeInt(if (articleReview == null) 0 else 1)
            articleReview?.writeToParcel(this, flags)
            // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (limited) 1 else 0)
            writeInt(if (isNew) 1 else 0)
            writeInt(if (exclusive) 1 else 0)
            // The reader turns a null string back into "" with orEmpty, since this property is
            // non-null.
            writeString(prodsysTracking)
            writeInt(if (douglasOnly) 1 else 0)
            writeInt(if (douglasCardPrice) 1 else 0)
            writeInt(if (selected) 1 else 0)
            writeString(materialGroup)
            writeInt(if (notForOnlineProductReservation) 1 else 0)
            writeInt(if (pantone == null) 0 else 1)
            pantone?.writeToParcel(this, flags)
            writeString(variantsDistinction)
            writeString(brandImage)
            writeInt(if (bulletsInformation == null) 0 else 1)
            if (bulletsInformation != null) {
                writeInt(bulletsInformation.size)
                bulletsInformation.forEach { it.writeToParcel(this, flags) }
            }
            writeString(description)
            // A nullable Boolean needs two ints: true writes 1 then 1, false writes 1 then 0, and
            // null writes only 0.
            writeInt(if (isSponsored == null) 0 else 1)
            isSponsored?.let { writeInt(if (it) 1 else 0) }
            writeInt(if (trackingDescriptors == null) 0 else 1)
            if (trackingDescriptors != null) {
                writeInt(trackingDescriptors.size)
                // Entries are written as key then value, in the map's iteration order, which
                // becomes the order of the rebuilt map.
                trackingDescriptors.entries.forEach {
                    writeString(it.key)
                    it.value.writeToParcel(this, flags)
                }
            }
            writeInt(if (costsForEngraving == null) 0 else 1)
            costsForEngraving?.let { writeDouble(it) }
            writeString(directions)
            writeString(ingredients)
            // The qualifier is required because the Int parameter flags shadows the property
            // inside this method; the unqualified flags passed to writeToParcel is that Int.
            writeInt(this@ProductResponse.flags.size)
            this@ProductResponse.flags.forEach { it.writeToParcel(this, flags) }
            writeInt(if (designTemplateResponse == null) 0 else 1)
            designTemplateResponse?.writeToParcel(this, flags)
            writeInt(if (categoryPaths == null) 0 else 1)
            if (categoryPaths != null) {
                writeInt(categoryPaths.size)
                // Each inner list carries its own marker because the elements may be null. For
                // example, [[a, b], null] writes 1, 2, then 1, 2, a, b, then 0.
                categoryPaths.forEach { categoryPath ->
                    if (categoryPath == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(categoryPath.size)
                        categoryPath.forEach { it.writeToParcel(this, flags) }
                    }
                }
            }
            // dataLayer values are plain strings, so each entry is two writeString calls with no
            // nested parcelable.
            writeInt(if (dataLayer == null) 0 else 1)
            if (dataLayer != null) {
                writeInt(dataLayer.size)
                dataLayer.entries.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            writeString(categoryTitle)
            writeString(categoryCode)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductResponse> = object : Parcelable.Creator<ProductResponse> {
            // Kotlin evaluates the named arguments in the order they are written, so the readInt
            // and readString calls consume the stream in the writer's order. Moving an argument
            // would shift every later read.
            override fun createFromParcel(parcel: Parcel): ProductResponse = with(parcel) {
                ProductResponse(
                    id = readString(),
                    category = readString(),
                    productType = readString(),
                    line = readString(),
                    name = readString(),
                    brand = readString(),
                    brandId = readString(),
                    variantResponses = List(readInt()) {
                        parcelableCreator<VariantResponse>().createFromParcel(this)
                    },
                    variantsKlecksInfo = if (readInt() == 0) null else List(readInt()) {
                        parcelableCreator<ColorBubble>().createFromParcel(this)
                    },
                    articleReview = if (readInt() == 0) null else parcelableCreator<ArticleReview>()
                        .createFromParcel(this),
                    limited = readInt() != 0,
                    isNew = readInt() != 0,
                    exclusive = readInt() != 0,
                    prodsysTracking = readString().orEmpty(),
                    douglasOnly = readInt() != 0,
                    douglasCardPrice = readInt() != 0,
                    selected = readInt() != 0,
                    materialGroup = readString(),
                    notForOnlineProductReservation = readInt() != 0,
                    pantone = if (readInt() == 0) null else Pantone.CREATOR.createFromParcel(this),
                    variantsDistinction = readString(),
                    brandImage = readString(),
                    bulletsInformation = if (readInt() == 0) null else List(readInt()) {
                        parcelableCreator<BulletsInformation>().createFromParcel(this)
                    },
                    description = readString(),
                    isSponsored = if (readInt() == 0) null else readInt() != 0,
                    trackingDescriptors = if (readInt() == 0) null else (0..<readInt())
                        .associate { readString().orEmpty() to parcelableCreator<TrackingDescriptor>().createFromParcel(this) },
                    costsForEngraving = if (readInt() == 0) null else readDouble(),
                    directions = readString(),
                    ingredients = readString(),
                    flags = List(readInt()) {
                        Flag.CREATOR.createFromParcel(this)
                    },
                    designTemplateResponse = if (readInt() == 0) null else parcelableCreator<DesignTemplateResponse>()
                        .createFromParcel(this),
                    categoryPaths = if (readInt() == 0) null else List(readInt()) {
                        // This inner marker decides per element whether that category path is null
                        // or a list whose size follows.
                        if (readInt() == 0) null else List(readInt()) {
                            parcelableCreator<CategoryPath>().createFromParcel(this)
                        }
                    },
                    dataLayer = if (readInt() == 0) null else (0..<readInt())
                        .associate { readString().orEmpty() to readString().orEmpty() },
                    categoryTitle = readString(),
                    categoryCode = readString(),
                )
            }

            // Android uses newArray to build typed arrays of this class; the slots start as null.
            override fun newArray(size: Int): Array<ProductResponse?> = arrayOfNulls(size)
        }
    }
}
