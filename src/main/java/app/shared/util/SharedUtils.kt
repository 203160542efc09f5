/*
 * Gathers standalone helpers for SQLite column lookup, IPv6 and host parsing, sRGB color math,
 * vector drawable parsing, skin-concern mapping and argument checks, plus composables driven by an
 * explicit Composer. Some call each other: getColumnIndexOrThrow goes through getColumnIndexQuoted
 * to getColumnIndex, normalizeHost uses parseIpv6, interpolateColor uses srgbToLinear and
 * linearToSrgb, and InStoreQuestionRoute, ProvideScreenContainer and BindLifecycle each hand off
 * to a second composable. Most composables open a restart group, build a dirty mask from their
 * flags, skip when nothing changed, and register a restart lambda that calls them again with
 * changed or 1. The only mutable top-level state is arrowDropDownCache.
 */
@file:JvmName("SharedUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.shared.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.sqlite.SQLiteStatement
import app.compose.screens.ToolbarIconContent
import app.datalayer.Tracker
import app.dispatch4.DispatchAction
import app.instore.question.InStoreQuestionBody
import instore.question.InStoreQuestionUiState
import instore.question.InStoreQuestionViewModel
import app.scan.criteria.ScanButtonsContent
import app.scan.criteria.StoreStatusCallback
import app.scanner3.ScannerRoute
import app.skin2.ConcernDescriptor
import app.skin2.ScoreLevel
import app.skin2.SylaRexResult as SylaRexResponse
import app.skin2.SkinConcernResult
import tj.SkinConcernType
import tj.SkinConcernType as ConcernType
import app.skinmodel.SylaRexResult
import tj.SkinConcern as SkinFaceModel
import tj.SkinCategory as SkinTypeModel
import app.store.StoreAnswer
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import app.tracking.TrackingLocals
import app.ui.compose2.SemanticsLambda
import com.talsarex.main.R
import com.talsarex.scanner.ui.navigation.StoreDestination
import com.zenvoto.core.util.log.entry.LogEntry
import java.io.Serializable
import java.net.IDN
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import javax.crypto.Mac
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.navigation.NavBackStackEntry
import okio.Buffer
import okhttp3.internal.parseHexDigit
import kotlin.math.roundToInt
import androidx.compose.foundation.text.contextmenu.builder.addedComponents
import androidx.compose.foundation.text.contextmenu.builder.addedFilters
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.*
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Alignment
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.materialize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onGloballyPositioned

const val DEFAULT_INDEX = 0

/** Runs a composable body with the composer that the decompiled functions pass by hand. */
private fun <R> withComposer(composer: androidx.compose.runtime.Composer, block: @Composable () -> R): R =
    (block as (androidx.compose.runtime.Composer, Int) -> R)(composer, 0)

/**
 * Null until createArrowDropDownIcon first runs; afterwards it holds that icon, so later calls
 * return the same ImageVector instance.
 */
var arrowDropDownCache: androidx.compose.ui.graphics.vector.ImageVector? = null

/**
 * Scans columns in order and returns the first whose name equals name exactly, case included, or
 * -1 when none does, which includes a statement with zero columns. getColumnIndexQuoted calls this
 * twice, once with the bare name and once with the name between backticks.
 */
fun getColumnIndex(statement: SQLiteStatement, name: String): Int {
    val columnCount = statement.getColumnCount()
    for (index in 0 until columnCount) {
        if (name == statement.getColumnName(index)) {
            return index
        }
    }
    return -1
}

/**
 * Widens an IntArray element by element into a new LongArray, returns a LongArray as the same
 * instance, and gives null for null or any other Serializable. Example: intArrayOf(1, -2) becomes
 * longArrayOf(1L, -2L).
 */
fun toLongArray(serializable: Serializable?): LongArray? {
    if (serializable is IntArray) {
        val longs = LongArray(serializable.size)
        for (index in serializable.indices) {
            longs[index] = serializable[index].toLong()
        }
        return longs
    }
    if (serializable is LongArray) return serializable
    return null
}

/**
 * Returns a PRF that combines the Conscrypt-backed AES-CMAC with the plain implementation built
 * from the same key bytes. If Conscrypt is absent or lacks AESCMAC, only the plain implementation
 * is returned.
 */
fun createAesCmacPrf(key: com.google.crypto.tink.prf.AesCmacPrfKey): com.google.crypto.tink.prf.Prf {
    val keyData = key.keyBytes
    // The plain PRF is built before the try so the catch branch can return it; reading the key
    // bytes requires InsecureSecretKeyAccess.
    val fallback = com.google.crypto.tink.subtle.PrfAesCmac(keyData.toByteArray(com.google.crypto.tink.InsecureSecretKeyAccess.get()))
    try {
        val provider: Provider = com.google.crypto.tink.internal.ConscryptUtil.providerOrNull()
            ?: throw GeneralSecurityException("Conscrypt not available")
        // The Mac instance is discarded: getInstance only probes whether the provider offers
        // AESCMAC, and it throws NoSuchAlgorithmException, a GeneralSecurityException, when it
        // does not, which lands in the fallback branch.
        Mac.getInstance("AESCMAC", provider)
        val conscryptPrf = com.google.crypto.tink.prf.internal.PrfAesCmacConscrypt.create(
            key
        )
        // As Tink's own AES-CMAC PRF: data up to 64 bytes goes to the plain implementation, longer data to Conscrypt's.
        return com.google.crypto.tink.prf.Prf { data, outputLength -> if (data.size <= 64) fallback.compute(data, outputLength) else conscryptPrf.compute(data, outputLength) }
    } catch (e: GeneralSecurityException) {
        return fallback
    }
}

/**
 * Finds an installed content provider for the emoji font action and builds an emoji config that
 * requests the font from it, pinned to that package's signing certificates. Returns null when no
 * system provider is found or its package can't be looked up; checkNotNull throws when the context
 * has no package manager.
 */
fun Context.createEmojiFontConfig(): androidx.emoji2.text.FontRequestEmojiCompatConfig? {
    val packageManager = this.packageManager
    checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var index = 0
    // Providers are taken in the order the package manager returns them; the first one that has
    // provider info and passes the system check below wins.
    val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
    var info: ProviderInfo?
    while (true) {
        val hasNext = iterator.hasNext()
        // Running off the end resets info to null, so a non-system provider met last in the loop
        // is never used.
        if (!hasNext) {
            info = null
            break
        }
        // Entries without provider info are skipped rather than ending the search.
        info = iterator.next().providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // Only a system-installed provider is accepted
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            break
        }
    }
    val fontRequest: androidx.core.provider.FontRequest?
    if (info != null) {
        fontRequest = try {
            val authority = info.authority
            val packageName = info.packageName
            // Flag 64 is PackageManager.GET_SIGNATURES. A null signatures array throws from !!,
            // and the catch below only handles NameNotFoundException.
            val signatures = packageManager.getPackageInfo(packageName, 64).signatures!!
            val list = ArrayList<ByteArray>()
            val length = signatures.size
            while (index < length) {
                list.add(signatures[index].toByteArray())
                index++
            }
            // All signatures go into one inner list, so FontRequest gets a single certificate set
            // built from every signature the package reports.
            val certificates = Collections.singletonList<List<ByteArray>>(list)
            androidx.core.provider.FontRequest(
                authority,
                packageName,
                "emojicompat-emoji-font",
                certificates
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that cannot be found between the query and this lookup is logged with
            // Log.wtf and yields a null request, so the function returns null.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        fontRequest = null
    }
    return if (fontRequest != null) androidx.emoji2.text.FontRequestEmojiCompatConfig(this, fontRequest) else null
}

/**
 * Parses the IPv6 text in input from start up to limit (exclusive) into 16 bytes, or returns null
 * on any syntax error. Groups are one to four hex digits, one :: stands for one or more zero
 * groups, and a dotted IPv4 tail may replace the last two groups. Example: for ::1, compressAt
 * becomes 2 after the ::, 00 01 are written at bytes 2 and 3, then those two bytes move to 14..15
 * and bytes 2..13 are zeroed. normalizeHost calls this with the brackets excluded.
 */
fun parseIpv6(start: Int, limit: Int, input: String): InetAddress? {
    var index = start
    val bytes = ByteArray(16)
    var byteCount = 0
    var compressAt = -1
    var groupStart = -1
    while (index < limit) {
        // Input left over once all 16 bytes are filled means too many groups, such as a ninth
        // group or a :: after eight groups.
        if (byteCount == 16) {
            return null
        }
        val next = index + 2
        // The :: counts as one zero group, because byteCount advances two bytes before compressAt
        // is recorded; a second :: returns null. Example: in 1:2:3:4:5:6:7::, the :: brings
        // byteCount to 16, so no expansion happens later.
        if (next <= limit && input.startsWith("::", index)) {
            if (compressAt != -1) {
                return null
            }
            byteCount += 2
            compressAt = byteCount
            // A trailing :: ends the input with nothing left to parse.
            if (next == limit) {
                break
            }
            groupStart = next
        } else {
            // After the first group a separator is required; at byteCount 0 the text starts
            // directly with a group.
            if (byteCount != 0) {
                if (!input.startsWith(":", index)) {
                    if (input.startsWith(".", index)) {
                        // Embedded IPv4 address overwrites the last group
                        var ipv4Offset = byteCount - 2
                        val ipv4Start = ipv4Offset
                        while (groupStart < limit) {
                            if (ipv4Offset == 16) {
                                return null
                            }
                            if (ipv4Offset != ipv4Start) {
                                if (input[groupStart] != '.') {
                                    return null
                                }
                                groupStart++
                            }
                            var octet = 0
                            var digitEnd = groupStart
                            while (digitEnd < limit) {
                                val charAt = input[digitEnd]
                                if (charAt < '0' || charAt > '9') {
                                    break
                                }
                                // Rejects a multi-digit octet with a leading zero, such as 01,
                                // while a lone 0 is accepted.
                                if (octet == 0 && groupStart != digitEnd) {
                                    return null
                                }
                                octet = octet * 10 + (charAt - '0')
                                if (octet > 255) {
                                    return null
                                }
                                digitEnd++
                            }
                            // An empty octet, as in 1..2 or after a trailing dot, returns null.
                            if (digitEnd - groupStart == 0) {
                                return null
                            }
                            bytes[ipv4Offset] = octet.toByte()
                            ipv4Offset++
                            groupStart = digitEnd
                        }
                        // Exactly four octets move ipv4Offset to byteCount + 2, past the two bytes
                        // of the replaced group; any other count falls through to return null.
                        if (ipv4Offset == byteCount + 2) {
                            byteCount += 2
                            break
                        }
                    }
                    // Any other character after a group, or an IPv4 part with the wrong octet
                    // count, rejects the whole address.
                    return null
                }
                index++
            }
            groupStart = index
        }
        var group = 0
        index = groupStart
        while (index < limit) {
            // parseHexDigit gives -1 for a non-hex character, which ends the group without
            // consuming that character.
            val digit = input[index].parseHexDigit()
            if (digit == -1) {
                break
            }
            group = (group shl 4) + digit
            index++
        }
        val groupLength = index - groupStart
        // A group needs one to four hex digits; 12345, or nothing after a colon, returns null.
        if (groupLength == 0 || groupLength > 4) {
            return null
        }
        val lowIndex = byteCount + 1
        // Groups are stored big-endian: ffff becomes bytes ff ff, and 1 becomes 00 01.
        bytes[byteCount] = (group ushr 8 and 255).toByte()
        byteCount += 2
        bytes[lowIndex] = (group and 255).toByte()
    }
    // Fewer than 16 bytes is valid only with a ::. The bytes written after compressAt slide to the
    // end and the gap is zeroed. Example: for 1::2, compressAt is 4 and byteCount 6, so the 2
    // bytes at 4..5 move to 14..15 and bytes 4..13 become 0.
    if (byteCount != 16) {
        if (compressAt == -1) {
            return null
        }
        val tailLength = byteCount - compressAt
        System.arraycopy(bytes, compressAt, bytes, 16 - tailLength, tailLength)
        Arrays.fill(bytes, compressAt, (16 - byteCount) + compressAt, 0.toByte())
    }
    // getByAddress with a byte array does no name lookup; for IPv4-mapped bytes the JDK returns an
    // Inet4Address, which normalizeHost handles in its 4-byte branch.
    return InetAddress.getByAddress(bytes)
}

/**
 * Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Example: 16 dp at density 2.625 is 42.0 px before
 * roundToInt turns it into an Int.
 */
fun Context.dpToPx(dp: Int): Int {
    return (
        TypedValue.applyDimension(
            1,
            dp.toFloat(),
            this.resources.displayMetrics
        )
    ).roundToInt()
}

/**
 * Mixes two ARGB colors: red, green and blue are converted to linear light with srgbToLinear, each
 * start/end pair goes through np.a_2.f together with fraction, and the results are converted back
 * with linearToSrgb and packed into an ARGB Int.
 */
fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
    // Equal colors return at once and skip all conversions.
    if (startColor == endColor) {
        return startColor
    }
    // Channels are read with shifts and masks, so the colors are treated as 0xAARRGGBB. Example: a
    // red byte of 128 gives 0.502, which srgbToLinear turns into about 0.216.
    val startAlpha = (startColor shr 24 and 255) / 255.0F
    val startRed = srgbToLinear((startColor shr 16 and 255) / 255.0F)
    val startGreen = srgbToLinear((startColor shr 8 and 255) / 255.0F)
    val startBlue = srgbToLinear((startColor and 255) / 255.0F)
    val endRed = srgbToLinear((endColor shr 16 and 255) / 255.0F)
    val endGreen = srgbToLinear((endColor shr 8 and 255) / 255.0F)
    val endBlue = srgbToLinear((endColor and 255) / 255.0F)
    // Alpha skips the linear conversion; only red, green and blue go through srgbToLinear and
    // back.
    val alpha = np.a_2.f(
        (endColor shr 24 and 255) / 255.0F,
        startAlpha,
        fraction,
        startAlpha
    )
    val red = np.a_2.f(endRed, startRed, fraction, startRed)
    val green = np.a_2.f(endGreen, startGreen, fraction, startGreen)
    val blue = np.a_2.f(endBlue, startBlue, fraction, startBlue)
    // Each channel is scaled back to 0..255 and rounded with Math.round before shifting; alpha
    // goes to bits 24..31, red to 16..23, green to 8..15 and blue to 0..7.
    val redValue = linearToSrgb(red) * 255.0F
    val greenValue = linearToSrgb(green) * 255.0F
    val blueValue = linearToSrgb(blue) * 255.0F
    val alphaBits = Math.round(alpha * 255.0F) shl 24
    val upperBits = (Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8))
    return Math.round(blueValue) or upperBits
}

