/*
 * Rebuilds model and location-client objects from a Parcel, picking the type by the creator's kind
 * number. Kinds 0 to 17 read their fields in a fixed order. Each nullable value is preceded by an
 * int presence flag, and each list by a count. Nested objects go to their own CREATOR, and list
 * elements go to TextBuilder.appendFromParcel. Kinds 18 to 23, 28 and every other value read a
 * block bounded by FieldReader, in which each field carries its id in a leading int, may arrive in
 * any order or be absent, and so keeps a default. Kinds 24 to 27 hand the parcel to the object's
 * own constructor, and newArray maps the same kind numbers to typed arrays, so both methods must
 * stay in step.
 */
package app.factory

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import com.talsarex.beauty_mirror.data.api.model.ArticleReview
import com.talsarex.beauty_mirror.data.api.model.BulletsInformation
import com.talsarex.beauty_mirror.data.api.model.CategoryPath
import com.talsarex.beauty_mirror.data.api.model.Color
import com.talsarex.beauty_mirror.data.api.model.ColorBubble
import com.talsarex.beauty_mirror.data.api.model.DesignTemplateResponse
import com.talsarex.beauty_mirror.data.api.model.ElementsDesignResponse
import com.talsarex.beauty_mirror.data.api.model.FilterGroupResponse
import com.talsarex.beauty_mirror.data.api.model.FinishFilterResponse
import com.talsarex.beauty_mirror.data.api.model.Flag
import com.talsarex.beauty_mirror.data.api.model.GiveAwayDetails
import com.talsarex.beauty_mirror.data.api.model.LookResponse
import com.talsarex.beauty_mirror.data.api.model.LooksResponse
import com.talsarex.beauty_mirror.data.api.model.Pantone
import com.talsarex.beauty_mirror.data.api.model.ProductResponse
import com.talsarex.beauty_mirror.data.api.model.ProductsByColorResponse
import com.talsarex.beauty_mirror.data.api.model.RGBColor
import com.talsarex.beauty_mirror.data.api.model.ShippingDetails
import com.talsarex.beauty_mirror.data.api.model.StarsCount
import com.talsarex.beauty_mirror.data.api.model.TrackingDescriptor
import com.talsarex.beauty_mirror.data.api.model.VariantResponse
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import util.TextBuilder
import parcelfields.FieldReader
import app.dialogs.VersionInfo
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import locationclient.CallbackDispatchConsumer
import locationclient.ConfigurationSetConsumer
import locationclient.Composer
import locationclient.DispatchAction
import locationclient.ExtraInfo
import locationclient.FutureErrorConsumer
import savedstate.DispatchConsumer
import viewstate.OverallScoreConsumer
import viewstate.ProgressInfo
import viewstate.RatingInfo
import timing.TimingInfo
import tags.ActivityTag

