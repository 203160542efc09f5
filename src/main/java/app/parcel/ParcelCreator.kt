/*
 * Rebuilds model objects from an Android Parcel, with the integer kind picking which of 29
 * numbered types, or a fallback type, to build, so one Parcelable.Creator class serves many
 * classes. createFromParcel reads each type's fields in a fixed order that must match the order
 * its writer used; one read out of step shifts every later read. Nullable values are led by an int
 * flag where zero means null, and lists and maps by an int count. Nested objects are rebuilt
 * inline through parcelableCreator or a type's CREATOR. newArray uses the same kind numbering to
 * hand back typed arrays.
 */
package app.parcel

import kotlinx.parcelize.parcelableCreator

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.talsarex.base.product.ArticleReview
import com.talsarex.base.product.BulletsInformation
import com.talsarex.base.product.CategoryPath
import com.talsarex.base.product.Color
import com.talsarex.base.product.ColorBubble
import com.talsarex.base.product.DesignTemplate
import com.talsarex.base.product.ElementsDesign
import com.talsarex.base.product.FinishFilter
import com.talsarex.base.product.Flag
import com.talsarex.base.product.GiveAwayDetails
import com.talsarex.base.product.Pantone
import com.talsarex.base.product.Product
import com.talsarex.base.product.RGBColor
import com.talsarex.base.product.ReviewStatistics
import com.talsarex.base.product.ShippingDetails
import com.talsarex.base.product.StarsCount
import com.talsarex.base.product.TrackingDescriptor
import com.talsarex.base.product.Variant
import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody
import com.talsarex.base.rest.api.PushCampaign
import com.talsarex.base.rest.api.SystemPushOptIn
import com.talsarex.base.rest.api.UpdateDeviceRequestBody
import com.talsarex.beauty_mirror.data.api.model.CategoryColorResponse
import com.talsarex.beauty_mirror.data.api.model.CategoryColorsResponse
import com.talsarex.beauty_mirror.data.api.model.CategoryResponse
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.talsarex.beauty_mirror.data.api.model.Availability
import kotlinx.serialization.json.JsonElement
import state.DispatchAction
import state.Session
import com.google.firebase.messaging.RemoteMessage