/**
 * Compares the current back-stack route string with the simple class names of four
 * StoreDestination entries by exact equality. A null entry, a null route or any other route falls
 * back to Onboarding.
 */
fun resolveStoreDestination(entry: NavBackStackEntry?): ScannerRoute {
    val route: String? = entry?.destination?.route
    if (route == StoreDestination.Onboarding::class.simpleName) return StoreDestination.Onboarding
    if (route == StoreDestination.StoreDialog::class.simpleName) return StoreDestination.StoreDialog
    if (route == StoreDestination.ScannerView::class.simpleName) return StoreDestination.ScannerView
    if (route == StoreDestination.NoCameraPermission::class.simpleName) return StoreDestination.NoCameraPermission
    return StoreDestination.Onboarding
}

/**
 * Builds the 24 by 24 dp Filled.ArrowDropDown vector on the first call and stores it in
 * arrowDropDownCache; later calls return that instance without rebuilding.
 */
fun createArrowDropDownIcon(): ImageVector {
    val cached = arrowDropDownCache
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder(
        "Filled.ArrowDropDown", Dp(24.0F), Dp(24.0F), 24.0F,
        24.0F, autoMirror = false
    )
    val defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType
    val fill = SolidColor(Color.Black)
    val list = ArrayList<PathNode>(32)
    // The path is a filled black triangle in the 24-unit viewport: from (7, 10) down to (12, 15),
    // up to (17, 10), then closed.
    list.add(PathNode.MoveTo(7.0F, 10.0F))
    list.add(PathNode.RelativeLineTo(5.0F, 5.0F))
    list.add(PathNode.RelativeLineTo(5.0F, -5.0F))
    list.add(PathNode.Close)
    builder.addPath(list, fill = fill)
    val result = builder.build()
    arrowDropDownCache = result
    return result
}

/**
 * Looks the column up as given and then between backticks through getColumnIndexQuoted; when both
 * fail, it throws with every column name joined by comma and space. Example: asking for age on
 * columns id and name throws Column 'age' does not exist. Available columns: [id, name].
 */
fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val index = getColumnIndexQuoted(stmt, name)
    if (index >= 0) {
        return index
    }
    val columnCount = stmt.getColumnCount()
    val list = ArrayList<String>(columnCount)
    for (column in 0 until columnCount) {
        list.add(stmt.getColumnName(column))
    }
    val columns = list.joinToString()
    throw IllegalArgumentException(
        "Column '" + name + "' does not exist. Available columns: [" + columns + "]"
    )
}

/**
 * Returns the view's real parent when there is one, otherwise a ViewParent stored under the
 * R.id.view_tree_disjoint_parent tag, otherwise null; a tag that is not a ViewParent is ignored.
 */
fun getDisjointParent(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) return parent
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) return tag
    return null
}

/**
 * Byte is signed, so UTF-8 continuation bytes 0x80..0xBF are -128..-65 and give false, while ASCII
 * and lead bytes give true. Example: 0x41 is 65, true; 0x80 is -128, false; 0xC3 is -61, true.
 */
fun isUtf8Start(value: Byte): Boolean {
    return value > -65
}

/**
 * Builds an image from a vector drawable XML whose parser is already positioned on the root start
 * tag. Each value read from a TypedArray is followed by holder.config = holder.config or changingConfigurations. That way
 * the returned configuration mask covers every attribute that can vary with the configuration.
 */