/**
 * Parcelable.Creator shared by several parcelable types; [kind] selects which
 * type is read by createFromParcel and allocated by newArray.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads must happen in exactly the order the writer wrote them, because a Parcel is read
     * sequentially. Kotlin evaluates constructor arguments in the order they appear at the call,
     * so reordering the named arguments below changes which field each value lands in and shifts
     * every later read. The runtime type of the result follows kind.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // A nullable primitive is a presence int followed by the value. For the ints 1, 42 the id
        // becomes 42. A leading 0 yields null, and the very next read is taken as hex.
        0 -> Color(
            color_id = if (source.readInt() == 0) null else source.readInt(),
            hex = source.readString(),
            name = source.readString(),
        )

        1 -> ColorBubble(
            description = source.readString(),
            bar = source.readString(),
        )

        // A 0 flag leaves elements null without calling the nested creator. Otherwise
        // ElementsDesignResponse.CREATOR consumes its own fields from the current position, and
        // only then is the tag list read.
        2 -> DesignTemplateResponse(
            elements = if (source.readInt() == 0) null else ElementsDesignResponse.CREATOR.createFromParcel(source),
            tags = source.createStringArrayList(),
        )

        // None of these nine strings has a presence flag, so a field comes back null only when
        // readString itself returns null.
        3 -> ElementsDesignResponse(
            area = source.readString(),
            background = source.readString(),
            brand_name = source.readString(),
            filter = source.readString(),
            highlight = source.readString(),
            icon = source.readString(),
            tag = source.readString(),
            title = source.readString(),
            bullet = source.readString(),
        )

        // name and type are read into locals in the same order they are passed. The flag int that
        // follows decides whether a count and the finish entries come next.
        4 -> {
            val name = source.readString()
            val type = source.readString()
            FilterGroupResponse(name, type,
                if (source.readInt() == 0) null else {
                    // count sizes the list up front. A negative count makes the ArrayList
                    // constructor throw IllegalArgumentException before any element is read.
                    val count = source.readInt()
                    val list = ArrayList<FinishFilterResponse>(count)
                    var i = 0
                    // Each call receives the current index, and its return value becomes the next
                    // index. The loop stops only when that value equals count exactly, so a count
                    // of 0 makes no calls and yields an empty, non-null list.
                    while (i != count) i = TextBuilder.appendFromParcel(FinishFilterResponse.CREATOR, source, list, i, 1)
                    list
                })
        }

        // Both strings are passed positionally, so the first one read fills the first constructor
        // parameter even though the two share a type.
        5 -> FinishFilterResponse(source.readString(), source.readString())
        6 -> Flag(source.readString())
        // Three strings, consumed in constructor parameter order.
        7 -> GiveAwayDetails(source.readString(), source.readString(), source.readString())
        // description is read with readValue, which reads its own type tag first. The cast to
        // JsonArray? throws ClassCastException if the stored value is any other non-null type.
        8 -> LookResponse(
            look_id = source.readString(),
            look_name = source.readString(),
            look_type = source.readString(),
            look_landing_url = source.readString(),
            products = run {
                // products has no presence flag: the count int is read directly, so the writer
                // must always write a count, and the list is never null.
                val count = source.readInt()
                val list = ArrayList<ProductResponse>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(ProductResponse.CREATOR, source, list, i, 1)
                list
            },
            description = source.readValue(LookResponse::class.java.classLoader) as JsonArray?,
        )

        // LooksResponse wraps one mandatory LookResponse list, with a bare count and each element
        // read by LookResponse.CREATOR.
        9 -> LooksResponse(run {
            val count = source.readInt()
            val list = ArrayList<LookResponse>(count)
            var i = 0
            while (i != count) i = TextBuilder.appendFromParcel(LookResponse.CREATOR, source, list, i, 1)
            list
        })
        // Here the list is optional. A 0 flag skips the count entirely, while a nonzero flag must
        // be followed by the count and that many Color entries.
        10 -> Pantone(
            name = source.readString(),
            colors = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val list = ArrayList<Color>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(Color.CREATOR, source, list, i, 1)
                list
            },
        )

        // ProductResponse mixes three encodings, and each must match the writer one for one.
        // Required lists use a bare count. Optional values put a presence int first. Booleans are
        // an int where any nonzero value is true, so 2 reads as true.
        11 -> ProductResponse(
            id = source.readString(),
            product_type = source.readString(),
            brand_name = source.readString(),
            brand_id = source.readString(),
            brand_logo = source.readString(),
            product_title = source.readString(),
            product_slug = source.readString(),
            feed = run {
                // feed is required: bare count, never null.
                val count = source.readInt()
                val list = ArrayList<VariantResponse>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(VariantResponse.CREATOR, source, list, i, 1)
                list
            },
            color_bubbles = if (source.readInt() == 0) null else {
                // color_bubbles, information and the other optional lists read the count only
                // after a nonzero flag.
                val count = source.readInt()
                val list = ArrayList<ColorBubble>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(ColorBubble.CREATOR, source, list, i, 1)
                list
            },
            review_data = if (source.readInt() == 0) null else ArticleReview.CREATOR.createFromParcel(source),
            is_limited_edition = source.readInt() != 0,
            is_exclusive = source.readInt() != 0,
            is_new = source.readInt() != 0,
            finish = source.readString(),
            hasImage = source.readInt() != 0,
            has_multiple_finishes = source.readInt() != 0,
            has_elements_design = source.readInt() != 0,
            elements_filter = source.readString(),
            isFavorite = source.readInt() != 0,
            pantone = if (source.readInt() == 0) null else Pantone.CREATOR.createFromParcel(source),
            eans = source.readString(),
            product_number = source.readString(),
            information = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val list = ArrayList<BulletsInformation>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(BulletsInformation.CREATOR, source, list, i, 1)
                list
            },
            media = source.readString(),
            is_favorite = if (source.readInt() == 0) null else source.readInt() != 0,
            categories = if (source.readInt() == 0) null else {
                // categories is a map: after the flag and count, each entry is a key string
                // followed by a TrackingDescriptor read straight from its creator, with no
                // per-value flag. LinkedHashMap keeps the written order. A repeated key overwrites
                // the earlier entry, so the map can end up smaller than count.
                val count = source.readInt()
                val p = LinkedHashMap<String?, TrackingDescriptor?>(count)
                for (k in 0 until count) p[source.readString()] = TrackingDescriptor.CREATOR.createFromParcel(source)
                p
            },
            price = if (source.readInt() == 0) null else source.readDouble(),
            currency = source.readString(),
            category_broad = source.readString(),
            tags = run {
                val count = source.readInt()
                val list = ArrayList<Flag>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(Flag.CREATOR, source, list, i, 1)
                list
            },
            design_template = if (source.readInt() == 0) null else DesignTemplateResponse.CREATOR.createFromParcel(source),
            category_tree = if (source.readInt() == 0) null else {
                // category_tree is a list of optional lists: the outer flag and count come first,
                // then each inner entry carries its own presence flag.
                val count = source.readInt()
                val p = ArrayList<ArrayList<CategoryPath>?>(count)
                for (k in 0 until count)
                    // Example: the ints 1, 2, 0, 1, 1 followed by one CategoryPath give an outer
                    // list of two entries. The first entry is null, and the second is a
                    // one-element list.
                    p.add(if (source.readInt() == 0) null else {
                        val pathCount = source.readInt()
                        val paths = ArrayList<CategoryPath>(pathCount)
                        var i = 0
                        while (i != pathCount) i = TextBuilder.appendFromParcel(CategoryPath.CREATOR, source, paths, i, 1)
                        paths
                    })
                p
            },
            attributes = if (source.readInt() == 0) null else {
                // attributes alternates key and value strings after the flag and count. A
                // duplicate key keeps the last value read.
                val count = source.readInt()
                val p = LinkedHashMap<String?, String?>(count)
                for (k in 0 until count) p[source.readString()] = source.readString()
                p
            },
            basic_image = source.readString(),
            thumbnail = source.readString(),
        )

        // Both lists are required and read in turn, products first and then filters, each element
        // through its own creator.
        12 -> ProductsByColorResponse(
            color_uuid = source.readString(),
            color_name = source.readString(),
            products = run {
                val count = source.readInt()
                val list = ArrayList<ProductResponse>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(ProductResponse.CREATOR, source, list, i, 1)
                list
            },
            filters = run {
                val count = source.readInt()
                val list = ArrayList<FilterGroupResponse>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(FilterGroupResponse.CREATOR, source, list, i, 1)
                list
            },
        )

        // Three ints are passed positionally, so the first int read fills the first constructor
        // parameter.
        13 -> RGBColor(source.readInt(), source.readInt(), source.readInt())
        14 -> ShippingDetails(source.readString(), source.readString())
        15 -> StarsCount(source.readInt(), source.readInt())
        16 -> TrackingDescriptor(source.readString(), source.readString())
        // deliveryExternalID, both discount prices, priceWithDiscount and computedPrice each carry
        // a presence flag, but pricePerUnit is a bare double and always read. availabilityStatus
        // reads a flag and then a name for Availability.valueOf: a null string fails at !! with
        // NullPointerException, and an unknown name makes valueOf throw IllegalArgumentException.
        // color_data uses readValue with a cast to JsonElement?.
        17 -> VariantResponse(
            id = source.readString(),
            ean = source.readString(),
            siblingName = source.readString(),
            deliveryExternalID = if (source.readInt() == 0) null else source.readDouble(),
            discountPriceTo = if (source.readInt() == 0) null else source.readDouble(),
            discountPriceFrom = if (source.readInt() == 0) null else source.readDouble(),
            canBeAdded = source.readInt() != 0,
            priceWithDiscount = if (source.readInt() == 0) null else source.readDouble(),
            finish = source.readString(),
            availability = source.readString(),
            gift_card = if (source.readInt() == 0) null else ShippingDetails.CREATOR.createFromParcel(source),
            variant_url = source.readString(),
            av = source.createStringArrayList(),
            first_image = source.readString(),
            main_image = source.readInt() != 0,
            availabilityStatus = if (source.readInt() == 0) null else Availability.valueOf(source.readString()!!),
            pricePerUnit = source.readDouble(),
            basePricePerUnitLabel = source.readString(),
            basePricePerUnitBase = source.readString(),
            labelPrice = source.readInt() != 0,
            discountBanner = source.readInt() != 0,
            discountBannerValue = if (source.readInt() == 0) null else GiveAwayDetails.CREATOR.createFromParcel(source),
            priceLabel = source.readString(),
            priceBadge = source.readString(),
            taxFree = source.readString(),
            tags = run {
                val count = source.readInt()
                val list = ArrayList<Flag>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(Flag.CREATOR, source, list, i, 1)
                list
            },
            isFavorite = source.readInt() != 0,
            tagData = source.readString(),
            externalLink = source.readString(),
            fastDelivery = if (source.readInt() == 0) null else source.readInt() != 0,
            descriptionText = source.readString(),
            enrichedAttributes = if (source.readInt() == 0) null else {
                // enrichedAttributes and variantSpecifications share one layout: flag, count, then
                // alternating key and value strings. The semicolons only join statements; the key
                // is still read before its value.
                val count = source.readInt()
                val p = LinkedHashMap<String?, String?>(count); for (k in 0 until count) p[source.readString()] = source.readString(); p
            },
            variantSpecifications = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val p = LinkedHashMap<String?, String?>(count); for (k in 0 until count) p[source.readString()] = source.readString(); p
            },
            design_template = if (source.readInt() == 0) null else DesignTemplateResponse.CREATOR.createFromParcel(source),
            main_image_thumbnail = if (source.readInt() == 0) null else source.readInt() != 0,
            elements_design = run {
                // elements_design is required: bare count, and the list is never null.
                val count = source.readInt()
                val list = ArrayList<FinishFilterResponse>(count)
                var i = 0
                while (i != count) i = TextBuilder.appendFromParcel(FinishFilterResponse.CREATOR, source, list, i, 1)
                list
            },
            title = source.readString(),
            color_data = source.readValue(VariantResponse::class.java.classLoader) as JsonElement?,
            finish_color = if (source.readInt() == 0) null else RGBColor.CREATOR.createFromParcel(source),
            computedPrice = if (source.readInt() == 0) null else source.readDouble(),
        )

        // For kind 18, fields may come in any order, and an absent field keeps the default set
        // here; callbackId starts at 0.
        18 -> {
            var callbackId = 0
            var linkedPendingIntent: PendingIntent? = null
            var sdkCallback: IBinder? = null
            var resultCallback: IBinder? = null
            var attributionTag: String? = null
            // beginHeader returns the end position of the block. The loop keeps reading while
            // dataPosition is before that end, so every branch must advance past its field or the
            // loop cannot finish.
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                // toChar() keeps the low 16 bits of this header int as the field id, while the
                // full int is still passed to each FieldReader call. For example, 0x00100002
                // selects id 2.
                val field = source.readInt()
                // Ids with no branch here, such as 5, are handed to skipUnknown rather than
                // stored.
                when (field.toChar()) {
                    '\u0001' -> callbackId = FieldReader.readIntField(source, field)
                    '\u0002' -> sdkCallback = FieldReader.readBinderField(source, field)
                    '\u0003' -> resultCallback = FieldReader.readBinderField(source, field)
                    '\u0004' -> linkedPendingIntent = FieldReader.readParcelableField(source, field, PendingIntent.CREATOR) as PendingIntent?
                    '\u0006' -> attributionTag = FieldReader.readStringField(source, field)
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            // finishHeader receives the same end that beginHeader returned.
            FieldReader.finishHeader(source, end)
            // Arguments follow field ids 1, 2, 3, 4 and 6 in that order.
            CallbackDispatchConsumer(callbackId, sdkCallback, resultCallback, linkedPendingIntent, attributionTag)
        }

        // For kind 19, an absent field leaves maxDurationMs at Long.MAX_VALUE and every boolean at
        // false. Ids 2 to 4, 6, 7 and 10 have no branch.
        19 -> {
            var maxDurationMs = Long.MAX_VALUE
            var locationRequest: LocationRequest? = null
            var activityEntries: ArrayList<ActivityTag>? = null
            var sampleBatches = false
            var autoDeliveryActive = false
            var triggerAutoDelivery = false
            var boostAutoDelivery = false
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> locationRequest = FieldReader.readParcelableField(source, field, LocationRequest.CREATOR) as LocationRequest?
                    '\u0005' -> activityEntries = FieldReader.readTypedListField(source, field, ActivityTag.CREATOR) as ArrayList<ActivityTag>?
                    '\b' -> triggerAutoDelivery = FieldReader.readBoolField(source, field)
                    '\t' -> autoDeliveryActive = FieldReader.readBoolField(source, field)
                    '\u000b' -> sampleBatches = FieldReader.readBoolField(source, field)
                    '\u000c' -> boostAutoDelivery = FieldReader.readBoolField(source, field)
                    // The string in this field is read past but not kept.
                    '\r' -> FieldReader.readStringField(source, field)
                    '\u000e' -> maxDurationMs = FieldReader.readLongField(source, field)
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            // The booleans go in as trigger (id 8), active (9), batches (11) and boost (12).
            // Swapping two of them would still compile but would mix up their values.
            DispatchAction(locationRequest, activityEntries, triggerAutoDelivery, autoDeliveryActive,
                sampleBatches, boostAutoDelivery, maxDurationMs)
        }

        20 -> {
            // errorCode defaults to 1, not 0, when field 1 is missing.
            var errorCode = 1
            var dispatchAction: DispatchAction? = null
            var activityCallback: IBinder? = null
            var resultCallback: IBinder? = null
            var linkedPendingIntent: PendingIntent? = null
            var errorCallback: IBinder? = null
            var attributionTag: String? = null
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> errorCode = FieldReader.readIntField(source, field)
                    '\u0002' -> dispatchAction = FieldReader.readParcelableField(source, field, DispatchAction.CREATOR) as DispatchAction?
                    '\u0003' -> activityCallback = FieldReader.readBinderField(source, field)
                    '\u0004' -> linkedPendingIntent = FieldReader.readParcelableField(source, field, PendingIntent.CREATOR) as PendingIntent?
                    '\u0005' -> resultCallback = FieldReader.readBinderField(source, field)
                    '\u0006' -> errorCallback = FieldReader.readBinderField(source, field)
                    '\b' -> attributionTag = FieldReader.readStringField(source, field)
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            // Arguments follow id order except that resultCallback (id 5) is passed before
            // linkedPendingIntent (id 4).
            FutureErrorConsumer(errorCode, dispatchAction, activityCallback, resultCallback, linkedPendingIntent, errorCallback, attributionTag)
        }

        // For kind 21, confidence defaults to -1, the other numbers default to zero, and eventName
        // defaults to null.
        21 -> {
            var lat = 0.0
            var lng = 0.0
            var accuracy = 0.0f
            var timestamp = 0
            var eventType = 0
            var triggerId = 0L
            var confidence = -1
            var eventName: String? = null
            var eventTime = 0
            val end = FieldReader.beginHeader(source)
            // Ids 3 to 6 bypass FieldReader's typed readers. checkFieldSize gets the expected byte
            // width (4 for the int and float, 8 for the doubles), and the value is then read from
            // the parcel directly.
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> eventName = FieldReader.readStringField(source, field)
                    '\u0002' -> triggerId = FieldReader.readLongField(source, field)
                    '\u0003' -> { FieldReader.checkFieldSize(source, field, 4); eventType = source.readInt().toInt() }
                    '\u0004' -> { FieldReader.checkFieldSize(source, field, 8); lat = source.readDouble() }
                    '\u0005' -> { FieldReader.checkFieldSize(source, field, 8); lng = source.readDouble() }
                    '\u0006' -> { FieldReader.checkFieldSize(source, field, 4); accuracy = source.readFloat() }
                    '\u0007' -> eventTime = FieldReader.readIntField(source, field)
                    '\b' -> timestamp = FieldReader.readIntField(source, field)
                    '\t' -> confidence = FieldReader.readIntField(source, field)
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            // eventType is narrowed with toShort(), which keeps its low 16 bits: 70000 becomes
            // 4464, and 40000 becomes -25536.
            ConfigurationSetConsumer(eventName, eventTime, eventType.toShort(), lat, lng, accuracy, triggerId, timestamp, confidence)
        }

        // Kind 22 builds an ExtraInfo that may hold another ExtraInfo in field 7, read through
        // ExtraInfo.CREATOR, so nesting goes as deep as the parcel encodes. Ids 2 and 5 are
        // skipped.
        22 -> {
            var eventTime = 0
            var latitude: String? = null
            var longitude: String? = null
            var positions: String? = null
            var detailsList: ArrayList<VersionInfo>? = null
            var serverInfo: ExtraInfo? = null
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> eventTime = FieldReader.readIntField(source, field)
                    '\u0003' -> latitude = FieldReader.readStringField(source, field)
                    '\u0004' -> longitude = FieldReader.readStringField(source, field)
                    '\u0006' -> positions = FieldReader.readStringField(source, field)
                    '\u0007' -> serverInfo = FieldReader.readParcelableField(source, field, ExtraInfo.CREATOR) as ExtraInfo?
                    '\b' -> detailsList = FieldReader.readTypedListField(source, field, VersionInfo.CREATOR) as ArrayList<VersionInfo>?
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            // detailsList (id 8) is passed before serverInfo (id 7).
            ExtraInfo(eventTime, latitude, longitude, positions, detailsList, serverInfo)
        }

        // Kind 23 keeps only field 1, and status stays null when that field is absent.
        23 -> {
            var status: Status? = null
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> status = FieldReader.readParcelableField(source, field, Status.CREATOR) as Status?
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            Composer(status)
        }

        // The DispatchConsumer constructor reads its share of the parcel first. apply then reads
        // one more int into `val`, so that int must follow whatever the constructor consumed.
        24 -> DispatchConsumer(source).apply { `val` = source.readInt() }
        // Kinds 25 to 27 leave all reading to the constructor that takes the parcel, and this
        // creator reads nothing itself.
        25 -> ProgressInfo(source)
        26 -> RatingInfo(source)
        27 -> OverallScoreConsumer(source)
        // For kind 28, requestTimeMs defaults to Long.MAX_VALUE, and id 4 has no branch.
        28 -> {
            var requestTimeMs = Long.MAX_VALUE
            var totalRequested = 0
            var closed = false
            var sampleCore: ExtraInfo? = null
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> requestTimeMs = FieldReader.readLongField(source, field)
                    '\u0002' -> totalRequested = FieldReader.readIntField(source, field)
                    '\u0003' -> closed = FieldReader.readBoolField(source, field)
                    '\u0005' -> sampleCore = FieldReader.readParcelableField(source, field, ExtraInfo.CREATOR) as ExtraInfo?
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            TimingInfo(requestTimeMs, totalRequested, closed, sampleCore)
        }

        else -> {
            // Any kind outside 0 to 28, negative values included, reaches this branch and builds a
            // LocationRequest. Fields that are absent keep these initial values, and ids 4 and 14
            // have no branch.
            var priority = 102
            var expirationDuration = 3600000L
            var interval = 600000L
            var maxWaitTime = 0L
            var smallestDisplacement = 0.0f
            var numUpdates = Int.MAX_VALUE
            var expirationTime = Long.MAX_VALUE
            var fastestInterval = Long.MAX_VALUE
            var waitForAccurateLocation = false
            var minUpdateIntervalMillis = -1L
            var maxUpdateAgeMillis = 0
            var maxUpdateDelayMillis = 0
            var bypass = false
            // workSource starts as a new empty WorkSource, so it is non-null when field 16 is
            // absent. When the field is present, the nullable cast lets the result be null.
            var workSource: WorkSource? = WorkSource()
            var extra: ExtraInfo? = null
            val end = FieldReader.beginHeader(source)
            while (source.dataPosition() < end) {
                val field = source.readInt()
                when (field.toChar()) {
                    '\u0001' -> priority = FieldReader.readIntField(source, field)
                    '\u0002' -> expirationDuration = FieldReader.readLongField(source, field)
                    '\u0003' -> interval = FieldReader.readLongField(source, field)
                    '\u0005' -> expirationTime = FieldReader.readLongField(source, field)
                    '\u0006' -> numUpdates = FieldReader.readIntField(source, field)
                    '\u0007' -> { FieldReader.checkFieldSize(source, field, 4); smallestDisplacement = source.readFloat() }
                    '\b' -> maxWaitTime = FieldReader.readLongField(source, field)
                    '\t' -> waitForAccurateLocation = FieldReader.readBoolField(source, field)
                    '\n' -> fastestInterval = FieldReader.readLongField(source, field)
                    '\u000b' -> minUpdateIntervalMillis = FieldReader.readLongField(source, field)
                    '\u000c' -> maxUpdateAgeMillis = FieldReader.readIntField(source, field)
                    '\r' -> maxUpdateDelayMillis = FieldReader.readIntField(source, field)
                    '\u000f' -> bypass = FieldReader.readBoolField(source, field)
                    '\u0010' -> workSource = FieldReader.readParcelableField(source, field, WorkSource.CREATOR) as WorkSource?
                    '\u0011' -> extra = FieldReader.readParcelableField(source, field, ExtraInfo.CREATOR) as ExtraInfo?
                    else -> FieldReader.skipUnknown(source, field)
                }
            }
            FieldReader.finishHeader(source, end)
            // Arguments do not follow id order: maxWaitTime (id 8) comes fourth, and numUpdates
            // (id 6) and smallestDisplacement (id 7) come after fastestInterval (id 10).
            LocationRequest(priority, expirationDuration, interval, maxWaitTime, expirationTime, fastestInterval,
                numUpdates, smallestDisplacement, waitForAccurateLocation, minUpdateIntervalMillis,
                maxUpdateAgeMillis, maxUpdateDelayMillis, bypass, workSource, extra)
        }
    }

    /**
     * arrayOfNulls creates an array whose runtime element type is the named class, and the
     * unchecked cast only relabels it. Storing an object of another type therefore throws
     * ArrayStoreException, and a negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<Color>(size) as Array<Any?>
        1 -> arrayOfNulls<ColorBubble>(size) as Array<Any?>
        2 -> arrayOfNulls<DesignTemplateResponse>(size) as Array<Any?>
        3 -> arrayOfNulls<ElementsDesignResponse>(size) as Array<Any?>
        4 -> arrayOfNulls<FilterGroupResponse>(size) as Array<Any?>
        5 -> arrayOfNulls<FinishFilterResponse>(size) as Array<Any?>
        6 -> arrayOfNulls<Flag>(size) as Array<Any?>
        7 -> arrayOfNulls<GiveAwayDetails>(size) as Array<Any?>
        8 -> arrayOfNulls<LookResponse>(size) as Array<Any?>
        9 -> arrayOfNulls<LooksResponse>(size) as Array<Any?>
        10 -> arrayOfNulls<Pantone>(size) as Array<Any?>
        11 -> arrayOfNulls<ProductResponse>(size) as Array<Any?>
        12 -> arrayOfNulls<ProductsByColorResponse>(size) as Array<Any?>
        13 -> arrayOfNulls<RGBColor>(size) as Array<Any?>
        14 -> arrayOfNulls<ShippingDetails>(size) as Array<Any?>
        15 -> arrayOfNulls<StarsCount>(size) as Array<Any?>
        16 -> arrayOfNulls<TrackingDescriptor>(size) as Array<Any?>
        17 -> arrayOfNulls<VariantResponse>(size) as Array<Any?>
        18 -> arrayOfNulls<CallbackDispatchConsumer>(size) as Array<Any?>
        19 -> arrayOfNulls<DispatchAction>(size) as Array<Any?>
        20 -> arrayOfNulls<FutureErrorConsumer>(size) as Array<Any?>
        21 -> arrayOfNulls<ConfigurationSetConsumer>(size) as Array<Any?>
        22 -> arrayOfNulls<ExtraInfo>(size) as Array<Any?>
        23 -> arrayOfNulls<Composer>(size) as Array<Any?>
        24 -> arrayOfNulls<DispatchConsumer>(size) as Array<Any?>
        25 -> arrayOfNulls<ProgressInfo>(size) as Array<Any?>
        26 -> arrayOfNulls<RatingInfo>(size) as Array<Any?>
        27 -> arrayOfNulls<OverallScoreConsumer>(size) as Array<Any?>
        // A new kind needs a branch both here and in createFromParcel ahead of the else. Otherwise
        // it falls through to LocationRequest in both methods.
        28 -> arrayOfNulls<TimingInfo>(size) as Array<Any?>
        else -> arrayOfNulls<LocationRequest>(size) as Array<Any?>
    }
}
