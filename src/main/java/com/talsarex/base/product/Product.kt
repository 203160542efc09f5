/*
 * Defines a product record that kotlinx.serialization builds from JSON and that Android can pass
 * through a Parcel. writeToParcel writes the fields in constructor order, and CREATOR reads them
 * back positionally into the constructor in that same order, so both sides must change together.
 * Each nullable object, list or map is preceded by an int marker, 0 for null and 1 for present.
 * Lists and maps then write their size before their elements. Nested types write themselves with
 * their own writeToParcel and are rebuilt through their creators.
 */
package com.talsarex.base.product

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Product (
    @SerialName("id") val id: String? = null,
    @SerialName("category") val category: String? = null,
    @SerialName("product_type") val productType: String? = null,
    @SerialName("line") val line: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("brand") val brand: String? = null,
    val brandId: String? = null,
    @SerialName("items") val variants: List<Variant> = emptyList(),
    val variantsKlecksInfo: List<ColorBubble>? = emptyList(),
    val articleReview: ArticleReview? = null,
    val limited: Boolean = false,
    val isNew: Boolean = false,
    val exclusive: Boolean = false,
    val prodsysTracking: String = "",
    @SerialName("douglas_only") val douglasOnly: Boolean = false,
    @SerialName("douglas_cart_price") val douglasCardPrice: Boolean = false,
    val selected: Boolean = false,
    val materialGroup: String? = null,
    val notForOnlineProductReservation: Boolean = false,
    val pantone: Pantone? = null,
    val variantsDistinction: String? = null,
    @SerialName("brand_image") val brandImage: String? = null,
    val bulletsInformation: List<BulletsInformation>? = null,
    val description: String? = null,
    val isSponsored: Boolean? = false,
    val trackingDescriptors: Map<String, TrackingDescriptor>? = null,
    val costsForEngraving: Double? = null,
    val directions: String? = null,
    val ingredients: String? = null,
    val flags : List<Flag> = emptyList(),
    val designTemplate : DesignTemplate? = null,
    val categoryPaths: List<List<CategoryPath>?>? = emptyList(),
    val dataLayer: Map<String, String>? = null,
    val categoryTitle: String? = null,
    val categoryCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Inside dest.run, unqualified write calls go to the parcel. A bare flags means the method
    // parameter rather than the product's flag list.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(category)
        writeString(productType)
        writeString(line)
        writeString(name)
        writeString(brand)
        writeString(brandId)

        // variants cannot be null, so only its size is written, with no marker, and the reader
        // passes that count straight to List(size).
        writeInt(variants.size)
        variants.forEach { it.writeToParcel(dest, flags) }

        // A list of 3 bubbles writes 1, then 3, then the three bubbles. A null list writes only 0,
        // and the reader then stops at the marker without reading a size.
        if (variantsKlecksInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(variantsKlecksInfo.size)
            variantsKlecksInfo.forEach { it.writeToParcel(dest, flags) }
        }

        if (articleReview == null) {
            writeInt(0)
        } else {
            writeInt(1)

            articleReview.writeToParcel(dest, flags)
        }

        // Booleans travel as ints, and the reader treats any non-zero value as true.
        writeInt(if (limited) 1 else 0)
        writeInt(if (this@Product.isNew) 1 else 0)
        writeInt(if (exclusive) 1 else 0)
        // prodsysTracking is non-null, and the reader applies !! to it, so a null string at this
        // position makes createFromParcel throw.
        writeString(prodsysTracking)
        writeInt(if (douglasOnly) 1 else 0)
        writeInt(if (douglasCardPrice) 1 else 0)
        writeInt(if (selected) 1 else 0)
        writeString(materialGroup)
        writeInt(if (notForOnlineProductReservation) 1 else 0)

        if (pantone == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pantone.writeToParcel(dest, flags)
        }


        writeString(variantsDistinction)
        writeString(brandImage)

        if (bulletsInformation == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(bulletsInformation.size)
            bulletsInformation.forEach { it.writeToParcel(dest, flags) }
        }

        writeString(description)

        // The nullable Boolean takes two ints when present: null writes 0, true writes 1 then 1,
        // and false writes 1 then 0.
        if (isSponsored == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isSponsored) 1 else 0)
        }

        if (trackingDescriptors == null) {
            writeInt(0)
        } else {
            writeInt(1)

            writeInt(trackingDescriptors.size)

            // Each entry is written as its key string followed by the descriptor. The reader fills
            // a linkedMapOf, so entries come back in the order they were written.
            trackingDescriptors.forEach { (key, value) ->
                writeString(key)
                value.writeToParcel(dest, flags)
            }
        }

        // The reader checks this marker with p > 0 instead of == 0; for the 0/1 values written
        // here, both checks give the same result.
        if (costsForEngraving == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(costsForEngraving)
        }

        writeString(directions)
        writeString(ingredients)

        // this@Product selects the product's List<Flag>. The write call then passes the int flags
        // parameter on to each Flag.
        writeInt(this@Product.flags.size)
        this@Product.flags.forEach {
            it.writeToParcel(this, flags)
        }

        // Inside this run block, this is the nullable template, so the marker decides whether the
        // template writes itself to dest.
        designTemplate.run {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1)

                this.writeToParcel(dest, flags)
            }
        }

        // Nulls are marked at two levels. For example, [[a, b], null] writes 1, then 2, then 1, 2,
        // a, b, and finally 0 for the null inner list.
        categoryPaths.run {
            if(this == null) {
                writeInt(0)
            } else {
                writeInt(1)

                writeInt(size)
                forEach {
                    if(it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)

                        writeInt(it.size)
                        it.forEach { path ->
                            path.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }

        // Keys and values are both plain strings, and the reader applies !! to both, so a null
        // read at either position throws.
        if (dataLayer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dataLayer.size)
            dataLayer.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }

        // These two fields are written last and read last. A new field has to be added at the same
        // position on both the writer and the reader.
        writeString(categoryTitle)
        writeString(categoryCode)
    }

    companion object {

        // Reads the layout written by writeToParcel; nullable values are prefixed with a 0/1 marker
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Kotlin evaluates the constructor arguments left to right, so each read consumes the
            // parcel in the order writeToParcel produced it.
            override fun createFromParcel(parcel: Parcel): Product = Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { Variant.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ColorBubble>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcelableCreator<ArticleReview>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<Pantone>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<BulletsInformation>().createFromParcel(parcel) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else linkedMapOf<String, TrackingDescriptor>()
                    .also { map ->
                        repeat(parcel.readInt()) { map[parcel.readString()!!] = parcelableCreator<TrackingDescriptor>().createFromParcel(parcel) }
                    },
                parcel.readInt()
                    .let { p ->
                        if (p > 0) parcel.readDouble() else null
                    },
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { parcelableCreator<Flag>().createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcelableCreator<DesignTemplate>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // The inner marker and size mirror the per-element branch of the categoryPaths
                    // writer.
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<CategoryPath>().createFromParcel(parcel) }
                },
                if (parcel.readInt() == 0) null else linkedMapOf<String, String>()
                    .also { map ->
                        repeat(parcel.readInt()) { map[parcel.readString()!!] = parcel.readString()!! }
                    },
                parcel.readString(),
                parcel.readString()
            )

            // The array starts filled with nulls, which the Parcelable.Creator contract allows.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