fun parseVectorImage(
    theme: Resources.Theme?,
    resources: Resources,
    parser: XmlResourceParser,
    changingConfigurations: Int
): androidx.compose.ui.res.ImageVectorCache.ImageVectorEntry {
    // The attribute set follows the parser's current position, so each obtainAttributes call below
    // reads the tag the loop is sitting on; holder is built on the same parser and gathers the
    // configuration mask.
    val set: AttributeSet = Xml.asAttributeSet(parser)
    val holder = androidx.compose.ui.graphics.vector.compat.AndroidVectorParser(parser)
    val array: TypedArray =
        androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY)
    holder.config = holder.config or array.changingConfigurations
    // autoMirrored is read only when the attribute appears in the XML; otherwise it is false.
    val autoMirrored = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(
            parser,
            "autoMirrored"
        )
    ) {
        false
    } else {
        array.getBoolean(5, false)
    }
    holder.config = holder.config or array.changingConfigurations
    val viewportWidth = holder.getNamedFloat(array, "viewportWidth", 7, 0.0F)
    val viewportHeight = holder.getNamedFloat(array, "viewportHeight", 8, 0.0F)
    // Both viewport sizes must be positive; a missing value reads as 0.0 and is rejected, with the
    // parser position in the message.
    if (viewportWidth <= 0.0F) {
        throw XmlPullParserException(
            array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0"
        )
    } else if (viewportHeight <= 0.0F) {
        throw XmlPullParserException(
            array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0"
        )
    } else {
        // width and height are read in pixels, 0 when missing, and turned into dp further down.
        val width = array.getDimension(3, 0.0F)
        holder.config = holder.config or array.changingConfigurations
        val height = array.getDimension(2, 0.0F)
        holder.config = holder.config or array.changingConfigurations
        val tintColor: Color
        // Without a tint the builder gets Color.Unspecified. A tint value of type 2 is also left
        // Unspecified; otherwise the default color of the tint color state list is used, and a
        // null list falls back to Unspecified.
        if (array.hasValue(1)) {
            val value = TypedValue()
            array.getValue(1, value)
            if (value.type == 2) {
                tintColor = Color.Unspecified
            } else {
                val list = holder.getNamedColorStateList(array, theme, "tint", 1)
                holder.config = holder.config or array.changingConfigurations
                tintColor = if (list != null) {
                    Color(list.defaultColor)
                } else {
                    Color.Unspecified
                }
            }
        } else {
            tintColor = Color.Unspecified
        }
        // A missing tint mode reads as -1 and becomes 5; the listed values are translated as
        // shown, any unlisted value also becomes 5, and the result is wrapped in BlendMode below.
        val tintModeValue = array.getInt(6, -1)
        holder.config = holder.config or array.changingConfigurations
        val tintMode: Int
        if (tintModeValue != -1) {
            tintMode = when (tintModeValue) {
                3 -> 3
                5 -> 5
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
        } else {
            tintMode = 5
        }
        // Pixels are divided by the display density to get dp. Example: 96 px at density 3.0 gives
        // 32 dp.
        val defaultWidth = width / (resources.displayMetrics.density)
        val defaultHeight = height / (resources.displayMetrics.density)
        // The root TypedArray is recycled before the loop; nothing after this line reads it.
        array.recycle()
        val builder = ImageVector.Builder(
            defaultWidth = Dp(defaultWidth),
            defaultHeight = Dp(defaultHeight),
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight,
            tintColor = tintColor,
            tintBlendMode = androidx.compose.ui.graphics.BlendMode(tintMode),
            autoMirror = autoMirrored
        )
        var groupsToPop = 0
        // Walks parser events until END_DOCUMENT (1), or an END_TAG (3) at depth below 1. Start
        // tags (2) add groups, paths and clip paths, and group end tags pop groups. holder was
        // built on parser, so holder.xmlParser sees the same position that parser.next() at the
        // bottom advances.
        while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
            val xmlParser: XmlPullParser = holder.xmlParser
            val eventType = xmlParser.eventType
            if (eventType != 2) {
                // Only a group end tag pops groups; end tags of path and clip-path, and all other
                // events, change nothing.
                if (eventType == 3 && "group" == xmlParser.name) {
                    // A group end also closes the clip-path groups opened inside it
                    groupsToPop++
                    for (pop in 0 until groupsToPop) {
                        // The builder must still be open; clearGroup checks that, as addGroup and
                        // addPath do for every stack change below.
                        // The popped group becomes a child of the group below it on the stack.
                        // groupsToPop is then reset to zero for the next group.
                        builder.clearGroup()
                    }
                    groupsToPop = 0
                }
            } else {
                val name = xmlParser.name
                if (name != null) {
                    // Tags are chosen by hash code and then confirmed with string equality, so
                    // only group, path and clip-path start tags act and every other tag is
                    // skipped.
                    val hashCode = name.hashCode()
                    // pathNodes is fresh for each start tag and stays empty unless a path or
                    // clip-path supplies data; a group therefore passes it empty as its clip path.
                    var pathNodes: List<PathNode> = emptyList()
                    val pathParser = holder.pathParser
                    if (hashCode != -1649314686) {
                        if (hashCode != 3433509) {
                            if (hashCode == 98629247 && name == "group") {
                                // Missing group attributes fall back to rotation 0, pivots 0,
                                // scale 1 and translation 0; a missing name becomes the empty
                                // string.
                                val groupArray =
                                    androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP)
                                holder.config = holder.config or groupArray.changingConfigurations
                                val rotation = holder.getNamedFloat(groupArray, "rotation", 5, 0.0F)
                                val pivotX = groupArray.getFloat(1, 0.0F)
                                holder.config = holder.config or groupArray.changingConfigurations
                                val pivotY = groupArray.getFloat(2, 0.0F)
                                holder.config = holder.config or groupArray.changingConfigurations
                                val scaleX = holder.getNamedFloat(groupArray, "scaleX", 3, 1.0F)
                                val scaleY = holder.getNamedFloat(groupArray, "scaleY", 4, 1.0F)
                                val translateX = holder.getNamedFloat(groupArray, "translateX", 6, 0.0F)
                                val translateY = holder.getNamedFloat(groupArray, "translateY", 7, 0.0F)
                                val string = groupArray.getString(0)
                                holder.config = holder.config or groupArray.changingConfigurations
                                val groupName = string ?: ""
                                // Recycled right after its last read and before addGroup.
                                groupArray.recycle()
                                val defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType
                                // Pushes a group that stays open until the matching group end tag
                                // runs clearGroup.
                                builder.addGroup(
                                    groupName,
                                    rotation, pivotX,
                                    pivotY,
                                    scaleX,
                                    scaleY, translateX,
                                    translateY, pathNodes
                                )
                            }
                        } else if (name == "path") {
                            val pathArray =
                                androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH)
                            holder.config = holder.config or pathArray.changingConfigurations
                            // A path without an android:pathData attribute in the raw XML throws
                            // IllegalArgumentException before any of its typed values is read.
                            if (xmlParser.getAttributeValue(
                                    "http://schemas.android.com/apk/res/android",
                                    "pathData"
                                ) == null
                            ) {
                                throw IllegalArgumentException("No path data available")
                            } else {
                                val string = pathArray.getString(0)
                                holder.config = holder.config or pathArray.changingConfigurations
                                val pathName = string ?: ""
                                val pathData = pathArray.getString(2)
                                holder.config = holder.config or pathArray.changingConfigurations
                                // Path data that resolves to null leaves pathNodes empty;
                                // otherwise the string is parsed into PathNode commands.
                                if (pathData == null) {
                                    val defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType
                                } else {
                                    pathNodes = pathParser.pathStringToNodes(pathData)
                                }
                                // getNamedComplexColor can give a gradient shader or a plain
                                // color; a missing fillColor gives color 0.
                                val fillColor = androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(
                                    pathArray,
                                    xmlParser,
                                    theme,
                                    "fillColor",
                                    1, 0
                                )
                                holder.config = holder.config or pathArray.changingConfigurations
                                val fillAlpha = holder.getNamedFloat(pathArray, "fillAlpha", 12, 1.0F)
                                val lineCapValue = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(
                                        xmlParser,
                                        "strokeLineCap"
                                    )
                                ) -1 else pathArray.getInt(8, -1)
                                holder.config = holder.config or pathArray.changingConfigurations
                                // strokeLineCap is read only when present; 1 and 2 pass through,
                                // and anything else, including absent (-1), becomes 0.
                                val lineCap = when (lineCapValue) {
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                val lineJoinValue = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(
                                        xmlParser,
                                        "strokeLineJoin"
                                    )
                                ) -1 else pathArray.getInt(9, -1)
                                holder.config = holder.config or pathArray.changingConfigurations
                                val lineJoin: Int
                                // strokeLineJoin: 0 stays 0, 1 stays 1, and every other value,
                                // including absent (-1), becomes 2.
                                lineJoin = if (lineJoinValue != 0) {
                                    if (lineJoinValue != 1) 2 else 1
                                } else {
                                    0
                                }
                                // Miter limit, stroke width and both alphas default to 1;
                                // trimPathEnd defaults to 1 and trimPathStart and trimPathOffset
                                // to 0, so an untrimmed path draws in full.
                                val miterLimit = holder.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0F)
                                val strokeColor = androidx.core.content.res.TypedArrayUtils.getNamedComplexColor(
                                    pathArray,
                                    xmlParser,
                                    theme,
                                    "strokeColor",
                                    3, 0
                                )
                                holder.config = holder.config or pathArray.changingConfigurations
                                val strokeAlpha = holder.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0F)
                                val strokeWidth = holder.getNamedFloat(pathArray, "strokeWidth", 4, 1.0F)
                                val trimPathEnd = holder.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0F)
                                val trimPathOffset = holder.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0F)
                                val trimPathStart = holder.getNamedFloat(pathArray, "trimPathStart", 5, 0.0F)
                                // fillType is read only when present; 0 keeps 0 and any other
                                // value becomes 1 when wrapped in PathFillType below.
                                val fillTypeValue = if (!androidx.core.content.res.TypedArrayUtils.hasAttribute(
                                        xmlParser,
                                        "fillType"
                                    )
                                ) 0 else pathArray.getInt(13, 0)
                                holder.config = holder.config or pathArray.changingConfigurations
                                // Recycled once every path attribute is read; the brushes below
                                // use only the colors already read.
                                pathArray.recycle()
                                // A shader wins over a solid color, and a solid color of 0 yields
                                // no brush at all, so a path with neither fill nor stroke color
                                // draws nothing; the stroke brush follows the same rule.
                                val fillShader = fillColor.shader as Shader?
                                val fillBrush: androidx.compose.ui.graphics.Brush? = if (fillShader == null) {
                                    if (fillColor.color == 0) {
                                        null
                                    } else {
                                        SolidColor(
                                            Color(fillColor.color)
                                        )
                                    }
                                } else {
                                    androidx.compose.ui.graphics.ShaderBrush(fillShader)
                                }
                                val strokeShader = strokeColor.shader as Shader?
                                val strokeBrush: androidx.compose.ui.graphics.Brush? = if (strokeShader == null) {
                                    if (strokeColor.color == 0) {
                                        null
                                    } else {
                                        SolidColor(
                                            Color(strokeColor.color)
                                        )
                                    }
                                } else {
                                    androidx.compose.ui.graphics.ShaderBrush(strokeShader)
                                }
                                val fillType = if (fillTypeValue == 0) {
                                    0
                                } else {
                                    1
                                }
                                builder
                                    .addPath(
                                        pathNodes, androidx.compose.ui.graphics.PathFillType(fillType), pathName,
                                        fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth, androidx.compose.ui.graphics.StrokeCap(lineCap), androidx.compose.ui.graphics.StrokeJoin(lineJoin),
                                        miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                    )
                            }
                        }
                    } else if (name == "clip-path") {
                        // A clip path reads only a name and path data, then pushes a group with no
                        // rotation or translation and scale 1 that clips to those nodes.
                        val clipArray =
                            androidx.core.content.res.TypedArrayUtils.obtainAttributes(resources, theme, set, androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH)
                        holder.config = holder.config or clipArray.changingConfigurations
                        val string = clipArray.getString(0)
                        holder.config = holder.config or clipArray.changingConfigurations
                        val clipName = string ?: ""
                        val pathData = clipArray.getString(1)
                        holder.config = holder.config or clipArray.changingConfigurations
                        if (pathData == null) {
                            val defaultFillType = androidx.compose.ui.graphics.vector.DefaultFillType
                        } else {
                            pathNodes = pathParser.pathStringToNodes(pathData)
                        }
                        clipArray.recycle()
                        builder.addGroup(
                            clipName, 0.0F, 0.0F, 0.0F,
                            1.0F, 1.0F, 0.0F, 0.0F, pathNodes
                        )
                        // The clip-path end tag pops nothing, so its group is counted here and
                        // popped when the enclosing group ends. Example: group, clip-path, path,
                        // then the group end tag gives groupsToPop 2 and two clearGroup calls.
                        groupsToPop++
                    }
                }
            }
            // Advances after every event, handled or skipped, so each tag is visited once.
            parser.next()
        }
        // The result's configuration mask is the caller's changingConfigurations ORed with every
        // mask collected while reading attributes.
        val configurations = changingConfigurations or holder.config
        return androidx.compose.ui.res.ImageVectorCache.ImageVectorEntry(builder.build(), configurations)
    }
}

/**
 * Maps each SkinFaceModel to a SkinConcernResult in list order, taking texts from the
 * ConcernDescriptor for its type and a ScoreLevel from its score. Type ordinals 0, 1 and 2 map to
 * OILINESS, HYDRATION and WRINKLES; any other ordinal throws NoWhenBranchMatchedException.
 */
