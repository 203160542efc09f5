package com.google.common.util.concurrent

import actions.MessageAction
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.foundation.layout.y_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.g0_2
import box.BoxPolicies
import buttons.Buttons
import camera.CameraPermission
import cameracompat.CameraLookup
import cards.CardModifiers
import checks.Checks
import colors.ColorBlend
import com.talsarex.beauty_mirror.data.api.model.VariantResponse
import com.talsarex.main.R
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import compose.ComposeHelper
import constraints.ConstraintsAccess
import constraints.ConstraintsPacking
import content.ContentBlocks
import devicenames.DeviceInfo
import devices.DeviceDatabase
import divider.Dividers
import errors.ApiError
import errors.HttpError
import gestures.Orientation
import graphics.Colors
import graphics.Graphics
import http.HttpResponse
import image.ImageRequestBuilder
import images.AsyncImages
import inbox.InboxMessage
import java.io.IOException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.MeasurePolicy
import material.Texts
import mirror.MirrorViewModel
import modifier.Alignments
import modifier.ComposedModifiers
import modifier.EmptyModifier
import modifier.Modifier
import navigation.NavController
import navigation.NavigatorName
import navigation.NavigatorRegistry
import node.Coordinator
import node.NodeOps
import node.NodeUtils
import nodes.BoundsNode
import org.json.JSONException
import org.json.JSONObject
import painters.Painters
import resources.StringResources
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import scaffold.Scaffolds
import semantics.Semantics
import slots.SourceInfo
import strings.StringConcat
import text.StyleOption
import text.TextStyles
import theme.AppTypography
import theme.ThemeColors
import timeouts.TimeoutQueue
import toolbar.Toolbars
import versions.Version
import widgets.ScrollModifiers
import widgets.ThemeAttributes

abstract class b_2 {
    @Throws(InvalidProtocolBufferException::class) abstract fun r(charOffset: Int, offset: Int, bytes: ByteArray?): String

    abstract fun s(target: String?, bytes: ByteArray?, currentOffset: Int, offsetLimit: Int): Int

    abstract fun K(start: Int, end: Int, utf8String: ByteArray?): Int