/**
 * kind selects the branch in both methods: 0 to 28 each name one type, and any other value,
 * negatives included, falls through to CategoryResponse. Adding a type means adding the same
 * number to both when blocks.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position and leaves it just past the last field consumed, so
     * a caller reading several objects in a row depends on each branch consuming exactly what was
     * written.
     */
    final override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> BulletsInformation(
                parcel.readString(),
                parcel.readString()
            )
            1 -> CategoryPath(
                parcel.readString(),
                parcel.readString()
            )
            // The first int is a presence flag: 0 gives a null first argument and no value int is
            // read; for example the ints 1, 7 yield 7, and the next read moves on to the first
            // string.
            2 -> Color(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
            3 -> ColorBubble(
                parcel.readString(),
                parcel.readString()
            )
            // The nested ElementsDesign follows its flag directly, then a string list;
            // createStringArrayList reads its own count and may return null here, since this
            // argument has no !!.
            4 -> DesignTemplate(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ElementsDesign>().createFromParcel(parcel)
                },
                parcel.createStringArrayList()
            )
            // Nine nullable strings, read strictly in the order the constructor takes them.
            5 -> ElementsDesign(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            6 -> FinishFilter(
                parcel.readString(),
                parcel.readString()
            )
            7 -> Flag(
                parcel.readString()
            )
            8 -> GiveAwayDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            9 -> {
                // The name is written before the colour list.
                val name = parcel.readString()
                // Named arguments let the name, read first, be passed even though colorBlobUrl
                // comes after colors in the call. The list layout is flag, then count, then that
                // many Color records.
                Pantone(colors =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The ArrayList capacity is preset to count, so a count of 0 gives an
                        // empty list, which differs from the null produced by a 0 flag; a negative
                        // count makes the ArrayList constructor throw IllegalArgumentException.
                        parcel.readInt().let { count -> ArrayList<Color>(count).apply { repeat(count) { add(parcelableCreator<Color>().createFromParcel(parcel)) } } }
                    },
                    colorBlobUrl = name
                )
            }
            // Booleans are stored as ints, and any nonzero value reads as true. Fields read with
            // !! throw NullPointerException if a null string was written there; the variant list
            // and the flag list have no presence flag, so the writer must always write a count for
            // them.
            10 -> Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { count -> ArrayList<Variant>(count).apply { repeat(count) { add(Variant.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Flag, then count, then each ColorBubble in turn; no per-element flag, so
                    // elements themselves are never null.
                    parcel.readInt().let { count -> ArrayList<ColorBubble>(count).apply { repeat(count) { add(parcelableCreator<ColorBubble>().createFromParcel(parcel)) } } }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested ArticleReview is read in place right after its flag, so its
                    // fields sit between the flags around it.
                    parcelableCreator<ArticleReview>().createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Pantone>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt().let { count -> ArrayList<BulletsInformation>(count).apply { repeat(count) { add(parcelableCreator<BulletsInformation>().createFromParcel(parcel)) } } }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A nullable Boolean costs two ints: the flag, then the value. The ints 1, 0
                    // give false, while a lone 0 gives null and consumes only one int.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The layout is a count followed by interleaved key and value records.
                    // LinkedHashMap keeps insertion order, and a repeated key keeps the later
                    // value. The cast to a non-null key type is unchecked at runtime because of
                    // erasure, so a null key written by the sender would still be present.
                    parcel.readInt().let { count -> LinkedHashMap<String?, TrackingDescriptor>(count).apply { repeat(count) { put(parcel.readString(), parcelableCreator<TrackingDescriptor>().createFromParcel(parcel)) } } } as Map<String, TrackingDescriptor>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A nullable double is a flag int followed by an eight-byte double only when
                    // the flag is nonzero.
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { count -> ArrayList<Flag>(count).apply { repeat(count) { add(parcelableCreator<Flag>().createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<DesignTemplate>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Two levels of flags: an outer flag and count, then for each element its own
                    // flag and, if nonzero, its own count. For example 1, 2, 0, 1, 1 followed by
                    // one CategoryPath gives a two-element list [null, [path]].
                    parcel.readInt().let { count -> ArrayList<ArrayList<CategoryPath>?>(count).apply { repeat(count) { add(if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The inner count belongs to one sub-list only; each sub-list is read
                        // fully before the next element's flag.
                        parcel.readInt().let { innerCount -> ArrayList<CategoryPath>(innerCount).apply { repeat(innerCount) { add(parcelableCreator<CategoryPath>().createFromParcel(parcel)) } } }
                    }) } } }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Same count-then-pairs layout as the tracking map, here with string values
                    // read one after each key.
                    parcel.readInt().let { count -> LinkedHashMap<String?, String?>(count).apply { repeat(count) { put(parcel.readString(), parcel.readString()) } } } as Map<String, String>
                },
                parcel.readString(),
                parcel.readString()
            )
            // Three plain ints with no flags, taken positionally by the constructor.
            11 -> RGBColor(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            // The list has no presence flag, so a count must always be present.
            12 -> ReviewStatistics(
                parcel.readInt().let { count -> ArrayList<StarsCount>(count).apply { repeat(count) { add(parcelableCreator<StarsCount>().createFromParcel(parcel)) } } }
            )
            13 -> ShippingDetails(
                parcel.readString(),
                parcel.readString()
            )
            14 -> StarsCount(
                parcel.readInt(),
                parcel.readInt()
            )
            15 -> TrackingDescriptor(
                parcel.readString(),
                parcel.readString()
            )
            // The first two strings are required and throw on null; the third string is optional,
            // then come four flagged doubles with a plain boolean placed between the third and
            // fourth.
            16 -> Variant(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Each of these doubles is independently flagged, so any mix of present and
                    // absent values is allowed.
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // ShippingDetails is read inline after its flag; the required string and the
                    // string list that follow both throw NullPointerException if null was written.
                    parcelableCreator<ShippingDetails>().createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The enum is rebuilt from its name with valueOf, which throws
                    // IllegalArgumentException for a name not among Availability's constants, so
                    // the writer must write the constant's name.
                    Availability.valueOf(parcel.readString()!!)
                },
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // GiveAwayDetails is read inline after its flag, then three nullable strings
                    // and an unflagged Flag list follow.
                    parcelableCreator<GiveAwayDetails>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { count -> ArrayList<Flag>(count).apply { repeat(count) { add(parcelableCreator<Flag>().createFromParcel(parcel)) } } },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Another two-int nullable Boolean, with the same flag-then-value layout as in
                    // Product.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Same count-then-pairs map layout, cast to MutableMap; the cast is unchecked,
                    // so the map built here is the LinkedHashMap itself.
                    parcel.readInt().let { count -> LinkedHashMap<String?, String?>(count).apply { repeat(count) { put(parcel.readString(), parcel.readString()) } } } as MutableMap<String, String>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A second independent map with its own flag and count, read only after the
                    // first map is fully consumed.
                    parcel.readInt().let { count -> LinkedHashMap<String?, String?>(count).apply { repeat(count) { put(parcel.readString(), parcel.readString()) } } } as MutableMap<String, String>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A nested DesignTemplate with its own flag; its inner ElementsDesign and
                    // string list are read through the kind 4 layout.
                    parcelableCreator<DesignTemplate>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A further nullable Boolean, followed by an unflagged FinishFilter list and
                    // the string before the JSON value read with readValue.
                    parcel.readInt() != 0
                },
                parcel.readInt().let { count -> ArrayList<FinishFilter>(count).apply { repeat(count) { add(parcelableCreator<FinishFilter>().createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readValue(Variant::class.java.classLoader) as JsonElement?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // readValue above carries its own type tag, so it needs no flag; the RGBColor
                    // here does, and it is followed by a final flagged double.
                    parcelableCreator<RGBColor>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
            // Built with the no-argument constructor, then a single int is read into index.
            17 -> DispatchAction().apply { index = parcel.readInt() }
            // The parcel is passed straight to the Session constructor, and the byte for isEnabled
            // is read only after that constructor returns, so it must be written after whatever
            // that constructor reads; any nonzero byte means true.
            18 -> Session(parcel).apply { isEnabled = (parcel.readByte() != 0.toByte()) }
            // The string is required, and both nested objects are read with no presence flags, so
            // the writer must never leave them out.
            19 -> ZenvotoUpdateDeviceRequestBody(
                parcel.readString()!!,
                parcelableCreator<SystemPushOptIn>().createFromParcel(parcel),
                parcelableCreator<PushCampaign>().createFromParcel(parcel)
            )
            // One int, nonzero meaning true.
            20 -> PushCampaign(
                parcel.readInt() != 0
            )
            // Same single-int boolean layout as PushCampaign.
            21 -> SystemPushOptIn(
                parcel.readInt() != 0
            )
            // Three required strings that throw on null, one int, then four nullable strings.
            22 -> UpdateDeviceRequestBody(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // This kind uses the SafeParcel layout of a header and tagged fields instead of the
            // positional layout used by the other kinds.
            23 -> {
                // Only field 2 (the bundle) is read; every other field is skipped.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    // Each field starts with a header int whose low 16 bits hold the field id;
                    // toChar keeps just those bits, so the comparison matches id 2 whatever size
                    // bits sit above them.
                    val readInt = parcel.readInt()
                    if (readInt.toChar() == '\u0002') bundle = SafeParcelReader.createBundle(
                        parcel,
                        readInt
                    ) else SafeParcelReader.skipUnknownField(parcel, readInt)
                }
                // Throws if the position is not exactly at the end offset, which catches a field
                // that overran the object.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // If no field 2 appeared, the bundle stays null and is passed on as null.
                RemoteMessage(bundle)
            }
            // Three flagged numbers, an int, a double and an int, then an unflagged list of this
            // package's StarsCount records.
            24 -> com.talsarex.beauty_mirror.data.api.model.ArticleReview(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt().let { count -> ArrayList<com.talsarex.beauty_mirror.data.api.model.StarsCount>(count).apply { repeat(count) { add(parcelableCreator<com.talsarex.beauty_mirror.data.api.model.StarsCount>().createFromParcel(parcel)) } } }
            )
            // Two nullable strings, the same layout as kind 0 but building this package's type.
            25 -> com.talsarex.beauty_mirror.data.api.model.BulletsInformation(
                parcel.readString(),
                parcel.readString()
            )
            // A nullable string, then a flagged int.
            26 -> CategoryColorResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
            27 -> {
                // The name is written before the colour list.
                val name = parcel.readString()
                // Same named-argument pattern as Pantone: the category name is read before the
                // unflagged colour list even though it is passed second.
                CategoryColorsResponse(
                    colors = parcel.readInt().let { count -> ArrayList<CategoryColorResponse>(count).apply { repeat(count) { add(parcelableCreator<CategoryColorResponse>().createFromParcel(parcel)) } } },
                    category = name
                )
            }
            // Two nullable strings, then the fallback branch, which reads two required strings for
            // any unlisted kind.
            28 -> com.talsarex.beauty_mirror.data.api.model.CategoryPath(
                parcel.readString(),
                parcel.readString()
            )
            else -> CategoryResponse(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }

    /**
     * Returns an array of the given size holding only nulls, typed by the same kind numbers as
     * createFromParcel, so both when blocks must stay in step.
     */
    final override fun newArray(size: Int): Array<out Any?> = when (kind) {
            0 -> arrayOfNulls<BulletsInformation>(size)
            1 -> arrayOfNulls<CategoryPath>(size)
            2 -> arrayOfNulls<Color>(size)
            3 -> arrayOfNulls<ColorBubble>(size)
            4 -> arrayOfNulls<DesignTemplate>(size)
            5 -> arrayOfNulls<ElementsDesign>(size)
            6 -> arrayOfNulls<FinishFilter>(size)
            7 -> arrayOfNulls<Flag>(size)
            8 -> arrayOfNulls<GiveAwayDetails>(size)
            9 -> arrayOfNulls<Pantone>(size)
            10 -> arrayOfNulls<Product>(size)
            11 -> arrayOfNulls<RGBColor>(size)
            12 -> arrayOfNulls<ReviewStatistics>(size)
            13 -> arrayOfNulls<ShippingDetails>(size)
            14 -> arrayOfNulls<StarsCount>(size)
            15 -> arrayOfNulls<TrackingDescriptor>(size)
            16 -> arrayOfNulls<Variant>(size)
            17 -> arrayOfNulls<DispatchAction>(size)
            18 -> arrayOfNulls<Session>(size)
            19 -> arrayOfNulls<ZenvotoUpdateDeviceRequestBody>(size)
            20 -> arrayOfNulls<PushCampaign>(size)
            21 -> arrayOfNulls<SystemPushOptIn>(size)
            22 -> arrayOfNulls<UpdateDeviceRequestBody>(size)
            23 -> arrayOfNulls<RemoteMessage>(size)
            24 -> arrayOfNulls<com.talsarex.beauty_mirror.data.api.model.ArticleReview>(size)
            25 -> arrayOfNulls<com.talsarex.beauty_mirror.data.api.model.BulletsInformation>(size)
            26 -> arrayOfNulls<CategoryColorResponse>(size)
            27 -> arrayOfNulls<CategoryColorsResponse>(size)
            28 -> arrayOfNulls<com.talsarex.beauty_mirror.data.api.model.CategoryPath>(size)
            else -> arrayOfNulls<CategoryResponse>(size)
        }
}