suspend fun convertQuestionsSuspend(list: List<SkinFaceModel>): List<SkinConcernResult> {
    val results = ArrayList<SkinConcernResult>(list.size)
    for (concern in list) {
        val type = when (concern.type.ordinal) {
            0 -> SkinConcernType.OILINESS
            1 -> SkinConcernType.HYDRATION
            2 -> SkinConcernType.WRINKLES
            else -> throw NoWhenBranchMatchedException()
        }
        val score = concern.score
        val image = concern.bitmap
        val scoreValue = score.toFloat()
        // Score bands: below 55 is POOR, from 55 up to but not including 75 is MEDIUM, 75 and
        // above is GOOD. Example: 54.9 is POOR, 55 is MEDIUM, 75 is GOOD.
        val level =
            if (scoreValue < 55.0F) {
                ScoreLevel.POOR
            } else if (scoreValue >= 55.0F && scoreValue < 75.0F) {
                ScoreLevel.MEDIUM
            } else {
                ScoreLevel.GOOD
            }
        // The descriptor is picked by the ordinal of the type just mapped, so descriptor and
        // SkinConcernType in the result always agree; level supplies headline, description,
        // advice, color and bar chart value.
        val result = when (type.ordinal) {
            0 -> {
                val descriptor = ConcernDescriptor.OILINESS
                SkinConcernResult(
                    SkinConcernType.OILINESS,
                    descriptor.title,
                    descriptor.headline(level),
                    descriptor.description(level),
                    score,
                    level.color,
                    image,
                    descriptor.advice(level),
                    level.barChartValue
                )
            }
            1 -> {
                val descriptor = ConcernDescriptor.HYDRATION
                SkinConcernResult(
                    SkinConcernType.HYDRATION,
                    descriptor.title,
                    descriptor.headline(level),
                    descriptor.description(level),
                    score,
                    level.color,
                    image,
                    descriptor.advice(level),
                    level.barChartValue
                )
            }
            2 -> {
                val descriptor = ConcernDescriptor.WRINKLES
                SkinConcernResult(
                    SkinConcernType.WRINKLES,
                    descriptor.title,
                    descriptor.headline(level),
                    descriptor.description(level),
                    score,
                    level.color,
                    image,
                    descriptor.advice(level),
                    level.barChartValue
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        results.add(result)
    }
    return results
}

/**
 * Maps results back to SkinFaceModel, keeping only type, score and bitmap; texts, level and colors
 * are dropped. Ordinals outside 0..2 throw NoWhenBranchMatchedException. convertProductSuspend
 * uses this for its concerns.
 */
suspend fun convertResultsSuspend(list: List<SkinConcernResult>): List<SkinFaceModel> {
    val results = ArrayList<SkinFaceModel>(list.size)
    for (result in list) {
        val type = when (result.skinConcern.ordinal) {
            0 -> ConcernType.OILINESS
            1 -> ConcernType.HYDRATION
            2 -> ConcernType.WRINKLES
            else -> throw NoWhenBranchMatchedException()
        }
        results.add(SkinFaceModel(
            type, result.score,
            result.bitmap
        ))
    }
    return results
}

/**
 * Keeps the keys of arguments that are neither nullable nor have a default value, then returns
 * those for which predicate gives true, in the map's iteration order.
 */
fun filterMapKeys(map: Map<String, androidx.navigation.NavArgument?>, predicate: Function1<Any?, Any?>): ArrayList<String> {
    val filtered = LinkedHashMap<String, androidx.navigation.NavArgument?>()
    for ((key, value) in map) {
        val nullable: Boolean? = value?.isNullable
        // Every value must be non-null: a null argument makes nullable null and !! throws
        // NullPointerException.
        if (!nullable!! && !value!!.isDefaultValuePresent) {
            filtered[key] = value
        }
    }
    val list = ArrayList<String>()
    for (key in filtered.keys) {
        // predicate must return a Boolean; any other result fails the cast with
        // ClassCastException.
        if (predicate.invoke(key) as Boolean) {
            list.add(key)
        }
    }
    return list
}

/**
 * Remembers an AndroidTextContextMenuToolbarProvider for the current LocalView and runs it inside
 * a DisposableEffect, calling start on entry and dispose when the effect leaves. The two
 * remembered slots are read in a fixed order, provider first and effect second, so that order must
 * stay.
 */
fun rememberViewHolder(callback: Function0<Any?>, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider {
    val view = composer.consume(LocalView) as View
    val viewChanged = composer.changed(view)
    var remembered = composer.rememberedValue()
    val empty = androidx.compose.runtime.Composer.Empty
    // A different view replaces the provider. callback is captured only when the provider is
    // created, so a new callback alone does not replace it while the view stays the same.
    if (viewChanged || remembered == empty) {
        remembered = androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider(view, null, callback as () -> androidx.compose.ui.layout.LayoutCoordinates)
        composer.updateRememberedValue(remembered)
    }
    val holder = remembered as androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
    val holderChanged = composer.changedInstance(holder)
    var effect = composer.rememberedValue()
    // The effect lambda is rebuilt for a new provider instance so it starts and disposes the right
    // one.
    if (holderChanged || effect == empty) {
        effect = { scope: androidx.compose.runtime.DisposableEffectScope -> holder.start(); scope.run { onDispose { holder.dispose() } } }
        composer.updateRememberedValue(effect)
    }
    // DisposableEffect is keyed on holder, so replacing the provider disposes the old one before
    // the new one starts.
    androidx.compose.runtime.internal.composableLambdaInstance(0, false, @androidx.compose.runtime.Composable { androidx.compose.runtime.DisposableEffect(holder, effect as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult) }).invoke(composer, 0)
    return holder
}

/**
 * Combines the surfaces of the given DeferrableSurface items into one future limited to 5000 ms.
 * Cancelling the returned future cancels the timeout future; a timeout fails it, any other failure
 * completes it with an empty list, and success completes it with a copy of the list, which can
 * hold nulls for surfaces that failed.
 */
fun awaitAllFutures(
    list: ArrayList<Any?>,
    executor: java.util.concurrent.Executor,
    callback: java.util.concurrent.ScheduledExecutorService
): com.google.common.util.concurrent.ListenableFuture<List<android.view.Surface?>> {
    val futures = ArrayList<com.google.common.util.concurrent.ListenableFuture<android.view.Surface>>()
    val size = list.size
    var index = 0
    // Each surface future is wrapped with nonCancellationPropagating, so cancelling the combined
    // result leaves the individual surface futures untouched.
    while (index < size) {
        val item = list[index]
        index++
        futures.add(androidx.camera.core.impl.utils.futures.Futures.nonCancellationPropagating((item as androidx.camera.core.impl.DeferrableSurface).surface))
    }
    // Each list item must be a DeferrableSurface, otherwise the cast throws ClassCastException.
    // 5000 is passed together with the combined future and the callback.
    val listFuture = androidx.camera.core.impl.utils.futures.Futures.successfulAsList(ArrayList(futures))
    val timeoutFuture = androidx.camera.core.impl.utils.futures.Futures.makeTimeoutFuture(5000L, callback, listFuture)
    return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture { completer ->
        // As CameraX's surface-list completer: a timeout fails the result, any other failure gives an empty list.
        completer.addCancellationListener({ timeoutFuture.cancel(true) }, executor)
        androidx.camera.core.impl.utils.futures.Futures.addCallback(timeoutFuture, object : androidx.camera.core.impl.utils.futures.FutureCallback<List<android.view.Surface?>> {
            // The result is copied into a new ArrayList before completing, so the caller does not
            // share the combined future's list.
            override fun onSuccess(result: List<android.view.Surface?>?) { completer.set(ArrayList(result!!)) }
            override fun onFailure(t: Throwable) { if (t is java.util.concurrent.TimeoutException) completer.setException(t) else completer.set(Collections.emptyList()) }
        }, executor)
        "surfaceList[$list]"
    }
}

/**
 * Turns a host into a canonical form, or null when it is not valid. A host containing a colon is
 * parsed as IPv6, with or without brackets, and printed as compressed lowercase hex; any other
 * host goes through IDN.toASCII, is lowercased with Locale.US and must hold no control or
 * non-ASCII character and none of space # % / : ? @ [ ] or a backslash. Example: Example.COM
 * becomes example.com.
 */
fun normalizeHost(host: String): String? {
    var index = 0
    var longestRunOffset = -1
    if (host.contains(":")) {
        val address: InetAddress?
        address = if (host.startsWith("[")
            && host.endsWith("]")) {
            // Brackets are excluded from the parsed range; an unbracketed host is parsed whole.
            parseIpv6(1, host.length - 1, host)
        } else {
            parseIpv6(0, host.length, host)
        }
        if (address == null) return null
        val bytes = address.address
        // An IPv6 result gets its longest run of zero groups collapsed to ::. Example:
        // 2001:db8:0:0:0:0:0:1 has a run at byte 4 of length 10 and prints as 2001:db8::1.
        if (bytes.size == 16) {
            // Find the longest run of zero groups for "::" compression
            var longestRunLength = 0
            var runStart = 0
            // Scans two bytes at a time; runStart jumps past the non-zero group that ended each
            // run.
            while (runStart < bytes.size) {
                var runEnd = runStart
                while (runEnd < 16 && bytes[runEnd] == 0.toByte() && bytes[runEnd + 1] == 0.toByte()) {
                    runEnd += 2
                }
                val runLength = runEnd - runStart
                // A run must cover at least two groups (4 bytes), so a single zero group is
                // printed as 0; of equal runs the first wins, because the comparison is strict.
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = runStart
                    longestRunLength = runLength
                }
                runStart = runEnd + 2
            }
            val buffer = Buffer()
            while (index < bytes.size) {
                // At the run one colon is written and the run skipped; if the run reaches the end
                // a second colon follows. Example: 1:0:0:0:0:0:0:0 prints as 1:: and
                // 0:0:0:0:0:0:0:1 as ::1.
                if (index == longestRunOffset) {
                    buffer.writeByte(58)
                    index += longestRunLength
                    if (index == 16) {
                        buffer.writeByte(58)
                    }
                } else {
                    if (index > 0) {
                        buffer.writeByte(58)
                    }
                    val high = bytes[index]
                    val hexDigits = okio.internal.HEX_DIGIT_CHARS
                    // Each group is written as unsigned hex without leading zeros, so 0db8 prints
                    // as db8.
                    buffer.writeHexadecimalUnsignedLong(((high.toInt() and 255) shl 8 or (bytes[index + 1].toInt() and 255)).toLong())
                    index += 2
                }
            }
            return buffer.readUtf8()
        } else if (bytes.size != 4) {
            throw AssertionError(np.a_2.l('\'', "Invalid IPv6 address: '", host))
        } else {
            return address.hostAddress
        }
    } else {
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert; the catch
            // below turns that into null.
            val ascii = IDN.toASCII(host)
            val locale = Locale.US
            val lower = ascii.lowercase(locale)
            if (lower.length == 0) return null
            val length = lower.length
            var position = 0
            while (position < length) {
                val charAt = lower[position]
                // Codes 0..31 and 127 and above are rejected, as is each character in the literal
                // list.
                if (charAt.code <= 31 || charAt.code >= 127
                    || " #%/:?@[\\]".indexOf(charAt) != -1
                ) {
                    return null
                }
                position++
            }
            return lower
        } catch (e: IllegalArgumentException) {
        }
    }
    return null
}

/**
 * Copies the whole text into an ExtractedText for an input method, never a partial change. The
 * selection is normalised so start never follows end. Example: a selection from 5 back to 2 gives
 * selectionStart 2 and selectionEnd 5.
 */
fun toExtractedText(value: androidx.compose.ui.text.input.TextFieldValue): ExtractedText {
    val text = ExtractedText()
    val content = value.annotatedString.text
    text.text = content
    text.startOffset = 0
    text.partialEndOffset = content.length
    // partialStartOffset -1 marks the content as the full text rather than a partial change.
    text.partialStartOffset = -1
    val selection = value.selection
    text.selectionStart = selection.min
    text.selectionEnd = selection.max
    // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no newline.
    text.flags = if (!value.annotatedString.text.contains('\n')) 1 else 0
    return text
}

/**
 * Loads a vector drawable resource as an ImageVector during composition, loading it again when the
 * id, the Resources, the theme or the configuration changes and otherwise returning the remembered
 * one. The XML is first scanned for a start tag, and a document without one throws
 * XmlPullParserException.
 */
fun loadVectorResource(id: Int, flags: Int, composer: androidx.compose.runtime.Composer): ImageVector {
    val context = composer.consume(LocalContext) as Context
    val resources = composer.consume(LocalResources) as Resources
    val theme = context.theme
    val configuration: Configuration = resources.configuration
    // Bits 4..6 of flags describe id, and changed(id) is asked only when they are not already
    // decided. With flags and 0x70 equal to 0 the XOR gives 48, above 32, so changed(id) is asked;
    // with 0x20 the XOR gives 16 and the second test, flags and 0x30 equal to 32, counts a change
    // at once; with 0x10 the XOR gives 32 and id counts as unchanged.
    val changed = (((((flags and 0x70) xor 0x30) > 32) && composer.changed(id)) || ((flags and 0x30) == 32)) or
        composer.changed(resources) or composer.changed(theme) or composer.changed(configuration)
    var remembered = composer.rememberedValue()
    if (changed || remembered == androidx.compose.runtime.Composer.Empty) {
        val value = TypedValue()
        resources.getValue(id, value, true)
        val xml = resources.getXml(id)
        try {
            var next = xml.next()
            // Skips to the first START_TAG (2), stopping early at END_DOCUMENT (1).
            while (next != 2 && next != 1) {
                next = xml.next()
            }
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            // The load itself goes through ImageVector.vectorResource with the same id; the parser
            // opened here only checks the document and is closed in finally even when the load
            // throws.
            remembered = ImageVector.vectorResource(theme, resources, id)
        } finally {
            xml.close()
        }
        composer.updateRememberedValue(remembered)
    }
    return remembered as ImageVector
}

/**
 * Returns the mean main-axis size of the visible items, rounded down, plus the spacing between
 * items. Example: sizes 100, 120 and 141 with spacing 8 give 361 / 3 = 120, then 128. At least one
 * item must be visible, since an empty list makes the integer division throw ArithmeticException.
 */
fun averageScore(line: androidx.compose.foundation.lazy.LazyListLayoutInfo): Int {
    val items = line.visibleItemsInfo as List<*>
    val size = items.size
    var total = 0
    for (index in 0 until size) {
        total += (items[index] as androidx.compose.foundation.lazy.LazyListItemInfo).size
    }
    return total / items.size + line.mainAxisItemSpacing
}

/**
 * Draws a 24 dp circle whose border is 7 dp in ColorPalette.Color01 when selected and 1 dp in
 * Color16 otherwise, and calls onClick on tap with an unbounded ripple.
 */
fun ClickableRadioButton(
    changed: Int,
    composer: androidx.compose.runtime.Composer,
    modifier: Modifier,
    onClick: Function0<Any?>,
    selected: Boolean
) {
    composer.startRestartGroup(-436536931)
    // Slot bits: selected gives 4 when changed and 2 when not, modifier 32 or 16, onClick 256 or
    // 128. The body is skipped only when dirty and 0x93 equals 146, meaning all three are
    // unchanged and the force bit 1 is clear, and the composer can skip.
    val dirty = (if (composer.changed(selected)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
    if ((dirty and 0x93) != 146 || !composer.skipping) {
        val sized = modifier.size(Dp(24F))
        val borderWidth = if (selected) 7.0F else 1.0F
        val borderColor = Color((if (selected) ColorPalette.Color01 else ColorPalette.Color16).toULong())
        val shape = androidx.compose.foundation.shape.CircleShape
        val brush = SolidColor(borderColor)
        val bordered = sized.then(
            BorderModifierNodeElement(
                Dp(borderWidth),
                brush, shape
            )
        )
        val remembered = composer.rememberedValue()
        // The interaction source is created on first composition and kept in this slot, so ripple
        // state survives recomposition.
        val interactionSource = (if (remembered == androidx.compose.runtime.Composer.Empty) MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
        composableLambdaInstance(0, false, @Composable { Box(
            bordered.clickable(
                interactionSource,
                androidx.compose.material3.ripple(false),
                onClick = onClick as () -> Unit
            )
        ) }).invoke(composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda calls this function again with changed or 1, which sets the force bit
        // so the body runs instead of skipping.
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> ClickableRadioButton(
            androidx.compose.runtime.updateChangedFlags(changed or 1),
            c, modifier, onClick, selected
        ) }
    }
}

/**
 * Converts an sRGB-encoded channel in 0..1 to linear light: a straight line up to 0.04045, a power
 * of 2.4 above. Example: 0.5 gives ((0.5 + 0.055) / 1.055)^2.4, about 0.214. linearToSrgb is its
 * inverse.
 */
fun srgbToLinear(value: Float): Float {
    if (value <= 0.04045F) {
        return value / 12.92F
    }
    return Math.pow(((value + 0.055F) / 1.055F).toDouble(), 2.4000000953674316).toFloat()
}

/**
 * Shows R.drawable.woman_yellow_nails at full width and 195 dp high, cropped, with content
 * description header_image and the semantics from the remembered SemanticsLambda(26).
 */
fun HeaderImage(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(624190041)
    // Or-ing 6 fills the modifier slot so it never blocks skipping; dirty and 3 is then 2 unless
    // the force bit 1 is set, and only that bit and composer.skipping decide.
    val dirty = changed or 6
    val restartModifier: Modifier
    if ((dirty and 3) != 2 || !composer.skipping) {
        restartModifier = Modifier
        val sized = (
            restartModifier.fillMaxWidth(1.0F)
        ).height(Dp(195F))
        // The semantics lambda is created on first composition only and reused afterwards, so the
        // modifier chain gets the same instance each time.
        var semantics = composer.rememberedValue()
        if (semantics == androidx.compose.runtime.Composer.Empty) {
            semantics = SemanticsLambda(26)
            composer.updateRememberedValue(semantics)
        }
        val imageModifier = sized.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
        composableLambdaInstance(0, false, @Composable { androidx.compose.foundation.Image(
            painterResource(
                R.drawable.woman_yellow_nails
            ), "header_image",
            imageModifier, contentScale = ContentScale.Crop
        ) }).invoke(composer, 0)
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ToolbarIconContent(restartModifier, changed, 12) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Like HeaderImage but 150 dp high with aspect ratio 1, so square when constraints allow, and with
 * SemanticsLambda(25).
 */
fun SmallHeaderImage(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(-1497818850)
    val dirty = changed or 6
    val restartModifier: Modifier
    if ((dirty and 3) != 2 || !composer.skipping) {
        restartModifier = Modifier
        val sized = (
            restartModifier.height(Dp(150F))
        ).aspectRatio(1.0F)
        var semantics = composer.rememberedValue()
        if (semantics == androidx.compose.runtime.Composer.Empty) {
            semantics = SemanticsLambda(25)
            composer.updateRememberedValue(semantics)
        }
        val imageModifier = sized.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
        composableLambdaInstance(0, false, @Composable { androidx.compose.foundation.Image(
            painterResource(
                R.drawable.woman_yellow_nails
            ), "header_image",
            imageModifier, contentScale = ContentScale.Crop
        ) }).invoke(composer, 0)
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ToolbarIconContent(restartModifier, changed, 11) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Lays out the in-store question: a scrolling column with title and description, a selectable
 * IN_STORE row, a divider and a selectable NOT_IN_STORE row. When the selected answer is IN_STORE,
 * the first row's label column also shows the location benefits text and a checkbox row bound to
 * shareLocation. Nodes are opened with startReusableNode and closed with endNode by hand, so each
 * added or removed node needs a matching pair.
 */
fun InStoreQuestion(
    modifier: Modifier,
    onAnswerSelected: Function1<Any?, Any?>,
    onShareLocationToggle: Function0<Any?>,
    shareLocation: Boolean,
    inStoreQuestionUiState: InStoreQuestionUiState,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val answer = inStoreQuestionUiState.selectedInStoreAnswer
    composer.startRestartGroup(-1281775071)
    // Slot bits: or 6 fills the modifier slot so it never blocks skipping, then onAnswerSelected
    // 32 or 16, onShareLocationToggle 256 or 128, shareLocation 2048 or 1024, and the UI state
    // 16384 or 8192. 9362 is the sum of the unchanged bits 2, 16, 128, 1024 and 8192 with the
    // force bit clear.
    val dirty = changed or 6 or (if (composer.changedInstance(onAnswerSelected)) 32 else 16) or (if (composer.changedInstance(
            onShareLocationToggle
        )
    ) 256 else 128) or (if (composer.changed(shareLocation)) 2048 else 1024) or (if (composer.changed(
            inStoreQuestionUiState
        )
    ) 16384 else 8192)
    val restartModifier: Modifier
    if ((dirty and 0x2493) != 9362 || !composer.skipping) {
        // The scroll state is remembered, so the column keeps its position across recompositions.
        val scrollState = withComposer(composer) { androidx.compose.foundation.rememberScrollState() }
        val spacing = Dp(16f)
        val baseModifier = Modifier
        // Outer column: 16 dp padding at start, end and bottom but none on top, full size, and
        // vertical scrolling.
        val columnModifier = (
            (
                baseModifier.padding(start = spacing, end = spacing, bottom = spacing)
            ).fillMaxSize(1.0F)
        ).verticalScroll(
            scrollState
        )
        val columnArrangement = Arrangement.Top
        val startAlignment = Alignment.Start
        val columnPolicy = withComposer(composer) { columnMeasurePolicy(columnArrangement, startAlignment) }
        val columnKeyHash = composer.compoundKeyHash.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(columnModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // Opens the outer column node; the very last endNode, after the NOT_IN_STORE row, closes
        // it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        // np.a_2.w is called only when the node is being inserted or the remembered value differs
        // from the current compound key hash; every node below repeats this check.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            np.a_2.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        val titleModifier = (
            baseModifier.padding(top = spacing)
        ).testTag("instore_question_title")
        val title = withComposer(composer) { stringResource(R.string.are_you_in_store) }
        val black = Color.Black
        withComposer(composer) { androidx.compose.material3.Text(title, titleModifier, black,
            style = TypographyStyles.TextStyle02) }
        val descriptionModifier = (
            baseModifier.padding(top = spacing)
        ).testTag("instore_question_description")
        val description = withComposer(composer) { stringResource(R.string.are_you_in_store_description) }
        val bodyStyle = TypographyStyles.TextStyle09
        withComposer(composer) { androidx.compose.material3.Text(description, descriptionModifier, black,
            style = bodyStyle) }
        val yesRowWidth = baseModifier.fillMaxWidth(1.0F)
        val inStore = StoreAnswer.IN_STORE
        val yesRowSelected = answer == inStore
        // answerFlags holds the onAnswerSelected slot; 32 means the caller passed a new function,
        // so each of the four remembered StoreStatusCallbacks is rebuilt, and otherwise the
        // remembered ones are reused.
        val answerFlags = dirty and 0x70
        val yesRowCallbackChanged = if (answerFlags == 32) 1 else 0
        var yesRowSelect = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (yesRowCallbackChanged != 0 || yesRowSelect == empty) {
            yesRowSelect = StoreStatusCallback(onAnswerSelected, 3)
            composer.updateRememberedValue(yesRowSelect)
        }
        val yesRowModifier = (
            yesRowWidth.selectable(yesRowSelected, onClick = yesRowSelect as () -> Unit)
        ).padding(vertical = spacing)
        var yesRowSemantics = composer.rememberedValue()
        if (yesRowSemantics == empty) {
            yesRowSemantics = SemanticsLambda(28)
            composer.updateRememberedValue(yesRowSemantics)
        }
        // semantics(true, ...) merges the row's descendants, so radio and label are exposed as one
        // node; the radio clears its own semantics below.
        val yesRowFull = yesRowModifier.semantics(true, yesRowSemantics as SemanticsPropertyReceiver.() -> Unit)
        val centerVertically = Alignment.CenterVertically
        val rowArrangement = Arrangement.Start
        val yesRowPolicy = withComposer(composer) { rowMeasurePolicy(rowArrangement, centerVertically) }
        val yesRowKeyHash = composer.compoundKeyHash.hashCode()
        val yesRowLocals = composer.currentCompositionLocalMap
        val yesRowMaterialized = composer.materialize(yesRowFull)
        // Opens the IN_STORE row node; the endNode just before the divider closes it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(yesRowPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(yesRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != yesRowKeyHash) {
            np.a_2.w(yesRowKeyHash, composer, yesRowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(yesRowMaterialized, setModifier)
        val yesRadioSelected = answer == inStore
        var yesRadioSemantics = composer.rememberedValue()
        if (yesRadioSemantics == empty) {
            yesRadioSemantics = SemanticsLambda(21)
            composer.updateRememberedValue(yesRadioSemantics)
        }
        val yesRadioModifier = baseModifier.clearAndSetSemantics(yesRadioSemantics as SemanticsPropertyReceiver.() -> Unit)
        val yesRadioCallbackChanged = if (answerFlags == 32) 1 else 0
        var yesRadioClick = composer.rememberedValue()
        if (yesRadioCallbackChanged != 0 || yesRadioClick == empty) {
            yesRadioClick = StoreStatusCallback(onAnswerSelected, 1)
            composer.updateRememberedValue(yesRadioClick)
        }
        // The radio gets changed 0 and so compares its own parameters; the row and the radio both
        // reach onAnswerSelected, through separate StoreStatusCallback instances.
        ClickableRadioButton(0, composer, yesRadioModifier, yesRadioClick as Function0<Any?>, yesRadioSelected)
        val labelColumnPolicy = withComposer(composer) { columnMeasurePolicy(columnArrangement, startAlignment) }
        val labelColumnKeyHash = composer.compoundKeyHash.hashCode()
        val labelColumnLocals = composer.currentCompositionLocalMap
        val labelColumnMaterialized = composer.materialize(baseModifier)
        // Opens the label column inside the row; the location text and checkbox row, when shown,
        // are its children, and the endNode right after endReplaceGroup closes it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(labelColumnPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(labelColumnLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != labelColumnKeyHash) {
            np.a_2.w(labelColumnKeyHash, composer, labelColumnKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(labelColumnMaterialized, setModifier)
        withComposer(composer) { androidx.compose.material3.Text(
            stringResource(
                R.string.are_you_in_store_yes
            ), (
                (
                    baseModifier.padding(start = spacing)
                )
            ).testTag("instore_question_yes_radio_label"),
            style = bodyStyle
        ) }
        // The two branches start replace groups with different keys, so switching answers swaps
        // the location block in or out as a whole; the empty else group keeps the structure
        // balanced for the shared endReplaceGroup.
        if (answer == inStore) {
            composer.startReplaceGroup(439182997)
            withComposer(composer) { androidx.compose.material3.Text(
                stringResource(
                    R.string.onboarding_in_store_location_benefits
                ), (
                    (
                        baseModifier.padding(start = spacing, top = spacing)
                    )
                ).testTag("instore_question_location_description"),
                style = bodyStyle
            ) }
            val topAlignment = Alignment.Top
            var checkboxRowSemantics = composer.rememberedValue()
            if (checkboxRowSemantics == empty) {
                checkboxRowSemantics = SemanticsLambda(22)
                composer.updateRememberedValue(checkboxRowSemantics)
            }
            val checkboxRowBase = baseModifier.semantics(true, checkboxRowSemantics as SemanticsPropertyReceiver.() -> Unit)
            // toggleFlags holds the onShareLocationToggle slot; 256 means it changed, and both
            // toggle lambdas are rebuilt.
            val toggleFlags = dirty and 0x380
            val rowToggleChanged = if (toggleFlags == 256) 1 else 0
            var rowToggle = composer.rememberedValue()
            if (rowToggleChanged != 0 || rowToggle == empty) {
                // Clicking anywhere in the checkbox row calls onShareLocationToggle; the checked
                // state does not change here but comes back through shareLocation.
                rowToggle = { onShareLocationToggle.invoke(); Unit }
                composer.updateRememberedValue(rowToggle)
            }
            val checkboxRowModifier = checkboxRowBase.clickable(onClick = rowToggle as () -> Unit)
            val checkboxRowPolicy = withComposer(composer) { rowMeasurePolicy(rowArrangement, topAlignment) }
            val checkboxRowKeyHash = composer.compoundKeyHash.hashCode()
            val checkboxRowLocals = composer.currentCompositionLocalMap
            val checkboxRowMaterialized = composer.materialize(checkboxRowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(checkboxRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(checkboxRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != checkboxRowKeyHash) {
                np.a_2.w(checkboxRowKeyHash, composer, checkboxRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(checkboxRowMaterialized, setModifier)
            val checkboxDefaultSize = androidx.compose.material3.CheckboxDefaults
            val border = Color(ColorPalette.Color16.toULong())
            // Checked color Color01, unchecked border Color16, white check mark.
            val checkboxColors = withComposer(composer) { checkboxDefaultSize.colors(Color(ColorPalette.Color01.toULong()), border, Color.White) }
            var checkboxSemantics = composer.rememberedValue()
            if (checkboxSemantics == empty) {
                checkboxSemantics = SemanticsLambda(23)
                composer.updateRememberedValue(checkboxSemantics)
            }
            val checkboxBase = baseModifier.clearAndSetSemantics(checkboxSemantics as SemanticsPropertyReceiver.() -> Unit)
            var checkboxClearSemantics = composer.rememberedValue()
            if (checkboxClearSemantics == empty) {
                checkboxClearSemantics = SemanticsLambda(24)
                composer.updateRememberedValue(checkboxClearSemantics)
            }
            // The checkbox is scaled by the font scale from LocalDensity, so it grows with the
            // text size setting; its own semantics are cleared and replaced by the remembered
            // lambdas.
            val checkboxModifier = (
                checkboxBase.semantics(
                    false,
                    checkboxClearSemantics as SemanticsPropertyReceiver.() -> Unit
                )
            ).scale((composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density).fontScale)
            val checkboxToggleChanged = if (toggleFlags == 256) 1 else 0
            var checkboxToggle = composer.rememberedValue()
            if (checkboxToggleChanged != 0 || checkboxToggle == empty) {
                // The checkbox ignores the Boolean it receives and calls the same toggle as the
                // row, so both paths behave alike.
                checkboxToggle = { _: Boolean -> onShareLocationToggle.invoke(); Unit }
                composer.updateRememberedValue(checkboxToggle)
            }
            withComposer(composer) { androidx.compose.material3.Checkbox(
                shareLocation, checkboxToggle as (Boolean) -> Unit,
                checkboxModifier, false, checkboxColors
            ) }
            withComposer(composer) { androidx.compose.material3.Text(
                stringResource(
                    R.string.are_you_in_store_allow_location_permission
                ), (
                    (
                        baseModifier.padding(start = spacing)
                    )
                ).testTag("instore_question_location_checkbox_label"),
                style = bodyStyle
            ) }
            // Closes the checkbox row node opened in the IN_STORE branch.
            composer.endNode()
        } else {
            composer.startReplaceGroup(428544913)
        }
        // Shared end for whichever replace group was started; the next two endNode calls close the
        // label column and then the IN_STORE row.
        composer.endReplaceGroup()
        composer.endNode()
        composer.endNode()
        // The divider sits in the outer column between the two answer rows.
        withComposer(composer) { androidx.compose.material3.HorizontalDivider() }
        val noRowWidth = baseModifier.fillMaxWidth(1.0F)
        val notInStore = StoreAnswer.NOT_IN_STORE
        // The NOT_IN_STORE row follows the IN_STORE row with callbacks 2 and 4 and
        // SemanticsLambda(27), but its label is a direct child of the row, with no label column,
        // and the row has no merging semantics modifier.
        val noRowSelected = answer == notInStore
        val noRowCallbackChanged = if (answerFlags == 32) 1 else 0
        var noRowSelect = composer.rememberedValue()
        if (noRowCallbackChanged != 0 || noRowSelect == empty) {
            noRowSelect = StoreStatusCallback(onAnswerSelected, 2)
            composer.updateRememberedValue(noRowSelect)
        }
        val noRowModifier = (
            noRowWidth.selectable(noRowSelected, onClick = noRowSelect as () -> Unit)
        ).padding(vertical = spacing)
        val noRowPolicy = withComposer(composer) { rowMeasurePolicy(rowArrangement, centerVertically) }
        val noRowKeyHash = composer.compoundKeyHash.hashCode()
        val noRowLocals = composer.currentCompositionLocalMap
        val noRowMaterialized = composer.materialize(noRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(noRowPolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(noRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != noRowKeyHash) {
            np.a_2.w(noRowKeyHash, composer, noRowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(noRowMaterialized, setModifier)
        val noRadioSelected = answer == notInStore
        var noRadioSemantics = composer.rememberedValue()
        if (noRadioSemantics == empty) {
            noRadioSemantics = SemanticsLambda(27)
            composer.updateRememberedValue(noRadioSemantics)
        }
        val noRadioModifier = baseModifier.clearAndSetSemantics(noRadioSemantics as SemanticsPropertyReceiver.() -> Unit)
        val noRadioCallbackChanged = if (answerFlags == 32) 1 else 0
        var noRadioClick = composer.rememberedValue()
        if (noRadioCallbackChanged != 0 || noRadioClick == empty) {
            noRadioClick = StoreStatusCallback(onAnswerSelected, 4)
            composer.updateRememberedValue(noRadioClick)
        }
        ClickableRadioButton(0, composer, noRadioModifier, noRadioClick as Function0<Any?>, noRadioSelected)
        withComposer(composer) { androidx.compose.material3.Text(
            stringResource(
                R.string.are_you_in_store_no
            ), (
                (
                    baseModifier.padding(start = spacing)
                )
            ).testTag("instore_question_no_radio_label"),
            style = bodyStyle
        ) }
        // Closes the NOT_IN_STORE row; the next endNode closes the outer column.
        composer.endNode()
        composer.endNode()
        restartModifier = baseModifier
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // On restart the function is called again with the same arguments and changed or 1 passed
        // through updateChangedFlags.
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> InStoreQuestion(restartModifier, onAnswerSelected,
            onShareLocationToggle, shareLocation, inStoreQuestionUiState, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Connects InStoreQuestionViewModel to InStoreQuestionContent: collects the UI state with
 * lifecycle awareness, remembers a landscape flag and three callbacks, and passes them with the
 * current state down. The start-scan callback sends OnInStoreSelectConfirmed to the view model,
 * the answer callback is a DispatchAction built from the tracker, 5 and the view model, and the
 * location toggle calls requestPermission.
 */
fun InStoreQuestionRoute(
    viewModel: InStoreQuestionViewModel,
    requestPermission: Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-40751952)
    val dirty = (if (composer.changedInstance(viewModel)) 4 else 2) or changed or (if (composer.changedInstance(
            requestPermission
        )
    ) 32 else 16)
    if ((dirty and 0x13) != 18 || !composer.skipping) {
        val tracker = composer.consume(TrackingLocals.LocalTracker) as Tracker
        val uiState = withComposer(composer) { viewModel.uiStateFlow.collectAsStateWithLifecycle() }
        val configuration = composer.consume(LocalConfiguration) as Configuration
        var remembered = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. The flag is read only when the
        // slot is first filled and kept afterwards; nothing here writes it again.
        if (remembered == empty) {
            remembered = androidx.compose.runtime.mutableStateOf(configuration.orientation == 2)
            composer.updateRememberedValue(remembered)
        }
        val landscapeState = remembered as androidx.compose.runtime.MutableState<Any?>
        // state and shareLocation come from the same collected value; shareLocation is its
        // locationPermissionEnabled field.
        val state = uiState.value as InStoreQuestionUiState
        val shareLocation = (uiState.value as InStoreQuestionUiState).locationPermissionEnabled
        val isLandscape = landscapeState.value as Boolean
        val viewModelChanged = composer.changedInstance(viewModel)
        var startScan = composer.rememberedValue()
        // Rebuilt only when a different view model instance arrives; otherwise the remembered
        // lambda is reused, which keeps InStoreQuestionContent's instance checks stable.
        if (viewModelChanged || startScan == empty) {
            startScan = { viewModel.onEvent(instore.question.OnInStoreSelectConfirmed) }
            composer.updateRememberedValue(startScan)
        }
        val onStartScanClick = startScan as Function0<Any?>
        // The answer callback depends on both tracker and view model; a change in either rebuilds
        // it.
        val answerKeysChanged = composer.changedInstance(tracker) or composer.changedInstance(viewModel)
        var answerSelected = composer.rememberedValue()
        if (answerKeysChanged || answerSelected == empty) {
            answerSelected = DispatchAction(tracker, 5, viewModel)
            composer.updateRememberedValue(answerSelected)
        }
        val onAnswerSelected = answerSelected as Function1<Any?, Any?>
        // Bits 0x70 hold the requestPermission slot; 32 means the caller passed a new function and
        // the toggle is rebuilt.
        val permissionChanged = if ((dirty and 0x70) == 32) 1 else 0
        var locationToggle = composer.rememberedValue()
        if (permissionChanged != 0 || locationToggle == empty) {
            locationToggle = { requestPermission.invoke() }
            composer.updateRememberedValue(locationToggle)
        }
        // changed 0 makes InStoreQuestionContent compare every parameter itself.
        InStoreQuestionContent(onStartScanClick, onAnswerSelected, locationToggle as Function0<Any?>, shareLocation, state, isLandscape, composer, 0)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(androidx.compose.foundation.layout.u_2(viewModel, requestPermission, changed, 18) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
}

/**
 * Puts the question screen into a Scaffold tagged instore_question_screen, with ScanButtonsContent
 * built from isLandscape and onStartScanClick as bottom bar and InStoreQuestionBody built from the
 * other parameters as content.
 */
fun InStoreQuestionContent(
    onStartScanClick: Function0<Any?>,
    onAnswerSelected: Function1<Any?, Any?>,
    onShareLocationToggle: Function0<Any?>,
    shareLocation: Boolean,
    inStoreQuestionUiState: InStoreQuestionUiState,
    isLandscape: Boolean,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-1998599868)
    // Six slots, each changed or unchanged: 4 or 2, 32 or 16, 256 or 128, 2048 or 1024, 16384 or
    // 8192, 131072 or 65536. 74898 is the sum of the six unchanged bits, so the Scaffold is
    // skipped only when all six are unchanged, the force bit is clear and the composer can skip.
    val dirty = changed or (if (composer.changedInstance(onStartScanClick)) 4 else 2) or (if (composer.changedInstance(
            onAnswerSelected
        )
    ) 32 else 16) or (if (composer.changedInstance(
            onShareLocationToggle
        )
    ) 256 else 128) or (if (composer.changed(shareLocation)) 2048 else 1024) or (if (composer.changed(
            inStoreQuestionUiState
        )
    ) 16384 else 8192) or (if (composer.changed(
            isLandscape
        )
    ) 131072 else 65536)
    if ((0x12493 and dirty) != 74898 || !composer.skipping) {
        val modifier = (
            Modifier
        ).testTag("instore_question_screen")
        // rememberComposableLambda keeps one lambda object under key 309095839 and gives it the
        // freshly built ScanButtonsContent on each run.
        val bottomBar = withComposer(composer) { androidx.compose.runtime.internal.rememberComposableLambda(309095839, true, ScanButtonsContent(isLandscape, onStartScanClick, 1, 0.toByte())) }
        // The body itself is the content: a remembered ComposableLambda reports arity 2, so the cast below would fail.
        val content = InStoreQuestionBody(isLandscape, onAnswerSelected, onShareLocationToggle, shareLocation, inStoreQuestionUiState)
        withComposer(composer) { androidx.compose.material3.Scaffold(
            modifier, bottomBar = bottomBar as @Composable () -> Unit,
            content = content as @Composable (PaddingValues) -> Unit
        ) }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> InStoreQuestionContent(
            onStartScanClick,
            onAnswerSelected, onShareLocationToggle, shareLocation, inStoreQuestionUiState,
            isLandscape, c, androidx.compose.runtime.updateChangedFlags(changed or 1)
        ) }
    }
}

/**
 * Shows an about-libraries entry as a full-width clickable column: a header row with the name on
 * one ellipsized line and the version, then an authors line, then a row of license badges.
 * defaults carries one bit per defaultable parameter, and the restart lambda passes the resolved
 * values with the same defaults. Every startReplaceableGroup and startReusableNode is closed in
 * reverse order, and that pairing must be kept when the layout changes.
 */
fun LibraryCard(
    library: com.mikepenz.aboutlibraries.entity.Library,
    showDescription: Boolean,
    showSubtitle: Boolean,
    showTags: Boolean,
    colors: com.mikepenz.aboutlibraries.ui.compose.LibraryColors?,
    padding: com.mikepenz.aboutlibraries.ui.compose.LibraryPadding?,
    contentPadding: PaddingValues?,
    onClick: Function0<Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int
) {
    val licenses = library.licenses
    composer.startRestartGroup(379661018)
    // Bits 2, 4 and 8 default showDescription, showSubtitle and showTags to true. showDescription
    // controls the authors line, showSubtitle the version and showTags the license badges.
    // Example: defaults 0x0E shows all three whatever the arguments say.
    val authorsVisible = if ((defaults and 2) != 0) true else showDescription
    val versionVisible = if ((defaults and 4) != 0) true else showSubtitle
    val licensesVisible = if ((defaults and 8) != 0) true else showTags
    // Bits 0x10, 0x20 and 0x40 replace colors, padding and contentPadding with LibraryDefaults
    // values; without them the arguments must be non-null, because cardColors, cardPadding and
    // cardContentPadding are used with !!.
    val cardColors = if ((defaults and 0x10) != 0) withComposer(composer) { com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.libraryColors() } else colors
    val cardPadding = if ((defaults and 0x20) != 0) withComposer(composer) { com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.libraryPadding() } else padding
    val cardContentPadding = if ((defaults and 0x40) != 0) com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.ContentPadding else contentPadding
    val typography = composer.consume(androidx.compose.material.LocalTypography) as androidx.compose.material.Typography
    val baseModifier = Modifier
    val background = (
        baseModifier.fillMaxWidth(1.0F)
    ).background(
        cardColors!!.backgroundColor,
        androidx.compose.ui.graphics.RectangleShape
    )
    composer.startReplaceableGroup(1157296644)
    // The click lambda is rebuilt only when onClick compares unequal; the replaceable group around
    // it holds just this remembered slot.
    val clickChanged = composer.changed(onClick)
    var click = composer.rememberedValue()
    if (clickChanged || click == androidx.compose.runtime.Composer.Empty) {
        click = { onClick.invoke(); Unit }
        composer.updateRememberedValue(click)
    }
    composer.endReplaceGroup()
    val cardModifier = (
        background.clickable(onClick = click as () -> Unit)
    ).padding(
        cardContentPadding!!
    )
    composer.startReplaceableGroup(-1113031299)
    val columnPolicy = withComposer(composer) { columnMeasurePolicy(
        Arrangement.Top,
        Alignment.Start
    ) }
    composer.startReplaceableGroup(1376089335)
    val densityLocal = androidx.compose.ui.platform.LocalDensity
    val columnDensity = composer.consume(densityLocal) as androidx.compose.ui.unit.Density
    val layoutDirectionLocal = androidx.compose.ui.platform.LocalLayoutDirection
    val columnDirection = composer.consume(layoutDirectionLocal) as LayoutDirection
    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
    // materializerOf turns cardModifier into the column's content updater; it is invoked after the
    // measure policy, density and layout direction are set on the node, with reusing disabled
    // while they are set.
    val columnContent = androidx.compose.ui.layout.materializerOf(cardModifier) as Function3<Any?, androidx.compose.runtime.Composer, Int, Unit>
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
    val setDensity = androidx.compose.ui.node.ComposeUiNode.SetDensity
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnDensity, setDensity)
    val setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.SetLayoutDirection
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnDirection, setLayoutDirection)
    composer.enableReusing()
    columnContent.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(276693241)
    val topAlignment = Alignment.Top
    val spaceBetween = Arrangement.SpaceBetween
    composer.startReplaceableGroup(-1989997546)
    val headerPolicy = withComposer(composer) { rowMeasurePolicy(spaceBetween, topAlignment) }
    composer.startReplaceableGroup(1376089335)
    val headerDensity = composer.consume(densityLocal) as androidx.compose.ui.unit.Density
    val headerDirection = composer.consume(layoutDirectionLocal) as LayoutDirection
    val headerContent = androidx.compose.ui.layout.materializerOf(baseModifier) as Function3<Any?, androidx.compose.runtime.Composer, Int, Unit>
    composer.startReusableNode()
    if (composer.inserting) {
        composer.createNode(nodeFactory)
    } else {
        composer.useNode()
    }
    composer.disableReusing()
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headerDensity, setDensity)
    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(headerDirection, setLayoutDirection)
    composer.enableReusing()
    headerContent.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(composer), composer, 0)
    composer.startReplaceableGroup(2058660585)
    composer.startReplaceableGroup(-326682743)
    val name = library.name
    val namePadding = baseModifier.padding(
        cardPadding!!.namePadding
    )
    if (!(1.0F > 0.0)) {
        throw IllegalArgumentException("invalid weight; must be greater than zero")
    }
    // Weight 1 with fill true gives the name all row width the version leaves, so a long name is
    // ellipsized rather than pushing the version out.
    val nameModifier = namePadding.then(LayoutWeightElement(1.0F, true))
    val nameStyle = typography.h6
    withComposer(composer) { androidx.compose.material.Text(name, nameModifier, cardColors.contentColor, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 1, style = nameStyle) }
    val version = library.artifactVersion
    composer.startReplaceableGroup(-1845583377)
    // The version appears only when the library has one and versionVisible is true; its own
    // replace group keeps the slot table stable when it appears or disappears.
    if (version != null && versionVisible) {
        val versionModifier = baseModifier.padding(
            cardPadding.versionPadding
        )
        val versionStyle = typography.body2
        withComposer(composer) { androidx.compose.material.Text(version, versionModifier, cardColors.contentColor, textAlign = androidx.compose.ui.text.style.TextAlign.Center, style = versionStyle) }
    }
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    composer.endNode()
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    // An empty developer list counts as none; then the organization name is used, or the empty
    // string when there is no organization.
    var developers: Any? = library.developers
    if ((developers as Collection<*>).isEmpty()) {
        developers = null
    }
    val authors: String
    if (developers != null) {
        // Names are joined with comma and space. Example: developers named A and B give A, B.
        authors = (developers as Iterable<*>).map { (it as com.mikepenz.aboutlibraries.entity.Developer).name }.joinToString(", ")
    } else {
        val organization = library.organization
        authors = organization?.name ?: ""
    }
    composer.startReplaceableGroup(-1845582985)
    // Blank authors are hidden even when authorsVisible is true.
    if (authorsVisible && !authors.isBlank()) {
        val authorsStyle = typography.body2
        withComposer(composer) { androidx.compose.material.Text(authors, color = cardColors.contentColor, style = authorsStyle) }
    }
    composer.endReplaceGroup()
    // The badge row exists only when licensesVisible is true and there is at least one license;
    // its groups and node open and close inside this branch.
    if (licensesVisible && !licenses.isEmpty()) {
        composer.startReplaceableGroup(-1989997546)
        val badgesPolicy = withComposer(composer) { rowMeasurePolicy(
            Arrangement.Start,
            Alignment.CenterVertically
        ) }
        composer.startReplaceableGroup(1376089335)
        val badgesDensity = composer.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
        val badgesDirection = composer.consume(androidx.compose.ui.platform.LocalLayoutDirection) as LayoutDirection
        val badgesNodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        val badgesContent = androidx.compose.ui.layout.materializerOf(baseModifier) as Function3<Any?, androidx.compose.runtime.Composer, Int, Unit>
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(badgesNodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(badgesPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(badgesDensity, androidx.compose.ui.node.ComposeUiNode.SetDensity)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(badgesDirection, androidx.compose.ui.node.ComposeUiNode.SetLayoutDirection)
        composer.enableReusing()
        badgesContent.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-326682743)
        // One Badge per license, in the set's iteration order, padded by badgePadding and showing
        // the license name.
        for (license in licenses as Set<com.mikepenz.aboutlibraries.entity.License>) {
            val badgeModifier = baseModifier.padding(
                cardPadding.badgePadding
            )
            val badgeContentColor = cardColors.badgeContentColor
            withComposer(composer) { androidx.compose.material.Badge(badgeModifier, cardColors.badgeBackgroundColor, badgeContentColor) { androidx.compose.material.Text(license.name, Modifier.padding(cardPadding.badgeContentPadding)) } }
        }
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    composer.endNode()
    composer.endReplaceGroup()
    composer.endReplaceGroup()
    // A null scope means nothing can restart this call, so the function returns without
    // registering a restart lambda.
    val scope = composer.endRestartGroup() ?: return
    scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> LibraryCard(library, authorsVisible, versionVisible, licensesVisible, cardColors, cardPadding, cardContentPadding, onClick, c, androidx.compose.runtime.updateChangedFlags(changed or 1), defaults) }
}

/**
 * Remembers a LifecycleStartStopEffectScope for the owner's lifecycle and hands it with onEvent to
 * BindLifecycleEffect; the scope is recreated when key or owner changes, which restarts the effect
 * there. On an ordinary call the owner comes from LocalLifecycleOwner, and the passed
 * lifecycleOwner is kept only on a restart whose defaults are still valid.
 */
fun BindLifecycle(
    key: Any?,
    lifecycleOwner: LifecycleOwner?,
    onEvent: Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    var owner = lifecycleOwner
    composer.startRestartGroup(1220373486)
    // Slot bits: key 4 or 2 unless the caller already set them, owner fixed at 16, onEvent 256 or
    // 128.
    val dirty = (if ((changed and 6) == 0) {
        (if (composer.changedInstance(key)) 4 else 2) or changed
    } else {
        changed
    }) or 16 or (if (composer.changedInstance(onEvent)) 256 else 128)
    if ((dirty and 0x93) != 146 || !composer.skipping) {
        // The owner default is computed between startDefaults and endDefaults; a restart with
        // valid defaults skips that group and keeps the owner it was given.
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            owner = composer.consume(androidx.lifecycle.compose.LocalLifecycleOwner) as LifecycleOwner
        }
        // Clears the owner bits; only the onEvent bits (0x380) are forwarded below, so
        // BindLifecycleEffect compares owner and scope itself.
        val effectFlags = dirty and 0x70.inv()
        composer.endDefaults()
        val keysChanged = composer.changed(key) or composer.changed(owner)
        var remembered = composer.rememberedValue()
        if (keysChanged || remembered == androidx.compose.runtime.Composer.Empty) {
            // owner must be non-null here, or !! throws.
            remembered = androidx.lifecycle.compose.LifecycleStartStopEffectScope(owner!!.lifecycle)
            composer.updateRememberedValue(remembered)
        }
        BindLifecycleEffect(owner, remembered as androidx.lifecycle.compose.LifecycleStartStopEffectScope, onEvent, composer, effectFlags and 0x380)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> BindLifecycle(key, owner, onEvent, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Registers a LifecycleEventObserver on the owner inside a DisposableEffect keyed on owner and
 * scope. ON_START calls onEvent with the scope and stores the LifecycleStopOrDisposeEffectResult
 * it returns; ON_STOP runs that result. Disposal removes the observer and runs the stored result,
 * if any.
 */
fun BindLifecycleEffect(
    lifecycleOwner: LifecycleOwner?,
    observer: androidx.lifecycle.compose.LifecycleStartStopEffectScope,
    onEvent: Function1<Any?, Any?>,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(912823238)
    // Each slot is computed only when the caller left its bits at zero: owner 4 or 2, scope 32 or
    // 16, onEvent 256 or 128.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(observer)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !composer.skipping) {
        // The effect lambda is rebuilt when the scope or owner instance changes or the onEvent
        // slot reports 256. onEvent must return a LifecycleStopOrDisposeEffectResult, or the cast
        // throws.
        val keysChanged = composer.changedInstance(observer) or ((dirty and 0x380) == 256) or composer.changedInstance(lifecycleOwner)
        var remembered = composer.rememberedValue()
        if (keysChanged || remembered == androidx.compose.runtime.Composer.Empty) {
            remembered = { scope: androidx.compose.runtime.DisposableEffectScope ->
                // As the library's start effect: the effects run on ON_START, their result on ON_STOP and on dispose.
                var effectResult: androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult? = null
                val lifecycleObserver = androidx.lifecycle.LifecycleEventObserver { _, event ->
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                        // A lifecycle that is already started when the observer is added replays
                        // ON_START to it at once, so onEvent then runs immediately.
                        effectResult = onEvent.invoke(observer) as androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
                    } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                        effectResult?.runStopOrDisposeEffect()
                    }
                }
                lifecycleOwner!!.lifecycle.addObserver(lifecycleObserver)
                scope.run { onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleObserver); effectResult?.runStopOrDisposeEffect() } }
            }
            composer.updateRememberedValue(remembered)
        }
        // The effect's keys are owner and scope; a new onEvent alone replaces the remembered
        // lambda but does not restart the running effect.
        withComposer(composer) { androidx.compose.runtime.DisposableEffect(lifecycleOwner, observer, remembered as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult) }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> BindLifecycleEffect(
            lifecycleOwner, observer,
            onEvent, c, androidx.compose.runtime.updateChangedFlags(changed or 1)
        ) }
    }
}

/**
 * Inverse of srgbToLinear: times 12.92 up to 0.0031308, otherwise 1.055 times the value to the
 * power 1/2.4, minus 0.055. Example: 0.214 gives about 0.500.
 */
fun linearToSrgb(value: Float): Float {
    if (value <= 0.0031308F) {
        return value * 12.92F
    }
    return ((Math.pow(
        value.toDouble(),
        0.4166666567325592
    ) * 1.0549999475479126) - 0.054999999701976776).toFloat()
}

/**
 * Forwards modifier and content to ScreenContainerImpl, whose extra middle slot takes the fixed
 * value null.
 */
fun ProvideScreenContainer(
    modifier: Modifier,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(2064964257)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
    }
    // Skipped only when dirty and 0x13 is 18, that is modifier 2 and content 16 both unchanged,
    // with the force bit clear and the composer able to skip.
    if ((dirty and 0x13) != 18 || !composer.skipping) {
        // Flags are remapped for the callee's extra middle slot: shifting left by 3 moves
        // content's bits from 0x70 to 0x380, so 32 becomes 256; dirty and 0xe keeps the modifier
        // bits; 0x30 is fixed for the middle slot.
        ScreenContainerImpl(
            modifier, content, composer,
            ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x30)
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> ProvideScreenContainer(modifier, content, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Wraps content in a Box that records its LayoutCoordinates on every global positioning and
 * provides a text context menu toolbar provider to content through
 * LocalTextContextMenuToolbarProvider. The provider reads the coordinates through a remembered
 * callback, so it always sees the latest value, which is null before the first layout.
 */
fun ScreenContainerImpl(
    modifier: Modifier,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(771959668)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // The middle slot's bits come from comparing null, the only value this function passes for
        // it.
        dirty = dirty or (if (composer.changedInstance(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    if ((dirty and 0x93) != 146 || !composer.skipping) {
        var remembered = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (remembered == empty) {
            // neverEqualPolicy makes every write notify readers even when the value written is the
            // same instance as before.
            val policy = androidx.compose.runtime.neverEqualPolicy<Any?>()
            val state = androidx.compose.runtime.mutableStateOf<Any?>(null, policy)
            composer.updateRememberedValue(state)
            remembered = state
        }
        val containerState = remembered as androidx.compose.runtime.MutableState<Any?>
        var callback = composer.rememberedValue()
        if (callback == empty) {
            // The callback is created once and reads the state on each call, so the provider gets
            // fresh coordinates without being rebuilt.
            callback = { containerState.value }
            composer.updateRememberedValue(callback)
        }
        val holder = rememberViewHolder(callback as Function0<Any?>, composer, 0)
        // propagateMinConstraints passes the Box's minimum constraints on to content, and
        // onGloballyPositioned writes the Box's coordinates into containerState.
        withComposer(composer) { androidx.compose.runtime.CompositionLocalProvider(
            androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuToolbarProvider provides holder,
            androidx.compose.runtime.internal.rememberComposableLambda(-291176396, true, @Composable { Box(modifier.onGloballyPositioned { containerState.value = it }, propagateMinConstraints = true) { (content as @Composable () -> Unit)() } }) as @Composable () -> Unit
        ) }
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c: androidx.compose.runtime.Composer, _: Int -> ScreenContainerImpl(modifier, content, c, androidx.compose.runtime.updateChangedFlags(changed or 1)) }
    }
}

/**
 * Builds a SylaRexResult from the response's main image, its concerns mapped by
 * convertResultsSuspend with null staying null, and the skin type mapped by ordinal 0..8 to the
 * matching SkinTypeModel; any other ordinal throws NoWhenBranchMatchedException.
 */
suspend fun convertProductSuspend(response: SylaRexResponse): SylaRexResult {
    val image = response.main
    val concerns = response.concerns
    val mappedConcerns: List<SkinFaceModel>? = if (concerns == null) null else convertResultsSuspend(concerns)
    val skinType: SkinTypeModel = when (response.skinTypeResult.ordinal) {
        0 -> SkinTypeModel.UNKNOWN
        1 -> SkinTypeModel.NORMAL
        2 -> SkinTypeModel.DRY
        3 -> SkinTypeModel.OILY
        4 -> SkinTypeModel.COMBINATION
        5 -> SkinTypeModel.NORMAL_AND_SENSITIVE
        6 -> SkinTypeModel.DRY_AND_SENSITIVE
        7 -> SkinTypeModel.OILY_AND_SENSITIVE
        8 -> SkinTypeModel.COMBINATION_AND_SENSITIVE
        else -> throw NoWhenBranchMatchedException()
    }
    return SylaRexResult(image, mappedConcerns, skinType)
}

/**
 * Example: topic scan and data 3 give topic='scan', data=3; data is rendered with its own
 * toString, and null data prints as null.
 */
fun formatLogEntry(entry: LogEntry): String {
    return "topic='" + entry.topic + "', data=" + entry.data
}

/**
 * Each byte becomes two lowercase hex digits. A negative Byte is printed unsigned, as Formatter
 * adds 256 to it: byteArrayOf(10, -1) gives 0aff.
 */
fun toHexString(bytes: ByteArray): String {
    val builder = StringBuilder(bytes.size * 2)
    for (index in bytes.indices) {
        builder.append(String.format("%02x", bytes[index]))
    }
    return builder.toString()
}

/**
 * Cancels the call and reports through agentlog.AgentLog; any Exception thrown inside the try is
 * logged and not rethrown.
 */
fun cancelOkHttpCall(call: okhttp3.Call) {
    try {
        agentlog.AgentLog.info("OkHttp3: intercepted single-call cancel")
        val request = call
        request.cancel()
    } catch (e: Exception) {
        agentlog.AgentLog.error("OkHttp3Instrumentation: OkHttp3: cancelCall", e)
    }
}

/**
 * A null message becomes the text null through toString. Example: checkArgument(null, false)
 * throws IllegalArgumentException with message null.
 */
fun checkArgument(message: String?, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(message.toString())
}

fun requireTrue(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
}

/**
 * Both bounds are inclusive. Example: name count, value 12 and bounds 0 and 10 throw count is out
 * of range of [0, 10] (too high); Locale.US fixes the digit format whatever the default locale.
 */
fun checkInRange(name: String, value: Int, lower: Int, upper: Int) {
    if (value < lower) throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, lower, upper))
    if (value > upper) throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, lower, upper))
}

fun checkNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
}

/**
 * Used by createEmojiFontConfig; throws NullPointerException with message.toString(), so a null
 * message shows as the text null.
 */
fun checkNotNull(value: Any?, message: String?) {
    if (value == null) throw NullPointerException(message.toString())
}

/**
 * Unlike checkArgument, a null message is passed on as null rather than as the text null.
 */
fun checkState(message: String?, condition: Boolean) {
    if (!condition) throw IllegalStateException(message)
}

/**
 * Walks ancestor nodes under TextContextMenuDataTraverseKey, letting each components node add
 * items through its builder and each filter node add a filter, then builds the item list. Filters
 * apply only to non-separator items, and separators never lead, never repeat and never trail.
 * Example: A, separator, rejected B, separator, C gives A, separator, C.
 */
fun buildFilterChain(node: androidx.compose.ui.node.DelegatableNode): androidx.compose.foundation.text.contextmenu.data.TextContextMenuData {
    val collector = androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope()
    val addFilter: (Function1<androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent, Boolean>) -> Unit =
        { filter -> collector.addFilter(filter) }
    val visitor = { block: Function1<Any?, Any?> -> block.invoke(collector); Unit }
    // Returns true so the walk continues; a node under this key that is neither kind throws
    // IllegalStateException.
    val traversal = { traversed: androidx.compose.ui.node.TraversableNode ->
        when (traversed) {
            is androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode -> visitor(traversed.builder as Function1<Any?, Any?>)
            is androidx.compose.foundation.text.contextmenu.modifier.FilterTextContextMenuDataComponentsNode -> addFilter(traversed.filter)
            else -> throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
        }
        true
    }
    node.traverseAncestors(androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuDataTraverseKey, traversal)
    val result = androidx.collection.MutableObjectList<androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent>()
    val collected = collector.addedComponents
    val items = collected.content
    val count = collected._size
    var index = 0
    var atStart = true
    var previous: androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent? = null
    var separator: androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
    while (true) {
        // Separators are recognised by identity with TextContextMenuSeparator, not by equality.
        separator = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
        if (index >= count) {
            break
        }
        val item = items[index] as androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
        // Leading separators and repeated separators are dropped
        if (!atStart || item !== separator) {
            if (item !== separator || previous !== separator) {
                var accepted = true
                // Separators bypass the filters; any other item must pass every filter, and the
                // first false stops checking.
                if (item !== separator) {
                    val filters = collector.addedFilters
                    val filterArray = filters.content
                    val filterCount = filters._size
                    var filterIndex = 0
                    while (filterIndex < filterCount) {
                        if (!((filterArray[filterIndex] as Function1<Any?, Any?>).invoke(item) as Boolean)) {
                            accepted = false
                            break
                        }
                        filterIndex++
                    }
                }
                if (accepted) {
                    result.add(item)
                    atStart = false
                    previous = item
                } else {
                    // A rejected item leaves previous unchanged, and atStart stays true while
                    // nothing is accepted, so a separator after only rejected items is still
                    // dropped as leading.
                    atStart = result.isEmpty()
                }
            } else {
                // A separator right after an accepted separator is skipped.
                atStart = false
            }
        }
        index++
    }
    // Repeats are already collapsed, so removing one last separator is enough to keep the list
    // from ending with one.
    if ((if (!result.isEmpty()) result.content[result._size - 1] else null) === separator) {
        result.removeAt(result._size - 1)
    }
    var view: List<androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent>? = null
    // The list view is created once and then cached by asMutableList.
    if (view == null) {
        view = result.asMutableList()
    }
    return androidx.compose.foundation.text.contextmenu.data.TextContextMenuData(view)
}

/**
 * Tries the exact name, then the name between backticks, and returns -1 when neither matches.
 * Example: for name id, a column reported as id between backticks also matches.
 */
fun getColumnIndexQuoted(statement: SQLiteStatement, name: String): Int {
    val index = getColumnIndex(statement, name)
    if (index >= 0) {
        return index
    }
    val quotedIndex = getColumnIndex(statement, "`$name`")
    if (quotedIndex >= 0) {
        return quotedIndex
    }
    return -1
}