    companion object {
        const val a: Int = 0
        const val b: Int = 0
        const val c: Int = 0

        /**
         * Resolves a theme color.
         */
        @JvmStatic
        fun A(
            view: View, theAttr: Int
        ): Int {
            val context = view.context
            val typedValue = ThemeAttributes.resolveOrThrow(theAttr, view.context, view.javaClass.canonicalName)
            // A nonzero resourceId means the attribute points to a color resource. Otherwise data
            // holds the color value directly.
            val value = typedValue.resourceId
            return if (value != 0) {
                context.getColor(value)
            } else {
                typedValue.data
            }
        }

        @JvmStatic
        fun E(f: Float, i3: Int, i4: Int): Int {
            // f scales i4's alpha before i4 is composited over i3. For example, f = 0.5 on an
            // opaque i4 gives alpha round(127.5) = 128.
            val a2: Int = ColorBlend.withAlpha(i4, Math.round(Color.alpha(i4) * f))
            return ColorBlend.composite(a2, i3)
        }

        @JvmStatic
        fun F(f: Float, f2: Float, f3: Float): Float {
            // Linear mix: f3 = 0 gives f and f3 = 1 gives f2. With f = 10, f2 = 20 and f3 = 0.25
            // the result is 12.5.
            return f2 * f3 + f * (1 - f3)
        }

        @JvmStatic
        fun G(f: Float, i: Int, i2: Int): Int {
            // Interpolates from i to i2 and rounds: f = 0.5, i = 0 and i2 = 3 give round(1.5) = 2.
            return Math.round((i2 - i) * f.toDouble()).toInt() + i
        }

        @JvmStatic
        fun B(
            context: Context, codename: String, model: String
        ): DeviceInfo {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("device_names", 0)
            // The cache key joins codename and model with ":", so there is one entry per pair.
            val r22: String = StringConcat.concat(codename, ":", model)
            val optString: String? = sharedPreferences.getString(r22, null)
            if (optString != null) {
                try {
                    // A cached entry missing any of the four keys throws JSONException. The pair
                    // is then resolved again from the database below, which overwrites the entry.
                    val jSONObject = JSONObject(optString)
                    val deviceInfo = DeviceInfo()
                    deviceInfo.manufacturer = jSONObject.getString("manufacturer")
                    deviceInfo.marketName = jSONObject.getString("market_name")
                    deviceInfo.codename = jSONObject.getString("codename")
                    deviceInfo.model = jSONObject.getString("model")
                    return deviceInfo
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A database failure is only logged and falls through to the fallback below, and
            // nothing is cached.
            try {
                // use closes the database also when returning from inside the block or when an
                // exception is thrown.
                DeviceDatabase(context).use { database ->
                    val findDeviceName: DeviceInfo? = database.findDevice(codename, model)
                    if (findDeviceName != null) {
                        val jSONObject2 = JSONObject()
                        jSONObject2.put("manufacturer", findDeviceName.manufacturer)
                        jSONObject2.put("codename", findDeviceName.codename)
                        jSONObject2.put("model", findDeviceName.model)
                        jSONObject2.put("market_name", findDeviceName.marketName)
                        val edit: SharedPreferences.Editor = sharedPreferences.edit()
                        edit.putString(r22, jSONObject2.toString())
                        edit.apply()
                        return findDeviceName
                    }
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
            // When the pair matches this device, Build.MANUFACTURER is used and codename is passed
            // twice. Otherwise only codename and model are set, and the rest stays null.
            return if (codename == Build.DEVICE && Build.MODEL == model) {
                DeviceInfo(Build.MANUFACTURER, codename, codename, model)
            } else DeviceInfo(null, null, codename, model)
        }

        /**
         * Gets the @Navigator.Name associated with this navigator class.
         */
        @JvmStatic
        fun C(clazz: Class<*>): String {
            // The name is read by reflection only once per class, and later calls hit the cache.
            val cache = NavigatorRegistry.nameCache
            var name: String? = cache[clazz]
            if (name == null) {
                val navigatorName = clazz.getAnnotation(NavigatorName::class.java)
                name = if (navigatorName != null) {
                    navigatorName.value
                } else {
                    null
                }
                // A missing annotation and an empty name both throw, so nothing empty is ever
                // cached.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + clazz.simpleName)
                }
                cache[clazz] = name
            }
            return name
        }

        @JvmStatic
        fun D(dVar: VariantResponse): Boolean {
            val f3: Double? = dVar.originalPrice
            val f4: Double? = dVar.price
            // Only a strictly lower price counts. A missing price or two equal prices give false.
            return f4 != null && f3 != null && f4 < f3
        }

        /**
         * Compares case-insensitively for ASCII letters only. It returns true at once when both
         * are the same instance, and false on any length difference.
         */
        @JvmStatic
        fun t(str1: CharSequence, str2: String): Boolean {
            val length = str1.length
            if (str1 === str2) {
                return true
            }
            if (length != str2.length) {
                return false
            }
            for (i in 0 until length) {
                val charAt = str1[i]
                val charAt2 = str2[i]
                if (charAt != charAt2) {
                    // Letters map to 0..25 once case is folded; anything else differs
                    val c = ((charAt.code or 0x20) - 97).toChar()
                    if (c >= '\u001a' || c != ((charAt2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun L(str: String): String {
            // Lowercases ASCII A–Z only and returns str itself when nothing changes. Otherwise it
            // copies and converts from the first uppercase letter on, e.g. "abC1" becomes "abc1".
            // The xor flips 0x20, the only bit separating ASCII cases.
            val length = str.length
            for (i in 0 until length) {
                val charAt = str[i]
                if (charAt in 'A'..'Z') {
                    val charArray = str.toCharArray()
                    for (i2 in i until length) {
                        val c = charArray[i2]
                        if (c in 'A'..'Z') {
                            charArray[i2] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return str
        }

        @JvmStatic
        fun P(str: String): String {
            // Uppercases ASCII a–z only, returning str itself when nothing changes, e.g. "aB"
            // becomes "AB".
            val length: Int = str.length
            for (i in 0 until length) {
                val charAt: Char = str.get(i)
                if (charAt in 'a'..'z') {
                    val charArray: CharArray = str.toCharArray()
                    for (i2 in i until length) {
                        val c: Char = charArray.get(i2)
                        if (c in 'a'..'z') {
                            charArray[i2] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return str
        }

        /**
         * Converts a response into a result: a successful response whose body passes [isValid] is
         * transformed with [transform], anything else becomes a failure with a matching error.
         */
        @JvmStatic
        fun M(
            response: HttpResponse, isValid: (Any) -> Boolean, transform: (Any) -> Any?
        ): ApiResult {
            val b = ApiError.emptyBody
            val responseBody = response.body
            val raw = response.raw
            val code = raw.code
            // Checks run in this order. A successful body must pass isValid, and a success without
            // a body or with an invalid body gives emptyBody. Then 401 and 404 map to their own
            // errors, and any other code carries code and message, e.g. "Error 500: Server Error".
            return if (raw.isSuccessful() && responseBody != null) {
                if (isValid(responseBody)) ApiSuccess(transform(responseBody)) else ApiFailure(b)
            } else if (raw.isSuccessful() && responseBody == null) {
                ApiFailure(b)
            } else if (code == 401) {
                ApiFailure(ApiError.unauthorized)
            } else if (code == 404) {
                ApiFailure(ApiError.notFound)
            } else {
                ApiFailure(HttpError("Error " + code + ": " + raw.message))
            }
        }

        @JvmStatic
        fun N(response: HttpResponse, transform: (Any) -> Any?): ApiResult {
            return M(
                response,
                q2.a_2(2),
                transform
            )
        }

        /**
         * Converts an [Exception] into a failed result.
         *
         * @param e Exception which occurred during the request.
         */
        @JvmStatic
        fun O(e: Exception): ApiFailure {
            // Only IOException and its subclasses count as network errors. Everything else,
            // runtime exceptions included, becomes generic.
            return if (e is IOException) ApiFailure(ApiError.network) else ApiFailure(ApiError.generic)
        }

        @JvmStatic
        fun p(color: Int, alpha: Int): Int {
            // alpha scales the color's own alpha rather than replacing it. Alpha 128 on a color
            // with alpha 128 gives 128 * 128 / 255 = 64 after integer division.
            return ColorBlend.withAlpha(
                color,
                alpha * Color.alpha(color) / 255
            )
        }

        @JvmStatic
        fun n(
            surfaceColor: Long,
            surfaceAlpha: Float,
            contentColor: Long,
            backgroundColor: Long
        ): Float {
            // The surface is first composited at surfaceAlpha over backgroundColor, and the
            // content is measured against that result.
            val compositeColor: Long = Graphics.compositeOver(
                Colors.copyAlpha(surfaceAlpha, surfaceColor),
                backgroundColor
            )
            // The ratio (lighter + 0.05) / (darker + 0.05) is always at least 1. White on black
            // gives 1.05 / 0.05 = 21.
            val contrast = 0.05f
            val d1: Float = Graphics.luminance(Graphics.compositeOver(contentColor, compositeColor)) + contrast
            val d2: Float = Graphics.luminance(compositeColor) + contrast
            return Math.max(d1, d2) / Math.min(d1, d2)
        }

        @JvmStatic
        fun o(constraints: Long, orientation: Orientation) {
            // Any orientation other than Vertical checks the width.
            if (orientation == Orientation.Vertical) {
                if (ConstraintsAccess.maxHeight(constraints) == Integer.MAX_VALUE) {
                    Checks.throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (ConstraintsAccess.maxWidth(constraints) == Integer.MAX_VALUE) {
                Checks.throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        @JvmStatic
        @Throws(CameraAccessExceptionCompat::class)
        fun q(
            manager: CameraLookup, mLensFacing: Int?, allowedCameraIds: List<String?>
        ): String? {
            if (mLensFacing == null) {
                return null
            }
            // A result is possible only when both "0" and "1" are allowed. Otherwise, and for a
            // null facing or a facing other than 0 or 1, the result is null.
            val contains = allowedCameraIds.contains("0")
            val contains2 = allowedCameraIds.contains("1")
            if (contains && contains2) {
                if (mLensFacing == 1) {
                    // The cast throws if LENS_FACING is absent from the characteristics.
                    val lensFacing =
                        manager.characteristics("0").get(CameraCharacteristics.LENS_FACING) as Int
                    if (lensFacing == 1) {
                        return "1"
                    }
                } else if (mLensFacing == 0) {
                    val lensFacing = manager.characteristics("1").get(
                        CameraCharacteristics.LENS_FACING
                    ) as Int
                    if (lensFacing == 0) {
                        return "0"
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun z(
            context: Context, theAttr: Int, i3: Int
        ): Int {
            var i = i3
            // Unlike A, which uses resolveOrThrow, an unresolvable attribute returns i3.
            val typedValueB: TypedValue? = ThemeAttributes.resolve(context, theAttr)
            i = if (typedValueB != null) {
                val value = typedValueB.resourceId
                if (value != 0) {
                    context.getColor(value)
                } else {
                    typedValueB.data
                }
            } else {
                i3
            }
            return i
        }

        @JvmStatic
        fun H(
            details: String, values: List<*>?
        ) {
            I(values, null)
            if (values!!.size == 0) {
                throw IllegalArgumentException(details)
            }
        }

        @JvmStatic
        fun I(obj: Any?, message: String?) {
            if (obj == null) {
                throw IllegalArgumentException(message ?: "Argument must not be null!")
            }
        }

        /**
         * Parses a "major.minor.patch[-description]" version name, or returns null when it doesn't match.
         */
        @JvmStatic
        fun J(versionName: String?): Version? {
            if (versionName != null && !versionName.isBlank()) {
                // The whole string must match, and minor and patch are required. "1.2.3-beta"
                // gives 1, 2, 3 and "beta", while "1.2" and "1.2.3." return null.
                val regex = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"
                val version = Pattern.compile(regex).matcher(versionName)
                if (version.matches()) {
                    val major = version.group(1)
                    if (major != null) {
                        // toInt throws NumberFormatException for digit runs beyond the Int range,
                        // e.g. "3000000000.0.0".
                        val numOfMajor = major.toInt()
                        val minor = version.group(2)
                        if (minor != null) {
                            val numOfMinor = minor.toInt()
                            val patch = version.group(3)
                            if (patch != null) {
                                val numOfPatch = patch.toInt()
                                // Without a suffix the pre-release part is "", never null.
                                val preRelease = version.group(4) ?: ""
                                return Version(
                                    preRelease, numOfMajor, numOfMinor,
                                    numOfPatch
                                )
                            }
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun y(context: Context): Context {
            var applicationContext = context.applicationContext
            val sdk = Build.VERSION.SDK_INT
            // From API 34, the returned context takes the deviceId of the given context whenever
            // it differs from the application's.
            if (sdk >= 34) {
                val deviceId = g0_2.m(context)
                if (deviceId != g0_2.m(applicationContext)) {
                    applicationContext = g0_2.d(applicationContext, deviceId)
                }
            }
            // From API 30, the attribution tag of the given context is applied on top, so the
            // result carries both. Equal tags, including two nulls, leave it unchanged.
            if (sdk >= 30) {
                val attributionTag = androidx.core.view.j.c(context)
                if (!Objects.equals(
                        attributionTag,
                        androidx.core.view.j.c(applicationContext)
                    )
                ) {
                    return androidx.core.view.j.a(applicationContext, attributionTag)
                }
            }
            return applicationContext
        }

        /**
         * Packs constraints into a Long, keeping the height bounds and fitting the width into the
         * bits that remain.
         */
        @JvmStatic
        fun w(
            minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int
        ): Long {
            // Worked numbers: a maxHeight of 10000 gives size 10000, so the width bounds are
            // clamped to 65534. A maxHeight of 40000 gives 32766, and 100000 gives 8190. Below
            // 8191 the width keeps the full 262142.
            var limit = 262142
            val minHeightK = Math.min(minHeight, 262142)
            val maxHeightK = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            // With an unbounded maxHeight, the minimum height decides how much room the height
            // needs, because the infinite value is not counted.
            val size = if (maxHeightK == Int.MAX_VALUE) minHeightK else maxHeightK
            if (size >= 8191) {
                if (size < 32767) {
                    limit = 65534
                } else if (size < 65535) {
                    limit = 32766
                } else {
                    if (size >= 262143) {
                        ConstraintsPacking.throwInvalidSize(size)
                    }
                    limit = 8190
                }
            }
            // Int.MAX_VALUE passes through unclamped, so an unbounded maximum width stays
            // unbounded. Only finite widths are cut to the limit.
            val maxWidthK = if (maxWidth != Int.MAX_VALUE) Math.min(limit, maxWidth) else Int.MAX_VALUE
            // minWidth is clamped to the same limit, so with a limit of 8190 a minWidth of 9000
            // becomes 8190.
            return ConstraintsPacking.pack(Math.min(limit, minWidth), maxWidthK, minHeightK, maxHeightK)
        }

        /**
         * Packs constraints into a Long, keeping the width bounds and fitting the height into the
         * bits that remain.
         */
        @JvmStatic
        fun x(
            minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int
        ): Long {
            // This mirrors w with the roles swapped: the width picks the limit. For example, a
            // maxWidth of 20000 leaves at most 65534 for the height.
            var limit = 262142
            val minWidthK = Math.min(minWidth, 262142)
            val maxWidthK = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            // With an unbounded maxWidth, the minimum width picks the limit instead.
            val size = if (maxWidthK == Int.MAX_VALUE) minWidthK else maxWidthK
            if (size >= 8191) {
                if (size < 32767) {
                    limit = 65534
                } else if (size < 65535) {
                    limit = 32766
                } else {
                    if (size >= 262143) {
                        ConstraintsPacking.throwInvalidSize(size)
                    }
                    limit = 8190
                }
            }
            // Int.MAX_VALUE stays unbounded, and only finite heights are clamped to the limit.
            val maxHeightK = if (maxHeight != Int.MAX_VALUE) Math.min(limit, maxHeight) else Int.MAX_VALUE
            return ConstraintsPacking.pack(minWidthK, maxWidthK, Math.min(limit, minHeight), maxHeightK)
        }

        /**
         * Collects the source information of a group and its parents while reading.
         */
        @JvmStatic
        fun Q(reader: g2_2, group: Int, dataIndex: Int?): ArrayList<*> {
            // The first entry records dataIndex for the starting group. Every parent entry instead
            // records the anchor of the child it was reached from, so the list runs from the
            // innermost group outward.
            var data: Any? = dataIndex
            var current = group
            val builder = androidx.compose.runtime.tooling.h_2(reader)
            var parent = reader.q(current)
            var anchor = reader.a(current)
            while (current >= 0) {
                builder.b(reader.a.k(current), data)
                if (parent >= 0) {
                    val parentAnchor = reader.a(parent)
                    val grandParent = reader.q(parent)
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    data = previousAnchor
                    continue
                }
                // The root has been added: parent is negative here, so the loop stops after this
                // entry.
                current = parent
                data = anchor
            }
            return builder.a
        }

        @JvmStatic
        fun a(actions: List<MessageAction>?, onButtonClick: (MessageAction) -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(332477125)
            // Bits 1–2 describe actions. When the caller left them 0, composer.changedInstance decides between 4
            // (changed) and 2 (unchanged).
            val dirtyList = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(actions)) 4 else 2)
            } else {
                changed
            }
            // Bits 4–5 do the same for onButtonClick, with 32 for changed and 16 for unchanged.
            val dirty = if ((changed and 0x30) == 0) dirtyList or (if (composer.changedInstance(onButtonClick)) 32 else 16) else dirtyList
            // 18 is 16 | 2, meaning both parameters are unchanged. Only then, and with bit 0
            // clear, may the body be skipped.
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                // Null actions emit nothing inside this group.
                if (actions == null) {
                    composer.startReplaceGroup(631596836)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(631596837)
                    actions.forEachIndexed { index, action ->
                        Dividers.horizontalDivider(null, 0.0f, 0L, composer, 0, 7)
                        val base = EmptyModifier.instance
                        val fillWidth = u1_2.d(base, 1.0f)
                        val padding = 8.0f
                        val cardModifier = androidx.compose.foundation.layout.c_2.w(
                            CardModifiers.elevated(
                                0.0f, 0.0f, 6, 15, 0L, composer,
                                androidx.compose.foundation.layout.c_2.w(fillWidth, padding), null
                            ), padding
                        )
                        val boxPolicy = o_2.d(Alignments.topStart, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val boxModifier = ComposedModifiers.materialize(composer, cardModifier)
                        val create = NodeOps.create
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, NodeOps.setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, NodeOps.setLocalMap)
                        val setKeyHash = NodeOps.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, NodeOps.setModifier)
                        val buttonTag = androidx.compose.ui.platform.a_2.a(base, "message_detail_screen_action_button")
                        val spacing = 16.0f
                        val buttonModifier = u1_2.d(androidx.compose.foundation.layout.c_2.y(buttonTag, spacing, 0.0f, 2), 1.0f)
                        val textColor = Colors.white
                        val buttonColor = ThemeColors.actionColor
                        val label = action.label
                        // The click lambda is rebuilt only when onButtonClick is reported changed
                        // or action differs from the stored one. Otherwise the remembered lambda
                        // is reused.
                        val invalid = ((dirty and 0x70) == 32) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = sf.c_2(onButtonClick, 6, action)
                            composer.updateRememberedValue(onClick)
                        }
                        Buttons.button(
                            buttonModifier, 0.0f, label, null, textColor, 0L, buttonColor, false, false, 0L, null,
                            onClick as () -> Unit, 0L, false, null, composer, 100687878, 0, 30378
                        )
                        composer.endNode()
                        // A spacer of 16 follows every action except the last.
                        if (actions.lastIndex != index) {
                            composer.startReplaceGroup(502165136)
                            androidx.compose.foundation.layout.c_2.g(composer, u1_2.e(base, spacing))
                        } else {
                            composer.startReplaceGroup(494816369)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            // Records how to rerun this function with the same arguments when only this part
            // recomposes.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(a1.d0_2(actions, onButtonClick, changed, 14))
            }
        }

        @JvmStatic
        fun b(imageUrl: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1507543038)
            val dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed
            if ((dirty and 3) != 2 || !composer.skipping) {
                // A null or blank URL draws nothing. The restart block is still set before
                // returning, so a later URL is picked up.
                if (imageUrl == null || imageUrl.isBlank()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope(bi.q_2(imageUrl, changed, 6))
                        return
                    }
                    return
                }
                val base = EmptyModifier.instance
                val fillSize = u1_2.c(base, 1.0f)
                val boxPolicy = o_2.d(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val boxModifier = ComposedModifiers.materialize(composer, fillSize)
                val create = NodeOps.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeOps.setLocalMap
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                val fillWidth = u1_2.d(base, 1.0f)
                val columnPolicy = y_2.a(androidx.compose.foundation.layout.i_2.c, Alignments.start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, fillWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeHelper.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, setModifier)
                val description = StringResources.stringResource(R.string.a11y_inbox_general_image_text_screenreader, composer)
                // 1.7777778 equals 16 / 9.
                val imageModifier = androidx.compose.foundation.layout.c_2.i(u1_2.d(base, 1.0f), 1.7777778f)
                val invalid = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (invalid || semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                    semanticsBlock = a1.d1_2(description, 21)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val describedImage = Semantics.semantics(imageModifier, false, semanticsBlock as (Any?) -> Unit)
                val request = ImageRequestBuilder(composer.consume(LocalContext) as Context)
                request.data = imageUrl
                AsyncImages.asyncImage(
                    request.build(), describedImage, Painters.painterResource(R.drawable.ic_douglas_logo_font, 0, composer),
                    Painters.painterResource(R.drawable.ic_douglas_logo_font, 0, composer), composer, 48
                )
                // Closes the column and then the box opened above.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope == null) {
                return
            }
            scope.updateScope(bi.q_2(imageUrl, changed, 7))
        }

        @JvmStatic
        fun c(footer: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1430196934)
            val dirty = changed or (if (composer.changed(footer)) 4 else 2)
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = EmptyModifier.instance
                // Without a footer, a spacer of 16 keeps the bottom gap.
                if (footer != null && !footer.isBlank()) {
                    composer.startReplaceGroup(-921125597)
                    Texts.text(
                        footer, androidx.compose.foundation.layout.c_2.x(base, 16.0f, 24.0f), 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, AppTypography.footnote, composer, dirty and 0xe, 0, 65532
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-921192433)
                    androidx.compose.foundation.layout.c_2.g(composer, u1_2.e(base, 16.0f))
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(bi.q_2(footer, changed, 5))
            }
        }

        @JvmStatic
        fun d(body: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(13381398)
            val dirty = changed or (if (composer.changed(body)) 4 else 2)
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = EmptyModifier.instance
                val padded = androidx.compose.foundation.layout.c_2.x(base, 16.0f, 24.0f)
                val columnPolicy = y_2.a(androidx.compose.foundation.layout.i_2.c, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, padded)
                val create = NodeOps.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, NodeOps.setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, NodeOps.setModifier)
                Texts.text(
                    body, androidx.compose.ui.platform.a_2.a(base, "message_detail_screen_body"), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, AppTypography.body, composer, (dirty and 0xe) or 0x30, 0, 65532
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(bi.q_2(body, changed, 4))
            }
        }

        @JvmStatic
        fun e(message: InboxMessage, composer: Composer, changed: Int) {
            composer.startRestartGroup(-404536373)
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(message)) 4 else 2)
            } else {
                changed
            }
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = EmptyModifier.instance
                val padded = androidx.compose.foundation.layout.c_2.x(base, 16.0f, 24.0f)
                val columnPolicy = y_2.a(androidx.compose.foundation.layout.i_2.c, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = ComposedModifiers.materialize(composer, padded)
                val create = NodeOps.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, NodeOps.setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, NodeOps.setModifier)
                // The date fills the single placeholder of the screen-reader string.
                val formatArgs = arrayOfNulls<Any>(1)
                val date = message.date
                formatArgs[0] = date
                val title = message.title
                val description = StringResources.formattedStringResource(R.string.a11y_inbox_received_at_screenreader, formatArgs, composer)
                val dateTag = androidx.compose.ui.platform.a_2.a(base, "message_detail_screen_date")
                val invalid = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (invalid || semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                    semanticsBlock = a1.d1_2(description, 20)
                    composer.updateRememberedValue(semanticsBlock)
                }
                Texts.text(
                    date, Semantics.semantics(dateTag, false, semanticsBlock as (Any?) -> Unit), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copyWith(AppTypography.body, 0L, 0L, null, null, 0L, null, 0, 0L, StyleOption(), null, 16252927), composer, 0, 0, 65532
                )
                val titleTag = androidx.compose.ui.platform.a_2.a(base, "message_detail_screen_title")
                // Locale.ROOT keeps uppercasing independent of the device locale, so "i" becomes
                // "I" even under a Turkish locale.
                val upperTitle = title.uppercase(Locale.ROOT)
                Texts.text(upperTitle, titleTag, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.title, composer, 48, 0, 65532)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(bi.o_2(message, changed, 5))
            }
        }

        @JvmStatic
        fun f(
            modifier: Modifier?,
            message: InboxMessage,
            onButtonClick: (MessageAction) -> Unit,
            onMessageOpened: (Any?) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1585743726)
            // Slot 0 always gets 6. message, onButtonClick and onMessageOpened take bits 3–5, 6–8
            // and 9–11, where the higher flag of each pair means changed.
            val dirty = changed or 6 or (if (composer.changedInstance(message)) 32 else 16) or (if (composer.changedInstance(onButtonClick)) 256 else 128) or
                (if (composer.changedInstance(onMessageOpened)) 2048 else 1024)
            val usedModifier: Modifier?
            if ((dirty and 0x493) != 1170 || !composer.skipping) {
                Toolbars.toolbar(null, tg.c_2.a, composer, 48)
                val messageId = message.id
                // The effect block is recreated when onMessageOpened is reported changed or
                // message differs. It is launched keyed on message.id, so it runs again only for
                // another id.
                val invalid = ((dirty and 0x1c00) == 2048) or composer.changedInstance(message)
                var openedEffect = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (invalid || openedEffect === empty) {
                    openedEffect = rh.h_2(onMessageOpened, message, null, 7)
                    composer.updateRememberedValue(openedEffect)
                }
                androidx.compose.runtime.b_2.f(composer, messageId, openedEffect as suspend CoroutineScope.() -> Unit)
                val scrollState = ScrollModifiers.rememberScrollState(composer)
                val configuration = composer.consume(LocalConfiguration) as Configuration
                var landscapeState = composer.rememberedValue()
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. The state is created once,
                // from the configuration current at that moment.
                if (landscapeState === empty) {
                    landscapeState = androidx.compose.runtime.mutableStateOf(configuration.orientation == 2)
                    composer.updateRememberedValue(landscapeState)
                }
                val landscape = landscapeState as MutableState<*>
                val base = EmptyModifier.instance
                val fillSize = u1_2.c(base, 1.0f)
                val boxPolicy = o_2.d(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val boxModifier = ComposedModifiers.materialize(composer, fillSize)
                val create = NodeOps.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = NodeOps.setLocalMap
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                // In landscape the content only takes 60% of the width
                val contentWidth = if (landscape.value as Boolean) u1_2.d(base, 0.6f) else u1_2.d(base, 1.0f)
                val arrangement = androidx.compose.foundation.layout.i_2.c
                val alignment = Alignments.start
                val outerPolicy = y_2.a(arrangement, alignment, composer, 0)
                val outerKeyHash = composer.compoundKeyHash.hashCode()
                val outerLocalMap = composer.currentCompositionLocalMap
                val outerModifier = ComposedModifiers.materialize(composer, contentWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    ComposeHelper.updateCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerModifier, setModifier)
                val screenModifier = androidx.compose.foundation.a_2.a(
                    ScrollModifiers.verticalScroll(
                        u1_2.c(androidx.compose.ui.platform.a_2.a(base, "message_detail_screen"), 1.0f), scrollState
                    ), Colors.white, Graphics.rectangleShape
                )
                val innerPolicy = y_2.a(arrangement, alignment, composer, 0)
                val innerKeyHash = composer.compoundKeyHash.hashCode()
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerModifier = ComposedModifiers.materialize(composer, screenModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    ComposeHelper.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerModifier, setModifier)
                // Shifting by 3 moves message's flags from bits 4–5 to 1–2 for e. It also moves
                // onButtonClick's flags from bits 7–8 to 4–5, the slot a reads them from.
                val shifted = dirty shr 3
                // This call order fixes the order on screen: header, image, body, actions, footer.
                e(message, composer, shifted and 0xe)
                b(message.imageUrl, composer, 0)
                d(message.body, composer, 0)
                a(message.actions, onButtonClick, composer, shifted and 0x70)
                c(message.footer, composer, 0)
                // Closes the inner column, the outer column and the box, innermost first.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                usedModifier = base
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(androidx.compose.foundation.lazy.layout.b0_2(usedModifier, message, onButtonClick, onMessageOpened, changed, 11))
            }
        }

        @JvmStatic
        fun g(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1854833411)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                // The empty box policy is stored once and reused on every recomposition.
                var storedPolicy = composer.rememberedValue()
                if (storedPolicy === androidx.compose.runtime.Composer.Empty) {
                    storedPolicy = BoxPolicies.empty
                    composer.updateRememberedValue(storedPolicy)
                }
                val policy = storedPolicy as MeasurePolicy
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposedModifiers.materialize(composer, modifier)
                val create = NodeOps.create
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(policy, NodeOps.setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, NodeOps.setLocalMap)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelper.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, NodeOps.setModifier)
                ContentBlocks.invokeContent(6, content, composer, true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(tg.a_2(modifier, content, changed, 4))
            }
        }

        @JvmStatic
        fun h(changed: Int, composer: Composer, onRequestCameraPermission: () -> Unit, keepScreenOn: (Boolean) -> Unit) {
            composer.startRestartGroup(-1411330388)
            val dirty = (if (composer.changedInstance(keepScreenOn)) 4 else 2) or changed or (if (composer.changedInstance(onRequestCameraPermission)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                a_2.h(keepScreenOn, false, composer, (dirty and 0xe) or 0x30)
                // Shifting by 3 moves onRequestCameraPermission's flags into slot 0 for
                // requestPermission.
                CameraPermission.requestPermission(onRequestCameraPermission, composer, (dirty shr 3) and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(com.talsarex.main.ui.settings.b0_2(keepScreenOn, onRequestCameraPermission, changed))
            }
        }

        @JvmStatic
        fun i(navController: NavController?, viewModel: MirrorViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(784047096)
            val dirty = (if (composer.changedInstance(navController)) 4 else 2) or changed or (if (composer.changed(viewModel)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                Scaffolds.scaffold(
                    null, null, 0L, 0L, 0.0f,
                    ComposableLambdas.rememberComposableLambda(1736242748, hk.a_2(viewModel, navController), composer),
                    composer, 1572864, 63
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(hk.a_2(navController, viewModel, changed))
            }
        }

        /**
         * Checks whether a position in root coordinates lies within the bounds of the attached node.
         */
        @JvmStatic
        fun j(node: BoundsNode, position: Long): Boolean {
            // A detached node, or one whose coordinator tail is detached, never contains any
            // position.
            if (node.node.isAttached) {
                val coordinator = NodeUtils.requireLayoutNode(node).nodes.outerCoordinator as Coordinator
                if (coordinator.tail.isAttached) {
                    val rootOffset = coordinator.localToRoot(0L)
                    // Offsets and positions pack two Float bit patterns into a Long, with x in the
                    // high 32 bits and y in the low 32.
                    val left = Float.fromBits((rootOffset shr 32).toInt())
                    val top = Float.fromBits((rootOffset and 0xffffffffL).toInt())
                    // size packs two Ints instead, width high and height low, so they are read as
                    // integers rather than float bits.
                    val size = node.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((position shr 32).toInt())
                    // Both edges count as inside: with a left of 10 and a width of 100, x = 110 is
                    // still a hit.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Sets an exclusive span, first removing any span of the same class with the same range and flags.
         */
        @JvmStatic
        fun k(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Only spans of the same class with
                // exactly this range and that flag are removed, so overlapping or differently
                // flagged spans stay.
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            // Removing first keeps repeated calls from stacking identical spans on the same range.
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Removes and returns the next timed-out entry, waits while none is due yet, and returns the
         * head once the queue stayed idle long enough.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun l(): TimeoutQueue? {
            // Timed-out entries hang off head.next. Returning head itself serves only as the idle
            // signal below.
            val head = TimeoutQueue.head!!
            val next = head.next
            if (next == null) {
                val startNanos = System.nanoTime()
                TimeoutQueue.condition.await(TimeoutQueue.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val headAfterWait = TimeoutQueue.head!!
                // Returning head tells the caller the queue stayed empty for the whole idle
                // timeout. Null means an entry arrived or the wait ended early, so the caller
                // should check again.
                if (headAfterWait.next == null && System.nanoTime() - startNanos >= TimeoutQueue.idleTimeoutNanos) {
                    return TimeoutQueue.head
                }
                return null
            }
            val nowNanos = System.nanoTime()
            // Deadlines are compared by subtracting nanoTime values, since nanoTime only has
            // meaning as a difference.
            val waitNanos = next.deadline - nowNanos
            if (waitNanos > 0L) {
                TimeoutQueue.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // Waking up does not mean the entry is due. Null makes the caller look again, as
                // the queue may have changed meanwhile.
                return null
            }
            val currentHead = TimeoutQueue.head!!
            // Unlinks the due entry from the front and clears its next, so it no longer references
            // the rest of the queue.
            currentHead.next = next.next
            next.next = null
            return next
        }

        /**
         * Collects the source information of a group and its parents while writing.
         */
        @JvmStatic
        fun m(writer: k2_2, dataIndex: Int?, group: Int, parentGroup: Int?): List<*> {
            var data: Any? = dataIndex
            var current = group
            // Returns an empty list when writer.w is set or writer.p() is 0. Only otherwise is any
            // group walked.
            if (!writer.w && writer.p() != 0) {
                val builder = androidx.compose.runtime.tooling.h_2(writer)
                var parent: Int
                // The parent comes from parentGroup when one is given. Otherwise it comes from
                // writer.v, and it is looked up from the group table only when writer.v is
                // negative.
                if (parentGroup != null) {
                    parent = parentGroup
                } else {
                    parent = writer.v
                    if (parent < 0) {
                        parent = writer.D(writer.b, current)
                    }
                }
                // Without a dataIndex, the slot position is rebuilt from the writer's current slot
                // offset relative to the group's slots. The dataOffset of any SourceInfo recorded
                // for the group is added, or 0 when there is none.
                if (dataIndex == null) {
                    val slotOffset = writer.i - writer.M(writer.b, writer.r(current))
                    val infoMap = writer.s
                    val info = if (infoMap != null) infoMap.get(current) as SourceInfo? else null
                    val extraOffset = if (info != null) info.dataOffset else 0
                    data = slotOffset + extraOffset
                }
                while (current >= 0) {
                    builder.b(writer.N(current), data)
                    // Each parent entry records writer.b of the child just added, unlike the
                    // starting entry, which uses the data computed above.
                    data = writer.b(current)
                    if (parent >= 0) {
                        val nextParent = writer.D(writer.b, parent)
                        current = parent
                        parent = nextParent
                        continue
                    }
                    current = parent
                }
                return builder.a
            }
            return emptyList<Any?>()
        }

        /**
         * Approximates the cube root with a bit-level guess refined by two Newton steps.
         */
        @JvmStatic
        fun u(value: Float): Float {
            // The raw bit pattern divided by 3, plus a fixed offset, gives a starting guess. Each
            // following line is one Newton step x - (x - v / x²) / 3 for x³ = v.
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        /**
         * Searches the groups in [start, end) for the reference group holding [target].
         */
        @JvmStatic
        fun v(reader: g2_2, target: androidx.compose.runtime.v_2, start: Int, end: Int): Int? {
            val groups = reader.b
            var current = start
            while (true) {
                var reference: androidx.compose.runtime.o_2? = null
                // Null means no matching group lies in [start, end). An empty range gives null
                // too.
                if (current >= end) {
                    return null
                }
                // Each group takes five ints in groups, and the fourth holds its size. So current
                // + size is the first index after the group and all its descendants.
                val groupEnd = groups[current * 5 + 3] + current
                // A match needs reader.j to hold, key 206 and the t_2.e marker. Its first slot
                // must also hold an o_2 whose a equals target.
                if (reader.j(current) && reader.i(current) == 206 && reader.p(groups, current) == t_2.e) {
                    val slot = reader.h(current, 0)
                    if (slot is androidx.compose.runtime.o_2) {
                        reference = slot
                    }
                    if (reference != null && reference.a == target) {
                        return current
                    }
                }
                // Only groups for which reader.d holds are searched recursively, from their first
                // child up to groupEnd. All others are skipped as a whole.
                if (reader.d(current)) {
                    current++
                    val found = v(reader, target, current, groupEnd)
                    if (found != null) {
                        return found
                    }
                }
                current = groupEnd
            }
        }
    }
}
