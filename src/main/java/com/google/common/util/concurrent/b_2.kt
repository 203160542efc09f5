/*
 * Gathers unrelated static helpers in the companion of an abstract class: color math, theme-color
 * and device-name lookups, a navigator-name cache, ASCII case folding, Retrofit response mapping,
 * Compose constraint packing and slot-table walks. The Composables a through f build an inbox
 * message detail screen. f nests a box and two columns, then calls e, b, d, a and c for header,
 * image, body, actions and footer, and passes e and a slices of its own change flags. Each
 * Composable opens a restart group, emits nodes or skips, then hands a restart lambda to the
 * ending scope. Every node built by hand here gets its measure policy, locals, key hash and
 * modifier, in that order, between startReusableNode and endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.google.common.util.concurrent

import app.inbox2.ConfigurationAction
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
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.EmptyBoxMeasurePolicy
import app.perf.FilledButton
import app.scan.criteria.CameraPermissionRequest
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import app.ui.modifier.cardShadow
import androidx.core.graphics.ColorUtils
import com.talsarex.beauty_mirror.data.api.model.VariantResponse
import com.talsarex.main.R
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.createConstraints
import com.jaredrummler.android.device.DeviceName.DeviceInfo
import com.jaredrummler.android.device.DeviceDatabase
import errors.ApiError
import errors.HttpError
import androidx.compose.foundation.gestures.Orientation
import app.inbox3.InboxDetailMessage
import java.io.IOException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy
import app.tordelio.SylaRexViewModel
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.Navigator
import androidx.compose.ui.node.requireLayoutNode
import org.json.JSONException
import org.json.JSONObject
import app.defaults.Failure
import app.defaults.ComposeDefaults
import app.defaults.InboxResultSuccess
import androidx.compose.ui.text.PlatformTextStyle
import app.theme.AppTypography
import theme.PrimaryColor
import timeouts.TimeoutQueue
import app.textselection.InboxMessagePageView
import app.tracking.TrackingLocals
import versions.Version
import com.google.android.material.resources.MaterialAttributes

abstract class b_2 {
    @Throws(InvalidProtocolBufferException::class) abstract fun r(charOffset: Int, offset: Int, bytes: ByteArray?): String

    abstract fun s(target: String?, bytes: ByteArray?, currentOffset: Int, offsetLimit: Int): Int

    abstract fun K(start: Int, end: Int, utf8String: ByteArray?): Int

    companion object {
        const val a: Int = 0
        const val b: Int = 0
        const val c: Int = 0

        /** Navigator names already read from their @Navigator.Name annotation, by class. */
        private val navigatorNames = HashMap<Class<*>, String>()

        /**
         * Resolves a theme color.
         */
        @JvmStatic
        fun A(
            view: View, theAttr: Int
        ): Int {
            val context = view.context
            // resolveTypedValueOrThrow fails when the attribute is missing from the view's theme,
            // and the view's class name goes into that error. z resolves the same way but falls
            // back to a default instead of throwing.
            val typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, theAttr, view.javaClass.canonicalName)
            val value = typedValue.resourceId
            // A non-zero resourceId means the attribute points at a color resource, which is
            // loaded through the context. Otherwise the attribute holds the color inline, and data
            // is that ARGB value.
            return if (value != 0) {
                context.getColor(value)
            } else {
                typedValue.data
            }
        }

        /**
         * Draws color i4, with its alpha scaled by f, over color i3 and returns the composite.
         * Example: a fully opaque i4 (alpha 255) and f = 0.5 give alpha Math.round(127.5) = 128,
         * so i4 shows at half strength over i3. f = 0 leaves i3 as it is, and f = 1 keeps i4's own
         * alpha.
         */
        @JvmStatic
        fun E(f: Float, i3: Int, i4: Int): Int {
            val a2: Int = ColorUtils.setAlphaComponent(i4, Math.round(Color.alpha(i4) * f))
            return ColorUtils.compositeColors(a2, i3)
        }

        /**
         * Linear interpolation from f toward f2 by the fraction f3. f3 = 0 gives f, f3 = 1 gives
         * f2, and f = 10, f2 = 20, f3 = 0.25 give 5 + 7.5 = 12.5. Nothing clamps f3, so values
         * outside 0..1 extrapolate.
         */
        @JvmStatic
        fun F(f: Float, f2: Float, f3: Float): Float {
            return f2 * f3 + f * (1 - f3)
        }

        /**
         * Integer interpolation from i to i2 by the fraction f, rounding the offset before adding
         * it back to i. Example: f = 0.5, i = 0, i2 = 5 gives Math.round(2.5) = 3, and f = 0.25, i
         * = 10, i2 = 2 gives 10 + Math.round(-2.0) = 8.
         */
        @JvmStatic
        fun G(f: Float, i: Int, i2: Int): Int {
            return Math.round((i2 - i) * f.toDouble()).toInt() + i
        }

        /**
         * Looks up a device's marketing details in three stages: the SharedPreferences cache, then
         * DeviceDatabase, then a fallback built from what is known locally. A database hit is
         * written back to the cache, so the next call with the same codename and model returns
         * from the first stage.
         */
        @JvmStatic
        fun B(
            context: Context, codename: String, model: String
        ): DeviceInfo {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("device_names", 0)
            // The cache key joins both inputs, so the same codename with another model is a
            // separate entry, for example "abc:X1" and "abc:X2".
            val r22: String = codename + ":" + model
            val optString: String? = sharedPreferences.getString(r22, null)
            if (optString != null) {
                // A stored entry that no longer parses, or that lacks one of the four keys, raises
                // JSONException. It is printed and the lookup goes on to the database, whose
                // result then overwrites the entry.
                try {
                    val jSONObject = JSONObject(optString)
                    val deviceInfo = DeviceInfo(
                        jSONObject.getString("manufacturer"), jSONObject.getString("market_name"),
                        jSONObject.getString("codename"), jSONObject.getString("model")
                    )
                    return deviceInfo
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            try {
                // use closes the database even when a value is returned from inside the block or
                // when queryToDevice throws.
                DeviceDatabase(context).use { database ->
                    val findDeviceName: DeviceInfo? = database.queryToDevice(codename, model)
                    if (findDeviceName != null) {
                        val jSONObject2 = JSONObject()
                        jSONObject2.put("manufacturer", findDeviceName.manufacturer)
                        jSONObject2.put("codename", findDeviceName.codename)
                        jSONObject2.put("model", findDeviceName.model)
                        jSONObject2.put("market_name", findDeviceName.marketName)
                        val edit: SharedPreferences.Editor = sharedPreferences.edit()
                        edit.putString(r22, jSONObject2.toString())
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the return below doesn't wait for storage.
                        edit.apply()
                        return findDeviceName
                    }
                }
            } catch (e3: Exception) {
                // Any failure while opening or querying the database is printed and swallowed, so
                // the caller gets the fallback below instead of an exception.
                e3.printStackTrace()
            }
            // The fallback fills in a manufacturer only when the pair matches the running device's
            // Build values. For any other pair only codename and model are known and the rest stay
            // null. Neither fallback is cached, so it is computed again on every call.
            return if (codename == Build.DEVICE && Build.MODEL == model) {
                DeviceInfo(Build.MANUFACTURER, codename, codename, model)
            } else DeviceInfo(null, null, codename, model)
        }

        /**
         * Gets the @Navigator.Name associated with this navigator class.
         */
        @JvmStatic
        fun C(clazz: Class<*>): String {
            val cache = navigatorNames
            // A cache hit returns the stored name without using reflection again. The map is
            // written only after a name passes the check below, so a class that fails is looked up
            // again on every call.
            var name: String? = cache[clazz]
            if (name == null) {
                val navigatorName = clazz.getAnnotation(Navigator.Name::class.java)
                name = if (navigatorName != null) {
                    navigatorName.value
                } else {
                    null
                }
                // A missing annotation and an empty value both end in the same
                // IllegalArgumentException, naming the class's simple name.
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + clazz.simpleName)
                }
                cache[clazz] = name
            }
            return name
        }

        /**
         * True only when both prices exist and the red price is strictly lower. Example: white
         * 20.0 and red 15.0 give true, while equal prices or a null price on either side give
         * false.
         */
        @JvmStatic
        fun D(dVar: VariantResponse): Boolean {
            val f3: Double? = dVar.whitePrice
            val f4: Double? = dVar.redPrice
            return f4 != null && f3 != null && f4 < f3
        }

        /**
         * Compares a CharSequence with a String, ignoring case only for the ASCII letters A–Z. Any
         * other pair of differing characters, including non-ASCII letters, makes the result false.
         */
        @JvmStatic
        fun t(str1: CharSequence, str2: String): Boolean {
            val length = str1.length
            // The identity shortcut fires only when str1 is that same String object. Equal text in
            // another object goes through the loop.
            if (str1 === str2) {
                return true
            }
            // Once the lengths are known to be equal, the loop can index both strings up to length
            // - 1.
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

        /**
         * Lowercases ASCII A–Z only. When str holds no uppercase ASCII letter, it returns str
         * itself and makes no copy.
         */
        @JvmStatic
        fun L(str: String): String {
            val length = str.length
            for (i in 0 until length) {
                val charAt = str[i]
                if (charAt in 'A'..'Z') {
                    // Copying starts only at the first uppercase letter, because the characters
                    // before index i are already known to need no change.
                    val charArray = str.toCharArray()
                    for (i2 in i until length) {
                        val c = charArray[i2]
                        if (c in 'A'..'Z') {
                            // Flipping bit 0x20 maps 'A' (65) to 'a' (97), and the range check
                            // keeps the flip away from every other character.
                            charArray[i2] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(charArray)
                }
            }
            return str
        }

        /**
         * Uppercase counterpart of L. It maps ASCII a–z to A–Z with the same 0x20 flip, for
         * example 'q' (113) to 'Q' (81), and returns str unchanged when it has no lowercase ASCII
         * letter.
         */
        @JvmStatic
        fun P(str: String): String {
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
            response: retrofit2.Response<*>, isValid: (Any) -> Boolean, transform: (Any) -> Any?
        ): ComposeDefaults {
            // emptyBody is used both when a successful body fails isValid and when the body is
            // missing.
            val b = ApiError.emptyBody
            val responseBody = response.body()
            val raw = response.raw()
            val code = raw.code
            // Success means raw.isSuccessful, an HTTP code from 200 to 299, and the body checks
            // come before any status code check. Examples: a 200 whose body isValid rejects gives
            // Failure(emptyBody), and a 204 with a null body does too. 401 gives unauthorized, and
            // 503 with message "Service Unavailable" gives HttpError("Error 503: Service
            // Unavailable").
            return if (raw.isSuccessful && responseBody != null) {
                if (isValid(responseBody)) InboxResultSuccess(transform(responseBody)) else Failure(b)
            } else if (raw.isSuccessful && responseBody == null) {
                Failure(b)
            } else if (code == 401) {
                Failure(ApiError.unauthorized)
            } else if (code == 404) {
                Failure(ApiError.notFound)
            } else {
                Failure(HttpError("Error " + code + ": " + raw.message))
            }
        }

        /**
         * Same mapping as M, but the validator is the one built by q2.a_2(2) instead of one
         * supplied by the caller.
         */
        @JvmStatic
        fun N(response: retrofit2.Response<*>, transform: (Any) -> Any?): ComposeDefaults {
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
        fun O(e: Exception): Failure {
            // IOException and every subclass of it, such as a socket timeout, count as network
            // failures. Every other exception becomes the generic error.
            return if (e is IOException) Failure(ApiError.network) else Failure(ApiError.generic)
        }

        /**
         * Multiplies color's own alpha by alpha / 255 and keeps the RGB. The integer division
         * truncates: a color alpha of 128 with alpha 128 gives 16384 / 255 = 64, while a color
         * alpha of 255 with alpha 128 gives exactly 128.
         */
        @JvmStatic
        fun p(color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(
                color,
                alpha * Color.alpha(color) / 255
            )
        }

        /**
         * Returns the contrast ratio between the content color and the surface it sits on. The
         * surface, with its alpha replaced by surfaceAlpha, is first laid over the background, and
         * the content is laid over that result. Each relative luminance gets 0.05 added, and the
         * larger is divided by the smaller. The ratio is 1 for equal luminance and at most 21, as
         * with black content (0.05) on a white surface (1.05).
         */
        @JvmStatic
        fun n(
            surfaceColor: Long,
            surfaceAlpha: Float,
            contentColor: Long,
            backgroundColor: Long
        ): Float {
            // The Long arguments are packed Color values, and toULong reinterprets their bits
            // without changing them.
            val compositeColor = androidx.compose.ui.graphics.Color(surfaceColor.toULong()).copy(alpha = surfaceAlpha).compositeOver(
                androidx.compose.ui.graphics.Color(backgroundColor.toULong())
            )
            val contrast = 0.05f
            val d1: Float = androidx.compose.ui.graphics.Color(contentColor.toULong()).compositeOver(compositeColor).luminance() + contrast
            val d2: Float = compositeColor.luminance() + contrast
            // Dividing the larger value by the smaller makes the ratio the same whichever color is
            // lighter.
            return Math.max(d1, d2) / Math.min(d1, d2)
        }

        /**
         * Rejects measuring a scrollable container whose main axis is unbounded, since
         * Int.MAX_VALUE is how Constraints expresses an infinite maximum. Any orientation other
         * than Vertical is checked on width, and the cross axis is never checked.
         */
        @JvmStatic
        fun o(constraints: Long, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                if (Constraints(constraints).maxHeight == Integer.MAX_VALUE) {
                    throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (Constraints(constraints).maxWidth == Integer.MAX_VALUE) {
                throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        /**
         * Returns a camera id only when both "0" and "1" are in allowedCameraIds. In every other
         * case it returns null, including a null mLensFacing and a branch whose facing doesn't
         * match. LENS_FACING uses 0 for front and 1 for back.
         */
        @JvmStatic
        @Throws(CameraAccessExceptionCompat::class)
        fun q(
            manager: CameraManagerCompat, mLensFacing: Int?, allowedCameraIds: List<String?>
        ): String? {
            if (mLensFacing == null) {
                return null
            }
            val contains = allowedCameraIds.contains("0")
            val contains2 = allowedCameraIds.contains("1")
            if (contains && contains2) {
                if (mLensFacing == 1) {
                    // For a requested facing of 1, the facing of camera "0" is read, and "1" is
                    // returned only when camera "0" also reports 1.
                    val lensFacing =
                        manager.getCameraCharacteristicsCompat("0").get(CameraCharacteristics.LENS_FACING) as Int
                    if (lensFacing == 1) {
                        return "1"
                    }
                } else if (mLensFacing == 0) {
                    // The mirror case: a requested facing of 0 reads camera "1" and returns "0"
                    // only when camera "1" reports 0.
                    val lensFacing = manager.getCameraCharacteristicsCompat("1").get(
                        CameraCharacteristics.LENS_FACING
                    ) as Int
                    if (lensFacing == 0) {
                        return "0"
                    }
                }
            }
            return null
        }

        /**
         * Resolves a theme attribute to a color like A, but from a context. When the attribute
         * can't be resolved it returns i3 as the default instead of throwing.
         */
        @JvmStatic
        fun z(
            context: Context, theAttr: Int, i3: Int
        ): Int {
            var i = i3
            val typedValueB: TypedValue? = MaterialAttributes.resolve(context, theAttr)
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

        /**
         * Throws IllegalArgumentException when obj is null, with message as the text, or a default
         * text when message is null too. Any non-null obj passes, whatever its content.
         */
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
                // The minor and patch groups are not optional, so "1.2" and "1" don't match, and
                // only the hyphen suffix may be left out. Example: "1.2.3-beta.1" gives major 1,
                // minor 2, patch 3 and pre-release "beta.1", while "1.2.3" gives an empty
                // pre-release.
                val regex = "(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?"
                val version = Pattern.compile(regex).matcher(versionName)
                // matches() requires the whole string to fit the pattern, so leading or trailing
                // text such as "v1.2.3" or "1.2.3 " gives null.
                if (version.matches()) {
                    val major = version.group(1)
                    if (major != null) {
                        // A part too long for an Int makes toInt throw NumberFormatException
                        // instead of returning null.
                        val numOfMajor = major.toInt()
                        val minor = version.group(2)
                        if (minor != null) {
                            val numOfMinor = minor.toInt()
                            val patch = version.group(3)
                            if (patch != null) {
                                val numOfPatch = patch.toInt()
                                val preRelease = version.group(4) ?: ""
                                // Version takes the pre-release text first, then major, minor and
                                // patch.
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

        /**
         * Returns the application context, adjusted to carry the same device id and attribution
         * tag as context, so those settings survive the switch to the longer-lived context.
         */
        @JvmStatic
        fun y(context: Context): Context {
            var applicationContext = context.applicationContext
            val sdk = Build.VERSION.SDK_INT
            // Device ids exist from API 34. A context for another device is created only when the
            // two ids differ.
            if (sdk >= 34) {
                val deviceId = context.deviceId
                if (deviceId != applicationContext.deviceId) {
                    applicationContext = applicationContext.createDeviceContext(deviceId)
                }
            }
            // Attribution tags exist from API 30. The attribution context is built from the
            // possibly device-bound context above, so both adjustments apply. Objects.equals
            // treats two null tags as equal.
            if (sdk >= 30) {
                val attributionTag = context.attributionTag
                if (!Objects.equals(
                        attributionTag,
                        applicationContext.attributionTag
                    )
                ) {
                    return applicationContext.createAttributionContext(attributionTag)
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
            // Both axes share one Long, so the larger one dimension's value is, the smaller the
            // other may be. The limits pair up as 8191 with 262142, 32767 with 65534, 65535 with
            // 32766, and 262143 with 8190. Height is first capped at 262142, and then it decides
            // how large width may be.
            var limit = 262142
            val minHeightK = Math.min(minHeight, 262142)
            val maxHeightK = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            // An unbounded height is sized by its minimum, since its maximum carries no size.
            // Example: minHeight 500 with maxHeight Int.MAX_VALUE gives size 500.
            val size = if (maxHeightK == Int.MAX_VALUE) minHeightK else maxHeightK
            // Worked numbers: size 500 (below 8191) keeps limit 262142, size 20000 gives 65534,
            // size 40000 gives 32766, and size 100000 gives 8190. So w(0, 100000, 0, 40000) packs
            // maxWidth as 32766.
            if (size >= 8191) {
                if (size < 32767) {
                    limit = 65534
                } else if (size < 65535) {
                    limit = 32766
                } else {
                    if (size >= 262143) {
                        throw IllegalArgumentException("Can't represent a size of $size in Constraints")
                    }
                    limit = 8190
                }
            }
            // An unbounded maximum width stays Int.MAX_VALUE, and every other width bound,
            // minWidth included, is clamped to the limit.
            val maxWidthK = if (maxWidth != Int.MAX_VALUE) Math.min(limit, maxWidth) else Int.MAX_VALUE
            return createConstraints(Math.min(limit, minWidth), maxWidthK, minHeightK, maxHeightK).value
        }

        /**
         * Packs constraints into a Long, keeping the width bounds and fitting the height into the
         * bits that remain.
         */
        @JvmStatic
        fun x(
            minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int
        ): Long {
            // Same table as w with the axes swapped: width is capped at 262142 and sets the limit
            // for height. Example: x(0, 1000, 0, 500000) has size 1000, below 8191, so maxHeight
            // becomes 262142.
            var limit = 262142
            val minWidthK = Math.min(minWidth, 262142)
            val maxWidthK = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val size = if (maxWidthK == Int.MAX_VALUE) minWidthK else maxWidthK
            if (size >= 8191) {
                if (size < 32767) {
                    limit = 65534
                } else if (size < 65535) {
                    limit = 32766
                } else {
                    if (size >= 262143) {
                        throw IllegalArgumentException("Can't represent a size of $size in Constraints")
                    }
                    limit = 8190
                }
            }
            val maxHeightK = if (maxHeight != Int.MAX_VALUE) Math.min(limit, maxHeight) else Int.MAX_VALUE
            return createConstraints(minWidthK, maxWidthK, Math.min(limit, minHeight), maxHeightK).value
        }

        /**
         * Collects the source information of a group and its parents while reading.
         */
        @JvmStatic
        fun Q(reader: SlotReader, group: Int, dataIndex: Int?): List<*> {
            // data is what each edge records: dataIndex for the starting group, then, for each
            // parent, the anchor of the child just processed.
            var data: Any? = dataIndex
            var current = group
            val builder = androidx.compose.runtime.tooling.ReaderTraceBuilder(reader)
            var parent = reader.parent(current)
            var anchor = reader.anchor(current)
            // Walks from group up to its root. The loop ends once parent is negative, which
            // happens after the root group's edge is recorded.
            while (current >= 0) {
                builder.processEdge(reader.table.sourceInformationOf(current), data)
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
                    // The child's anchor is saved before moving up, because it becomes the data of
                    // the parent's edge.
                    val previousAnchor = anchor
                    anchor = parentAnchor
                    current = parent
                    parent = grandParent
                    data = previousAnchor
                    continue
                }
                current = parent
                data = anchor
            }
            return builder.trace()
        }

        /**
         * Emits one card per action, each preceded by a divider and holding a full-width button
         * whose click passes that action to onButtonClick. A null list emits an empty group.
         */
        @JvmStatic
        fun a(actions: List<ConfigurationAction>?, onButtonClick: (ConfigurationAction) -> Unit, composer: Composer, changed: Int) {
            // The restart group brackets everything below, so this function can later be
            // recomposed on its own through the scope registered at the end.
            composer.startRestartGroup(332477125)
            // Bits 1–2 describe actions. When the caller left them 0, composer.changedInstance decides between 4
            // (changed) and 2 (unchanged).
            val dirtyList = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(actions)) 4 else 2)
            } else {
                changed
            }
            // onButtonClick's flags sit in bits 4–6, where 32 marks it changed and 16 unchanged.
            // They too are computed only when the caller left them 0.
            val dirty = if ((changed and 0x30) == 0) dirtyList or (if (composer.changedInstance(onButtonClick)) 32 else 16) else dirtyList
            // 0x13 tests the force bit (bit 0) and the low bit of each parameter slot. A result of
            // 18 (2 + 16) means both parameters are known to be unchanged and no recomposition is
            // forced. Only then, and only while the composer is skipping, is the body skipped.
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                if (actions == null) {
                    // The null and non-null branches use distinct group keys, so switching between
                    // them replaces the content instead of matching old slots against new ones.
                    composer.startReplaceGroup(631596836)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(631596837)
                    actions.forEachIndexed { index, action ->
                        androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { HorizontalDivider() }).invoke(composer, 0)
                        val base = Modifier
                        val fillWidth = base.fillMaxWidth(1.0f)
                        val padding = 8.0f
                        // The card's shadow with all its defaults, as ComposableContentLambda's
                        // button cards draw theirs.
                        val cardModifier = fillWidth.padding(padding.dp).cardShadow().padding(padding.dp)
                        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        // materialize resolves any composed modifiers against this composer before
                        // the node receives the modifier.
                        val boxModifier = composer.materialize(cardModifier)
                        val create = ComposeUiNode.Constructor
                        // Each card is a box node that is created when inserting and reused
                        // otherwise. The updates below must follow that step and come before the
                        // children, and endNode closes the node after its button.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is pushed to the node only when inserting or when
                        // the remembered value differs, which avoids resetting it on every pass.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
                        val buttonTag = base.testTag("message_detail_screen_action_button")
                        val spacing = 16.0f
                        val buttonModifier = buttonTag.padding(horizontal = spacing.dp).fillMaxWidth(1.0f)
                        val textColor = androidx.compose.ui.graphics.Color.White
                        val buttonColor = PrimaryColor
                        val label = action.getTitle()
                        // The click lambda is rebuilt when onButtonClick changed (its slot equals
                        // 32) or when this action changed. Otherwise the remembered lambda would
                        // still call the old callback or the old action.
                        val invalid = ((dirty and 0x70) == 32) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = { onButtonClick(action) }
                            composer.updateRememberedValue(onClick)
                        }
                        androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
                            FilledButton(
                                buttonModifier, text = label, containerColor = buttonColor, contentColor = textColor,
                                highlighted = false, onClick = onClick as () -> Unit
                            )
                        }).invoke(composer, 0)
                        composer.endNode()
                        // Every card except the last is followed by a 16dp spacer. The spacer and
                        // no-spacer cases use distinct group keys, so they stay separate groups.
                        if (actions.lastIndex != index) {
                            composer.startReplaceGroup(502165136)
                            androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { Spacer(base.height(spacing.dp)) }).invoke(composer, 0)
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
            // endRestartGroup returns a scope only when the group can be restarted. The scope
            // re-invokes a with the same arguments and changed or 1, and the set force bit makes
            // the body run again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> a(actions, onButtonClick, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Shows imageUrl at full width with a 16:9 ratio (1.7777778 = 16 / 9), inside a column
         * within a full-size box. A null or blank URL emits nothing.
         */
        @JvmStatic
        fun b(imageUrl: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1507543038)
            // Unlike a, this function always checks imageUrl with changed, whatever the caller
            // passed in its slot.
            val dirty = (if (composer.changed(imageUrl)) 4 else 2) or changed
            if ((dirty and 3) != 2 || !composer.skipping) {
                // The early exit still ends the restart group and registers its restart lambda
                // before returning, because every startRestartGroup needs a matching
                // endRestartGroup.
                if (imageUrl == null || imageUrl.isBlank()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope(app.ui.compose.TextComposeLambda(imageUrl, changed, 6) as (Composer, Int) -> Unit)
                        return
                    }
                    return
                }
                val base = Modifier
                val fillSize = base.fillMaxSize(1.0f)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillSize)
                val create = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                val fillWidth = base.fillMaxWidth(1.0f)
                // The column is a second node nested inside the box, and the two endNode calls
                // below close them innermost first.
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(fillWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, setModifier)
                val description = (androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { stringResource(R.string.a11y_inbox_general_image_text_screenreader) }).invoke(composer, 0) as String)
                val imageModifier = base.fillMaxWidth(1.0f).aspectRatio(1.7777778f)
                // The semantics block captures description, so it is rebuilt only when the
                // resolved string changes. Otherwise the remembered block and its modifier are
                // reused.
                val invalid = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (invalid || semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                    semanticsBlock = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = description }
                    composer.updateRememberedValue(semanticsBlock)
                }
                val describedImage = imageModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                val request = ImageRequest.Builder(composer.consume(LocalContext) as Context)
                request.data(imageUrl)
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
                    // contentDescription is null because the semantics modifier already supplies
                    // one. The same logo painter serves as the placeholder while loading and as
                    // the image on error.
                    AsyncImage(
                        request.build(), null, describedImage, painterResource(R.drawable.ic_douglas_logo_font),
                        painterResource(R.drawable.ic_douglas_logo_font)
                    )
                }).invoke(composer, 0)
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope == null) {
                return
            }
            scope.updateScope(app.ui.compose.TextComposeLambda(imageUrl, changed, 7) as (Composer, Int) -> Unit)
        }

        /**
         * Shows footer as a footnote with 16dp horizontal and 24dp vertical padding. When footer
         * is null or blank it emits only a 16dp spacer, which keeps 16dp of space at the end of
         * the screen.
         */
        @JvmStatic
        fun c(footer: String?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1430196934)
            val dirty = changed or (if (composer.changed(footer)) 4 else 2)
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = Modifier
                if (footer != null && !footer.isBlank()) {
                    composer.startReplaceGroup(-921125597)
                    androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
                        Text(footer, base.padding(horizontal = 16.0f.dp, vertical = 24.0f.dp), style = AppTypography.footnote)
                    }).invoke(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-921192433)
                    androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { Spacer(base.height(16.0f.dp)) }).invoke(composer, 0)
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(app.ui.compose.TextComposeLambda(footer, changed, 5) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Wraps body in a padded column node of its own, so the 16dp and 24dp padding applies here
         * whatever the parent does.
         */
        @JvmStatic
        fun d(body: String, composer: Composer, changed: Int) {
            composer.startRestartGroup(13381398)
            val dirty = changed or (if (composer.changed(body)) 4 else 2)
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = Modifier
                val padded = base.padding(horizontal = 16.0f.dp, vertical = 24.0f.dp)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(padded)
                val create = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
                    Text(body, base.testTag("message_detail_screen_body"), style = AppTypography.body)
                }).invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(app.ui.compose.TextComposeLambda(body, changed, 4) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Shows the message header: the received date, which screen readers announce through a
         * full sentence, above the title in uppercase.
         */
        @JvmStatic
        fun e(message: InboxDetailMessage, composer: Composer, changed: Int) {
            composer.startRestartGroup(-404536373)
            // Same flag handling as a: changedInstance, an identity comparison, is used only when
            // the caller passed 0 in message's slot. f never does, since it always hands over 4 or
            // 2.
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(message)) 4 else 2)
            } else {
                changed
            }
            if ((dirty and 3) != 2 || !composer.skipping) {
                val base = Modifier
                val padded = base.padding(horizontal = 16.0f.dp, vertical = 24.0f.dp)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(padded)
                val create = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                val formatArgs = arrayOfNulls<Any>(1)
                val date = message.dateReceived
                formatArgs[0] = date
                val title = message.title
                val description = (androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { stringResource(R.string.a11y_inbox_received_at_screenreader, *formatArgs.requireNoNulls()) }).invoke(composer, 0) as String)
                val dateTag = base.testTag("message_detail_screen_date")
                // The semantics block is rebuilt only when the formatted description changes, so
                // dateModifier keeps its instance across recompositions with the same date.
                val invalid = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (invalid || semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                    semanticsBlock = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = description }
                    composer.updateRememberedValue(semanticsBlock)
                }
                val dateModifier = dateTag.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable {
                    // Font padding is turned off for the date only, and the title keeps its
                    // style's default.
                    Text(
                        date, dateModifier,
                        style = AppTypography.body.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }).invoke(composer, 0)
                val titleTag = base.testTag("message_detail_screen_title")
                // Locale.ROOT makes the uppercasing independent of the device language, so an 'i'
                // always becomes 'I'.
                val upperTitle = title.uppercase(Locale.ROOT)
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { Text(upperTitle, titleTag, style = AppTypography.title) }).invoke(composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(app.ui.compose.SettingsComposeLambda(message, changed, 5) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Builds the whole message detail screen. It logs a page view once and reports the message
         * as opened whenever its id changes. It then lays out header, image, body, actions and
         * footer in a white, vertically scrolling column.
         */
        @JvmStatic
        fun f(
            modifier: Modifier?,
            message: InboxDetailMessage,
            onButtonClick: (ConfigurationAction) -> Unit,
            onMessageOpened: (Any?) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1585743726)
            // Slots: modifier in bits 1–3 (always given 6), message in 4–6, onButtonClick in 7–9
            // and onMessageOpened in 10–12. For each of the last three, the slot's first bit means
            // unchanged and its second bit means changed.
            val dirty = changed or 6 or (if (composer.changedInstance(message)) 32 else 16) or (if (composer.changedInstance(onButtonClick)) 256 else 128) or
                (if (composer.changedInstance(onMessageOpened)) 2048 else 1024)
            // The check below masks with 0x493, which covers bit 0 and the low bit of each slot.
            // With nothing forced and every parameter unchanged, the result is 2 + 16 + 128 + 1024
            // = 1170, and only then may the body be skipped. The 6 always supplies the 2, so the
            // modifier never forces a recomposition.
            val usedModifier: Modifier?
            if ((dirty and 0x493) != 1170 || !composer.skipping) {
                // Tracks the message page once (key null), as the overview tracks InboxPageView.
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { val tracker = TrackingLocals.LocalTracker.current as app.datalayer.Tracker; LaunchedEffect(null) { tracker.track(InboxMessagePageView) } }).invoke(composer, 0)
                val messageId = message.id
                // 0x1c00 isolates onMessageOpened's slot, where 2048 means changed. The effect
                // lambda is rebuilt for a new callback or a new message, so it never calls an old
                // one.
                val invalid = ((dirty and 0x1c00) == 2048) or composer.changedInstance(message)
                var openedEffect = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (invalid || openedEffect === empty) {
                    val effect: suspend CoroutineScope.() -> Unit = { onMessageOpened(message) }
                    openedEffect = effect
                    composer.updateRememberedValue(openedEffect)
                }
                // LaunchedEffect is keyed on messageId only. A rebuilt lambda for the same id
                // doesn't restart it, while a new id cancels the running effect and calls
                // onMessageOpened again.
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { LaunchedEffect(messageId, openedEffect as suspend CoroutineScope.() -> Unit) }).invoke(composer, 0)
                val scrollState = androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { rememberScrollState() }).invoke(composer, 0) as ScrollState
                val configuration = composer.consume(LocalConfiguration) as Configuration
                var landscapeState = composer.rememberedValue()
                // The landscape flag is remembered without a key, so it keeps the orientation seen
                // on first composition. The value 2 is Configuration.ORIENTATION_LANDSCAPE.
                if (landscapeState === empty) {
                    landscapeState = androidx.compose.runtime.mutableStateOf(configuration.orientation == 2)
                    composer.updateRememberedValue(landscapeState)
                }
                val landscape = landscapeState as MutableState<*>
                val base = Modifier
                val fillSize = base.fillMaxSize(1.0f)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillSize)
                val create = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                // In landscape the content only takes 60% of the width
                val contentWidth = if (landscape.value as Boolean) base.fillMaxWidth(0.6f) else base.fillMaxWidth(1.0f)
                val arrangement = Arrangement.Top
                val alignment = Alignment.Start
                val outerPolicy = ColumnMeasurePolicy(arrangement, alignment)
                val outerKeyHash = composer.compoundKeyHash.hashCode()
                val outerLocalMap = composer.currentCompositionLocalMap
                val outerModifier = composer.materialize(contentWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerModifier, setModifier)
                // Scrolling, the white background and the test tag sit on the inner column. So in
                // landscape only the narrowed 60% area scrolls and is painted white.
                val screenModifier = base.testTag("message_detail_screen").fillMaxSize(1.0f).verticalScroll(scrollState)
                    .background(androidx.compose.ui.graphics.Color.White, RectangleShape)
                val innerPolicy = ColumnMeasurePolicy(arrangement, alignment)
                val innerKeyHash = composer.compoundKeyHash.hashCode()
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerModifier = composer.materialize(screenModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerModifier, setModifier)
                // Shifting by 3 moves message's slot (bits 4–6) into bits 1–3 for e, and
                // onButtonClick's slot (bits 7–9) into bits 4–6 for a. Example: a changed message
                // (32) becomes 4, and an unchanged onButtonClick (128) becomes 16.
                val shifted = dirty shr 3
                e(message, composer, shifted and 0xe)
                // b, d and c get 0, so each of them checks its own argument with composer.changed.
                // a gets 0 for actions and computes that slot itself.
                b(message.imageUrl, composer, 0)
                d(message.body, composer, 0)
                a(message.actions, onButtonClick, composer, shifted and 0x70)
                c(message.legalText, composer, 0)
                // The three endNode calls close the inner column, the outer column and the box,
                // matching the three startReusableNode calls in reverse order.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                // usedModifier is what the restart lambda passes back: Modifier after a full run,
                // and the caller's modifier after a skip.
                usedModifier = base
            } else {
                composer.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> f(usedModifier, message, onButtonClick, onMessageOpened, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Lays out content inside a single node whose measure policy is EmptyBoxMeasurePolicy,
         * with modifier applied to that node. The policy is remembered on first composition and
         * reused afterwards.
         */
        @JvmStatic
        fun g(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1854833411)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            // content is never compared here, so its slot comes only from changed. Unless the
            // caller marks it unchanged (16), along with an unchanged modifier (2), the node is
            // emitted again.
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                var storedPolicy = composer.rememberedValue()
                if (storedPolicy === androidx.compose.runtime.Composer.Empty) {
                    storedPolicy = EmptyBoxMeasurePolicy
                    composer.updateRememberedValue(storedPolicy)
                }
                val policy = storedPolicy as MeasurePolicy
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val create = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // content is invoked before endNode, so whatever it emits becomes this node's
                // children.
                content.invoke(composer, 6)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(app.textselection.ComposeLambda(modifier, content, changed, 4) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Calls a_2.h and then shows CameraPermissionRequest. Unlike the other Composables here,
         * this one takes changed as its first parameter.
         */
        @JvmStatic
        fun h(changed: Int, composer: Composer, onRequestCameraPermission: () -> Unit, keepScreenOn: (Boolean) -> Unit) {
            composer.startRestartGroup(-1411330388)
            // keepScreenOn takes bits 1–3 (4 changed, 2 unchanged) and onRequestCameraPermission
            // takes bits 4–6 (32 or 16). Both are compared by identity.
            val dirty = (if (composer.changedInstance(keepScreenOn)) 4 else 2) or changed or (if (composer.changedInstance(onRequestCameraPermission)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                // a_2.h receives keepScreenOn's flags in its first slot and 0x30 in its second
                // slot, the slot of the constant false argument.
                a_2.h(keepScreenOn, false, composer, (dirty and 0xe) or 0x30)
                // Shifting by 3 moves onRequestCameraPermission's flags into slot 0 for
                // CameraPermissionRequest.
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { CameraPermissionRequest(onRequestCameraPermission) }).invoke(composer, (dirty shr 3) and 0xe)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> h(androidx.compose.runtime.updateChangedFlags(changed or 1), c, onRequestCameraPermission, keepScreenOn) }
            }
        }

        /**
         * Hosts the content built by hk.a_2 from viewModel and navController inside a Material
         * Surface.
         */
        @JvmStatic
        fun i(navController: NavController?, viewModel: SylaRexViewModel, composer: Composer, changed: Int) {
            composer.startRestartGroup(784047096)
            // navController is compared by identity with changedInstance and viewModel by equals
            // with changed. So a different but equal viewModel instance doesn't force
            // recomposition.
            val dirty = (if (composer.changedInstance(navController)) 4 else 2) or changed or (if (composer.changed(viewModel)) 32 else 16)
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                // Material's Surface with its six defaults (mask 63); the content sits in slot 6.
                val content = androidx.compose.runtime.internal.composableLambda(composer, 1736242748, true, hk.a_2(viewModel, navController))
                androidx.compose.runtime.internal.composableLambdaInstance(0, false, @Composable { androidx.compose.material.Surface { content(androidx.compose.runtime.currentComposer, 0) } }).invoke(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> i(navController, viewModel, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Checks whether a position in root coordinates lies within the bounds of the attached node.
         */
        @JvmStatic
        fun j(node: androidx.compose.ui.draganddrop.DragAndDropNode, position: Long): Boolean {
            // Both the node and its layout's outer coordinator must be attached, and otherwise the
            // position counts as outside.
            if (node.node.isAttached) {
                val coordinator = node.requireLayoutNode().nodes.outerCoordinator
                if (coordinator.tail.isAttached) {
                    // localToRoot of the origin gives the node's top-left corner in root
                    // coordinates. The packed Offset holds x's float bits in the high half and y's
                    // in the low half.
                    val rootOffset = coordinator.localToRoot(androidx.compose.ui.geometry.Offset.Zero).packedValue
                    val left = Float.fromBits((rootOffset shr 32).toInt())
                    val top = Float.fromBits((rootOffset and 0xffffffffL).toInt())
                    // size packs two Ints instead, width high and height low, so they are read as
                    // integers rather than float bits. It is the node's measured size, which its
                    // outer coordinator holds.
                    val size = coordinator.size.packedValue
                    val bottom = (size and 0xffffffffL).toInt() + top
                    // position uses the same packing as the offset, with x in the high half and y
                    // in the low half.
                    val x = Float.fromBits((position shr 32).toInt())
                    // Edges are inclusive. Example: a node at (10, 20) with size 100 × 50 accepts
                    // x from 10 to 110 and y from 20 to 70, so (110, 70) is inside and (110.5, 70)
                    // is not.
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
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. getSpans returns every span of the class
            // that overlaps the range, but only those with exactly this range and these flags are
            // removed. Overlapping or differently flagged spans of the same class stay.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            // The new span is set after the removal, so repeated calls with the same range and
            // class leave only one such span there.
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Removes and returns the next timed-out entry, waits while none is due yet, and returns the
         * head once the queue stayed idle long enough.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun l(): TimeoutQueue? {
            // head is a sentinel: the queue's entries start at head.next, and head itself is never
            // unlinked here. The !! expects the queue to have been set up before this call.
            val head = TimeoutQueue.head!!
            val next = head.next
            // Empty queue: wait up to idleTimeoutMillis for an entry. The head itself is returned
            // only when the queue is still empty and at least idleTimeoutNanos have passed. An
            // early wake-up or a newly queued entry gives null, so the caller checks again.
            if (next == null) {
                val startNanos = System.nanoTime()
                TimeoutQueue.condition.await(TimeoutQueue.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val headAfterWait = TimeoutQueue.head!!
                if (headAfterWait.next == null && System.nanoTime() - startNanos >= TimeoutQueue.idleTimeoutNanos) {
                    return TimeoutQueue.head
                }
                return null
            }
            val nowNanos = System.nanoTime()
            // Comparing by subtraction keeps the deadline test correct even when nanoTime values
            // wrap around. Example: a deadline 5 ms ahead gives waitNanos 5 000 000, so this call
            // waits and returns null. The following call finds waitNanos <= 0 and unlinks the
            // entry.
            val waitNanos = next.deadline - nowNanos
            if (waitNanos > 0L) {
                TimeoutQueue.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // This path returns null after waiting instead of unlinking, so the caller
                // re-checks. The wait may end early, or an entry with an earlier deadline may have
                // been queued meanwhile.
                return null
            }
            val currentHead = TimeoutQueue.head!!
            // The entry is unlinked from the head and its next is cleared, so the returned entry
            // no longer points into the queue.
            currentHead.next = next.next
            next.next = null
            return next
        }

        /**
         * Collects the source information of a group and its parents while writing.
         */
        @JvmStatic
        fun m(writer: SlotWriter, dataIndex: Int?, group: Int, parentGroup: Int?): List<*> {
            var data: Any? = dataIndex
            var current = group
            // Returns an empty list when the writer is closed or its table is empty. Only
            // otherwise is any group walked.
            if (!writer.closed && writer.size != 0) {
                val builder = androidx.compose.runtime.tooling.WriterTraceBuilder(writer)
                var parent: Int
                // The parent comes from parentGroup when one is given. Otherwise it comes from
                // the writer's current parent, and it is looked up from the group table only when
                // that is negative.
                if (parentGroup != null) {
                    parent = parentGroup
                } else {
                    parent = writer.parent
                    if (parent < 0) {
                        parent = writer.parent(current)
                    }
                }
                // Without a dataIndex, the slot position is the writer's current slot offset
                // relative to the group's slots, plus the slots still deferred for the group.
                if (dataIndex == null) {
                    data = writer.groupSlotIndex(current)
                }
                while (current >= 0) {
                    builder.processEdge(writer.sourceInformationOf(current), data)
                    // Each parent entry records the anchor of the child just added, unlike the
                    // starting entry, which uses the data computed above.
                    data = writer.anchor(current)
                    // The loop stops after the root group, whose parent is negative. A given
                    // parentGroup replaces the real parent for the first step only, and later
                    // steps use writer.parent.
                    if (parent >= 0) {
                        val nextParent = writer.parent(parent)
                        current = parent
                        parent = nextParent
                        continue
                    }
                    current = parent
                }
                return builder.trace()
            }
            return emptyList<Any?>()
        }

        /**
         * Approximates the cube root with a bit-level guess refined by two Newton steps.
         */
        @JvmStatic
        fun u(value: Float): Float {
            // The raw bits divided by 3, plus a fixed offset, give a rough first guess. For
            // positive finite input the 33-bit mask leaves the bits unchanged.
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each of these lines is one Newton step for x³ = value, computing x - (x - value /
            // x²) / 3. Example: a guess of 2.1 for value 8 becomes 2.1 - (2.1 - 1.814) / 3 ≈
            // 2.005, and a second step gives about 2.00001.
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            // Exactly two steps run, with no loop or tolerance check, so the result stays an
            // approximation whose accuracy depends on the first guess.
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        /**
         * Searches the groups in [start, end) for the reference group holding [target].
         */
        @JvmStatic
        fun v(reader: SlotReader, target: androidx.compose.runtime.MovableContent<*>, start: Int, end: Int): Int? {
            // Returns the index of the first matching group found depth-first. It returns null
            // when current reaches end without a match, so an empty range (start >= end) gives
            // null at once.
            var current = start
            while (true) {
                var reference: androidx.compose.runtime.MovableContentStateReference? = null
                if (current >= end) {
                    return null
                }
                // current + the group's size is the first index after the group and all its
                // descendants.
                val groupEnd = reader.groupSize(current) + current
                // A match needs an object key, key 206 (referenceKey) and the reference marker.
                // Its first slot must also hold a MovableContentStateReference whose content is
                // target.
                if (reader.hasObjectKey(current) && reader.groupKey(current) == 206 && reader.groupObjectKey(current) == androidx.compose.runtime.reference) {
                    // groupGet(current, 0) reads the group's first slot. Any value there other
                    // than a MovableContentStateReference leaves reference null, so the group
                    // doesn't match.
                    val slot = reader.groupGet(current, 0)
                    if (slot is androidx.compose.runtime.MovableContentStateReference) {
                        reference = slot
                    }
                    if (reference != null && reference.content == target) {
                        return current
                    }
                }
                // Only groups that contain a mark are searched recursively, from their first
                // child up to groupEnd. All others are skipped as a whole.
                if (reader.containsMark(current)) {
                    // The recursive call covers current + 1 up to groupEnd, which are the group's
                    // descendants. When it finds nothing, scanning resumes at groupEnd, the next
                    // sibling.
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
