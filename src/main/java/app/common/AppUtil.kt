/*
 * Collects unrelated top-level helpers: main-thread dispatch, view-tree owner lookup, camera
 * selection, hit-testing and selection against a Compose text layout, Parcel field writers, a
 * byte-string option trie builder, index and bounds checks, a 26-bit-limb MAC with block doubling,
 * a WorkManager enqueue limit check, and several Compose screens. The only state they share is the
 * lazily created main-thread Handler. Some helpers build on each other. Each Parcel writer wraps
 * its field body between writeHeader and finishParcelHeader. The text helpers pack x into the high
 * and y into the low 32 bits of a Long, as packFloatPair and packPoint do. buildOptions feeds
 * buildTrie, and computeMac reads and writes its little-endian words through readUnsignedIntLE and
 * writeUnsignedIntLE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toStringAsFixed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.savedstate.SavedStateRegistryOwner
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.talsarex.main.R
import com.google.android.gms.common.api.ApiException
import com.google.common.base.Strings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.File
import java.util.ArrayList
import java.util.Locale
import app.util2.AppUtils
import androidx.appcompat.widget.ResourceManagerInternal
import app.logging.AppLogHelper
import app.logging.ExceptionLog
import androidx.core.util.Preconditions
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import app.inbox.InboxViewModel
import app.inbox.inboxDestinations
import app.inbox.observeInboxNavigation
import app.dispatch.ComponentAccessor
import pushsdkinternal.PushDependencyContainer
import tasks.TaskRunnable
import app.images.ImageFileLoader
import app.device.DeviceInfo
import app.error.AppError
import app.error.ErrorCode
import app.error.NoNetworkError
import app.progress.StepProgressState
import theme.AppColors
import app.theme2.TypographyStyles
import app.seldaro.lambda.SlideArrows
import app.perf.FilledButton
import app.ui.icons.CloseIcon
import app.ui.modifier.cardShadow
import androidx.compose.ui.Modifier.Node
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.unit.toSize
import com.google.firebase.messaging.RemoteMessage
import okio.Buffer
import okio.ByteString
import okio.Options

@Volatile
@JvmField var mainHandler: Handler? = null

/**
 * Lock object guarding only the creation of mainHandler, so two threads calling getMainHandler at
 * once still end up with a single handler.
 */
private val mainHandlerLock = Any()

/**
 * Throws IllegalStateException with the given message when called off the main thread; otherwise
 * it does nothing.
 */
fun ensureMainThread() {
    Preconditions.checkState(isMainThread(), "Not in application's main thread")
}

/**
 * Compares the main Looper's thread with the caller's thread by identity, so the answer holds
 * whether or not the current thread has a Looper of its own.
 */
fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread === Thread.currentThread()
}

/**
 * Runs the task synchronously when already on the main thread, so the caller sees its effects
 * before this returns; from any other thread it only queues the task and returns at once.
 */
fun runOnMainThread(runnable: Runnable) {
    if (isMainThread()) {
        runnable.run()
    } else {
        // A fresh Handler is made for every post; if post returns false, checkState turns that
        // into an IllegalStateException instead of silently dropping the runnable.
        val handler = Handler(Looper.getMainLooper())
        Preconditions.checkState(
            handler.post(runnable), "Unable to post to main thread")
    }
}

/**
 * Double-checked creation: the first read skips the lock once the handler exists, and the second
 * check inside the lock stops a racing thread from replacing a handler that another thread has
 * just set.
 */
fun getMainHandler(): Handler {
    val handler = mainHandler
    if (handler != null) {
        return handler
    }
    synchronized(mainHandlerLock) {
        if (mainHandler == null) {
            mainHandler = Handler.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandler!!
}

/**
 * Checks the view itself first, then each ancestor, and returns the first owner stored under the
 * tag; a null view or a tree with no owner yields null.
 */
fun findSavedStateRegistryOwner(view: View?): SavedStateRegistryOwner? {
    var currentView: View? = view
    while (currentView != null) {
        // The safe cast makes a tag holding some other type count as absent rather than throwing.
        val owner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (owner != null) {
            return owner
        }
        // Uses getParentOrViewTreeDisjointParent rather than the plain parent, so a parent
        // registered for the view tree is also followed; a parent that is not a View, such as the
        // view root, ends the walk.
        val parent = currentView.getParentOrViewTreeDisjointParent()
        currentView = if (parent is View) parent else null
    }
    return null
}

/**
 * Stores the owner under the same tag that findSavedStateRegistryOwner reads; passing null clears
 * it for this view, so lookups continue on to the ancestors.
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

// Without a requested id, the first camera with facing 0 is chosen, falling back to camera 0.
fun findCameraId(i: Int): Int {
    // Returns -1 at once when the device reports no cameras, whatever id was requested.
    val numberOfCameras = Camera.getNumberOfCameras()
    if (numberOfCameras == 0) {
        Log.w("e0.d", "No cameras!")
        return -1
    }
    // A non-negative id is taken as given and only range-checked below; a negative id triggers the
    // search.
    var cameraId = i
    if (i < 0) {
        cameraId = 0
        while (cameraId < numberOfCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, cameraInfo)
            if (cameraInfo.facing == 0) {
                break
            }
            cameraId++
        }
    }
    // Traces with 2 cameras: a request for 5 gives -1 and a request for 1 gives 1. A request for
    // -1 gives 1 when camera 1 is the first with facing 0. With no camera facing 0, the search
    // ends at 2 and falls back to 0.
    return if (cameraId < numberOfCameras) {
        cameraId
    } else if (i >= 0) {
        -1
    } else 0
}

/**
 * Loads the drawable through the AppCompat resource manager rather than straight from the Context.
 */
fun loadDrawable(context: Context, i: Int): Drawable? {
    return ResourceManagerInternal.get().getDrawable(context, i)
}

/**
 * packed holds x in its high 32 bits and y in its low 32 bits as raw float bits, the layout that
 * packFloatPair and packPoint produce. scale supplies the extra margin; null means a margin of
 * zero.
 */
fun getLineIndexAtPosition(layout: MultiParagraph, packed: Long, scale: ViewConfiguration?): Int {
    val density = if (scale != null) scale.handwritingGestureLineMargin else 0.0f
    // y is unpacked first because the line is chosen from the vertical position alone; x is only
    // needed once y passes.
    val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    // With a line top of 10, a bottom of 30 and a margin of 4, y = 33 still hits this line while y
    // = 35 gives -1.
    val line = layout.getLineForVerticalPosition(y)
    // The line is returned only when y lies between the line's top and bottom and x lies
    // between 0 and the width, each limit widened by the tolerance. Any position outside gives -1.
    if (!(y < layout.getLineTop(line) - density) && !(y > layout.getLineBottom(line) + density)) {
        val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
        if (!(x < -density) && !(x > layout.width + density)) {
            return line
        }
    }
    return -1
}

// Counts the combinations that sort before the given element widths.
fun countPartitions(i2: Int, z: Boolean, iArr: IntArray): Int {
    // totalSum starts as the sum of all widths and drops by each element's width after its step,
    // so inside the loop it is the total still to be shared by element i3 and the elements after
    // it.
    var totalSum = 0
    for (value in iArr) {
        totalSum += value
    }
    val iArrLength = iArr.size
    var count = 0
    var maskLeft = 0
    // The last element is skipped: once all earlier widths are fixed, its width is forced by the
    // total.
    for (i3 in 0 until iArrLength - 1) {
        val bitValue = 1 shl i3
        maskLeft = maskLeft or bitValue
        var i4 = 1
        // Tries each width below the element's actual one, from 1 upward; after the loop i4 equals
        // the element's width, which is then subtracted from totalSum.
        while (i4 < iArr[i3]) {
            // Counts the ways to split totalSum minus i4 among the later n−i3−1 elements with each
            // at least 1, that is, choosing n−i3−2 cut points among totalSum−i4−1 gaps. For widths
            // [2,1,1], i3 = 0 and i4 = 1, this is binomial(2,1) = 2.
            var countForI4 = binomial(totalSum - i4 - 1, iArrLength - i3 - 2)
            // maskLeft has bit i3 set during the first try at each position and cleared after it.
            // Bits from earlier positions remain only where that position's loop never ran. So
            // this extra subtraction applies only from the second try on, after every earlier
            // position has run its loop.
            if (z && maskLeft == 0 && (totalSum - i4) - (iArrLength - i3 - 1) >= iArrLength - i3 - 1) {
                countForI4 -= binomial(totalSum - i4 - iArrLength + i3, iArrLength - i3 - 2)
            }
            // With more than one later element, subtracts the splits where a later element would
            // exceed i2: it sums binomials over the too-large widths and multiplies by the number
            // of later elements. With exactly one later element, that element's width is forced to
            // totalSum−i4, and that single split is dropped when it exceeds i2.
            val countForI5 = if (iArrLength - i3 - 1 > 1) {
                var sumBinomials = 0
                var totalSumMinusI4Current = totalSum - i4 - (iArrLength - i3 - 2)
                while (totalSumMinusI4Current > i2) {
                    sumBinomials += binomial(totalSum - i4 - totalSumMinusI4Current - 1, iArrLength - i3 - 3)
                    totalSumMinusI4Current--
                }
                countForI4 - ((iArrLength - 1 - i3) * sumBinomials)
            } else if (totalSum - i4 > i2) {
                countForI4 - 1
            } else {
                countForI4
            }
            count += countForI5
            i4++
            maskLeft = maskLeft and bitValue.inv()
        }
        totalSum -= i4
    }
    // Trace for widths [2,1,1] with i2 = 10 and z false: only the first position has a smaller
    // width to try. That gives binomial(2,1) = 2 splits (1,1,2 and 1,2,1) with nothing removed, so
    // the result is 2.
    return count
}

/**
 * Moves the screen-space rectangle into the text node's local space by translating it by where the
 * screen origin lands locally. It then asks for the range of characters whose centers fall inside,
 * at the given granularity. With no layout result or no coordinates it returns TextRange.Zero,
 * which callers detect through collapsed.
 */
internal fun getOffsetForPosition(state: TextLayoutState, rect: Rect, granularity: TextGranularity): TextRange {
    val layoutResult = state.layoutResult
    val multiParagraph = if (layoutResult != null) layoutResult.multiParagraph else null
    val coordinates = state.textLayoutNodeCoordinates
    if (multiParagraph != null && coordinates != null) {
        return multiParagraph.getRangeForRect(rect.translate(coordinates.screenToLocal(Offset.Zero)), granularity, TextInclusionStrategy.ContainsCenter)
    }
    return TextRange.Zero
}

/**
 * Returns true when the message data carries either of the keys checked below, and false without
 * doing anything otherwise.
 */
fun handleRemoteMessage(
    service: FirebaseMessagingService,
    remoteMessage: RemoteMessage
): Boolean {
    // The as-cast throws ClassCastException if the component is not a PushDependencyContainer, and
    // that happens before the message is even inspected.
    val container = ComponentAccessor.getComponent() as PushDependencyContainer
    val data = remoteMessage.data
    val containsEms = data.containsKey("ems_msg")
    val isEms = containsEms || data.containsKey("ems.version")
    if (isEms) {
        // The work runs on the SDK's core worker after this call returns, not inline.
        val runnable = TaskRunnable(service, 16, remoteMessage)
        container.b.execute(runnable)
    }
    return isEms
}

/**
 * Folds the high 32 bits into the low 32 by XOR and keeps the low half, the same mix that
 * Long.hashCode uses; for 0x1_00000002 it gives 1 xor 2 = 3.
 */
fun hashLong(j: Long): Int {
    return (j xor (j ushr 32)).toInt()
}

/**
 * True only for code points whose Character.getType value is one of the seven listed constants;
 * any other type gives false.
 */
fun isPunctuation(cp: Int): Boolean {
    val charType = Character.getType(cp)
    return charType == 23 || charType == 20 || charType == 22 || charType == 30 || charType == 29 || charType == 24 || charType == 21
}

/**
 * Widens Character.isWhitespace with U+00A0, the no-break space, which that method does not count.
 */
fun isWhitespace(cp: Int): Boolean {
    return Character.isWhitespace(cp) || cp == 0xA0
}

/**
 * Accepts whitespace as isWhitespace defines it, including U+00A0. It excludes the line feed 0xA
 * and code points of the two Character types tested here.
 */
fun isWordSeparator(cp: Int): Boolean {
    if (isWhitespace(cp)) {
        val charType = Character.getType(cp)
        if (charType != 14 && charType != 13 && cp != 0xA) {
            return true
        }
    }
    return false
}

/**
 * Reads four bytes starting at index i as a little-endian unsigned 32-bit value, so i+3 must lie
 * within the array. The bytes 01 00 00 80 give 0x80000001, which is 2147483649.
 */
fun readUnsignedIntLE(i: Int, bArr: ByteArray): Long {
    val b = ((bArr[i].toInt() and 0xFF) or ((bArr[i + 1].toInt() and 0xFF) shl 8) or
            ((bArr[i + 2].toInt() and 0xFF) shl 16) or ((bArr[i + 3].toInt() and 0xFF) shl 24))
    // Masking after widening keeps a set top bit from turning into a negative Long.
    return b.toLong() and 0xFFFFFFFFL
}

/**
 * Returns null for a null string, a local path that does not exist, a download that yields no
 * path, or a failed decode. https URLs are assumed to exist until the download is tried.
 */
fun loadScaledBitmap(
    imageToBitmapLoader: ImageFileLoader,
    uriString: String?,
    screenSettings: DeviceInfo
): Bitmap? {
    var scaledBitmap: Bitmap? = null
    val fileExists = if (uriString == null) {
        false
    } else if (!URLUtil.isHttpsUrl(uriString)) {
        File(uriString).exists()
    } else {
        true
    }

    if (fileExists) {
        var fileUri = uriString
        // Only https URLs are downloaded; the path the loader returns replaces the URL both for
        // decoding and for the later delete.
        if (URLUtil.isHttpsUrl(uriString) && uriString != null) {
            fileUri = imageToBitmapLoader.download(3, uriString)
        }

        if (fileUri != null) {
            // The sample size below is chosen against the screen width in pixels alone; the height
            // plays no part.
            val desiredWidth = screenSettings.displayMetrics.widthPixels
            var inSampleSize = 1
            try {
                val options = BitmapFactory.Options()
                // The first pass sets inJustDecodeBounds, so only the dimensions are read into
                // options and no pixels are allocated.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(fileUri, options)
                val bitmapWidth = options.outWidth
                // Doubles the power-of-two sample size until the subsampled width drops below the
                // screen width. For an image 4000 wide on a 1080 screen, widths 4000, 2000 and
                // 1000 are tried, giving 4, so the bitmap decodes about 1000 pixels wide. If
                // bounds decoding fails and outWidth is -1, the loop never runs and the size stays
                // 1.
                while (desiredWidth <= bitmapWidth / inSampleSize) {
                    inSampleSize *= 2
                }
                options.inSampleSize = inSampleSize
                options.inJustDecodeBounds = false
                // The second pass reuses the same options, now decoding pixels; an undecodable
                // file makes decodeFile return null, and that null becomes the result.
                scaledBitmap = BitmapFactory.decodeFile(fileUri, options)
            } catch (e: Exception) {
                // Any exception while measuring or decoding is logged and leaves the result null;
                // the downloaded file is still handled below.
                AppLogHelper.logError(ExceptionLog(e))
            }

            // Downloaded files are temporary and removed once decoded.
            if (URLUtil.isHttpsUrl(uriString)) {
                // Throws IllegalArgumentException when the downloaded file is gone before
                // deletion; the result of delete is not checked.
                val file = File(fileUri)
                if (!file.exists()) {
                    throw IllegalArgumentException("File $fileUri does not exists.")
                }
                file.delete()
            }
        }
    }
    return scaledBitmap
}

/**
 * No options gives an empty Options without any of the checks below.
 */
fun buildOptions(vararg byteStrings: ByteString): Options {
    if (byteStrings.isEmpty()) {
        return Options.of()
    }
    // Works on a sorted copy; byteStrings keeps the caller's order, and the returned Options is
    // built from that order.
    val list = ArrayList(byteStrings.asList())
    list.sort()
    // indexes[k] will hold the caller position of the k-th sorted string, and it is kept in step
    // with list, including removals.
    val indexes = arrayListOf(*Array(byteStrings.size) { -1 })
    var callerIndex = 0
    for (byteString in byteStrings) {
        // binarySearch on the sorted copy finds each string's sorted slot; caller order ["b","a"]
        // sorts to ["a","b"], and indexes becomes [1, 0].
        indexes[list.binarySearch(byteString)] = callerIndex
        callerIndex++
    }
    // Sorting puts an empty string first, so checking index 0 covers the whole list.
    if (list[0].size <= 0) {
        throw IllegalArgumentException("the empty byte string is not a supported option")
    }
    // Drop options that can never match because an earlier option is their prefix.
    var a = 0
    // Strings that share a prefix sit next to each other once sorted, so the inner scan stops at
    // the first string that does not start with prefix. Caller order ["ab","abc"] gives indexes
    // [0,1], and "abc" is dropped because "ab" comes first; caller order ["abc","ab"] keeps both.
    while (a < list.size) {
        val prefix = list[a]
        var b = a + 1
        while (b < list.size) {
            val byteString = list[b]
            if (!byteString.rangeEquals(0, prefix, 0, prefix.size)) {
                break
            }
            if (byteString.size == prefix.size) {
                throw IllegalArgumentException("duplicate option: $byteString")
            }
            // Continues without advancing b, because removeAt has shifted the next candidate into
            // slot b.
            if (indexes[b] > indexes[a]) {
                list.removeAt(b)
                indexes.removeAt(b)
                continue
            }
            b++
        }
        a++
    }
    // The trie is written as big-endian ints into a Buffer and then copied into an IntArray of
    // size/4 entries.
    val trieBytes = Buffer()
    buildTrie(0L, trieBytes, 0, list, 0, list.size, indexes)
    val trie = IntArray((trieBytes.size / 4).toInt())
    var i = 0
    while (!trieBytes.exhausted()) {
        trie[i] = trieBytes.readInt()
        i++
    }
    return Options.of(*byteStrings)
}

// Writes a trie node: a select node for diverging bytes or a scan node for a shared prefix.
fun buildTrie(
    nodeOffset: Long,
    node: Buffer,
    byteStringOffset: Int,
    byteStrings: ArrayList<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<Int>
) {
    // Preconditions: the range fromIndex until toIndex is non-empty and sorted, and every string
    // in it is at least byteStringOffset long; require throws IllegalArgumentException otherwise.
    // Positions are counted in ints from the start of the whole trie, and nodeOffset is where the
    // first int of node will sit.
    var start = fromIndex
    require(start < toIndex)
    for (i in start until toIndex) {
        require(byteStrings[i].size >= byteStringOffset)
    }
    var from = byteStrings[start]
    val to = byteStrings[toIndex - 1]
    val prefixIndex: Int
    // A string that ends exactly at this offset can only be first in sorted order. Its caller
    // index becomes the node's prefix result, and the rest of the range goes to the node's
    // branches.
    if (byteStringOffset == from.size) {
        prefixIndex = indexes[start]
        start++
        from = byteStrings[start]
    } else {
        prefixIndex = -1
    }
    // In a sorted range, first and last differing at this byte means at least two distinct bytes
    // follow, so a select node is written; otherwise all strings share the byte and a scan node
    // follows.
    if (from[byteStringOffset] != to[byteStringOffset]) {
        // Counts the distinct bytes at this offset by counting changes between neighbours; sorted
        // order keeps equal bytes adjacent.
        var selectChoiceCount = 1
        for (i in start + 1 until toIndex) {
            if (byteStrings[i - 1][byteStringOffset] != byteStrings[i][byteStringOffset]) {
                selectChoiceCount++
            }
        }
        // Children start after this node's two header ints, one byte per choice and one result per
        // choice. For ["a","b"] at offset 0 and position 0, the node is [2, -1, 'a', 'b', 0, 1],
        // and any children would start at 6.
        val childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (i in start until toIndex) {
            val rangeByte = byteStrings[i][byteStringOffset]
            if (i == start || rangeByte != byteStrings[i - 1][byteStringOffset]) {
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }
        val childNodes = Buffer()
        var rangeStart = start
        while (rangeStart < toIndex) {
            val rangeByte = byteStrings[rangeStart][byteStringOffset]
            var rangeEnd = toIndex
            for (i in rangeStart + 1 until toIndex) {
                if (rangeByte != byteStrings[i][byteStringOffset]) {
                    rangeEnd = i
                    break
                }
            }
            // A single string ending right after this byte is stored as its non-negative caller
            // index. Any other group gets a negated child position, so a reader tells results from
            // child links by sign.
            if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == byteStrings[rangeStart].size) {
                node.writeInt(indexes[rangeStart])
            } else {
                // The child's position is its offset inside childNodes plus the base, negated;
                // children collect in a separate Buffer that is appended after the whole select
                // node.
                node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes)
            }
            rangeStart = rangeEnd
        }
        node.writeAll(childNodes)
        return
    }
    // For a sorted range, the common prefix of the first and last strings is the common prefix of
    // all of them; prefixLength is at least 1 because the bytes at byteStringOffset already
    // matched.
    val min = Math.min(from.size, to.size)
    var prefixLength = 0
    var i = byteStringOffset
    while (i < min && from[i] == to[i]) {
        prefixLength++
        i++
    }
    // A scan node is [-prefixLength, prefixIndex, prefix bytes..., next]. Its negative first int
    // tells it apart from a select node's positive count, and its child starts right after the
    // single next int.
    val childNodesOffset = node.size / 4 + nodeOffset + 2 + prefixLength + 1L
    node.writeInt(-prefixLength)
    node.writeInt(prefixIndex)
    val end = byteStringOffset + prefixLength
    for (j in byteStringOffset until end) {
        node.writeInt(from[j].toInt() and 0xff)
    }
    // When one string remains, it must end exactly at the prefix end, and next holds its caller
    // index instead of a child link.
    if (start + 1 == toIndex) {
        check(end == byteStrings[start].size)
        node.writeInt(indexes[start])
        return
    }
    val childNodes = Buffer()
    node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
    buildTrie(childNodesOffset, childNodes, end, byteStrings, start, toIndex, indexes)
    node.writeAll(childNodes)
}

/**
 * Status codes of 0 or less count as success and complete the task with the location, which may be
 * null.
 */
fun setResultOrApiException(status: Status, location: Location?, callback: TaskCompletionSource<Location?>) {
    if (status.statusCode <= 0) {
        callback.setResult(location)
        return
    }
    // A status that carries a resolution becomes a ResolvableApiException, so a caller can start
    // the resolution; any other becomes a plain ApiException.
    val exception = if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
    callback.setException(exception)
}

/**
 * Writes the low 32 bits of value into four bytes at offset, least significant first, the inverse
 * of readUnsignedIntLE; higher bits are dropped, and 0x80000001 writes 01 00 00 80.
 */
fun writeUnsignedIntLE(bArr: ByteArray, value: Long, offset: Int) {
    var remaining = value
    for (i in 0 until 4) {
        bArr[offset + i] = (remaining and 0xffL).toByte()
        remaining = remaining shr 8
    }
}

/**
 * Searches all enum constants linearly by key; the first match wins, and an unknown or differently
 * cased key gives null.
 */
fun String.toErrorCode(): ErrorCode? {
    for (code in ErrorCode.values()) {
        if (code.key == this) {
            return code
        }
    }
    return null
}

/**
 * Only the NoNetworkError value maps to the no-network message; every other error gets the generic
 * one.
 */
fun AppError.toMessageRes(): Int {
    if (this == NoNetworkError) {
        return R.string.error_no_net_info
    }
    return R.string.error_info
}

/**
 * Expects x in the high and y in the low 32 bits. packFloatPair(2f, 2f) prints as
 * CornerRadius.circular(2.0), and packFloatPair(2f, 3f) as CornerRadius.elliptical(2.0, 3.0).
 */
fun cornerRadiusToString(packed: Long): String {
    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
    val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
    if (x == y) {
        return "CornerRadius.circular(" + x.toStringAsFixed(1) + ")"
    }
    return "CornerRadius.elliptical(" + x.toStringAsFixed(1) + ", " + y.toStringAsFixed(1) + ")"
}

/**
 * Raw bits keep NaN payloads as they are. The low half is masked so that a negative b, whose bits
 * sign-extend when widened, cannot overwrite a's bits in the high half.
 */
fun packFloatPair(a: Float, b: Float): Long {
    return (java.lang.Float.floatToRawIntBits(a).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(b).toLong() and 0xFFFFFFFFL)
}

// Writes the field header with a placeholder length; returns the position where the field data starts.
fun writeHeader(parcel: Parcel, i: Int): Int {
    // The upper 16 bits are all set and the id is ORed in, so the id must fit in 16 bits or its
    // higher bits merge into that marker.
    parcel.writeInt(i or -0x10000)
    parcel.writeInt(0)
    return parcel.dataPosition()
}

/**
 * i must be a value returned by writeHeader; the placeholder sits in the 4 bytes just before it.
 * If writeHeader returned 8 and the body ends at 20, then 12 is written at 4 and the position
 * returns to 20.
 */
fun finishParcelHeader(parcel: Parcel, i: Int) {
    val dataPosition = parcel.dataPosition()
    parcel.setDataPosition(i - 4)
    parcel.writeInt(dataPosition - i)
    parcel.setDataPosition(dataPosition)
}

/**
 * A null bundle writes nothing, not even a header, so the field is simply absent; the other write
 * helpers below treat null the same way.
 */
fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?) {
    if (bundle == null) return
    val headerPos = writeHeader(parcel, i)
    parcel.writeBundle(bundle)
    finishParcelHeader(parcel, headerPos)
}

fun writeBinder(parcel: Parcel, i: Int, binder: IBinder?) {
    if (binder == null) return
    val headerPos = writeHeader(parcel, i)
    parcel.writeStrongBinder(binder)
    finishParcelHeader(parcel, headerPos)
}

fun <T : Parcelable> writeParcelable(parcel: Parcel, i: Int, parcelable: T?, i2: Int) {
    if (parcelable == null) return
    val headerPos = writeHeader(parcel, i)
    parcelable.writeToParcel(parcel, i2)
    finishParcelHeader(parcel, headerPos)
}

fun writeString(parcel: Parcel, str: String?, i: Int) {
    if (str == null) return
    val headerPos = writeHeader(parcel, i)
    parcel.writeString(str)
    finishParcelHeader(parcel, headerPos)
}

/**
 * Inside the field comes the element count, then, per element, one int that is 0 for null or
 * otherwise the element's byte length, followed by the element's bytes.
 */
fun <T : Parcelable> writeParcelableArray(parcel: Parcel, i: Int, array: Array<T?>?, i2: Int) {
    if (array == null) return
    val headerPos = writeHeader(parcel, i)
    val length = array.size
    parcel.writeInt(length)
    for (i3 in 0 until length) {
        val obj = array[i3]
        if (obj == null) {
            parcel.writeInt(0)
        } else {
            val lengthPos = parcel.dataPosition()
            // The 1 is a placeholder, overwritten with the element's byte length once the element
            // is written; the position is then restored to the element's end.
            parcel.writeInt(1)
            val objStart = parcel.dataPosition()
            obj.writeToParcel(parcel, i2)
            val objEnd = parcel.dataPosition()
            parcel.setDataPosition(lengthPos)
            parcel.writeInt(objEnd - objStart)
            parcel.setDataPosition(objEnd)
        }
    }
    finishParcelHeader(parcel, headerPos)
}

/**
 * Uses the same layout as writeParcelableArray, with the write flags fixed at 0 for every element.
 */
fun <T : Parcelable> writeParcelableList(parcel: Parcel, i: Int, list: MutableList<T?>?) {
    if (list == null) return
    val headerPos = writeHeader(parcel, i)
    val size = list.size
    parcel.writeInt(size)
    for (i2 in 0 until size) {
        val obj = list[i2]
        if (obj == null) {
            parcel.writeInt(0)
        } else {
            val lengthPos = parcel.dataPosition()
            parcel.writeInt(1)
            val objStart = parcel.dataPosition()
            obj.writeToParcel(parcel, 0)
            val objEnd = parcel.dataPosition()
            parcel.setDataPosition(lengthPos)
            parcel.writeInt(objEnd - objStart)
            parcel.setDataPosition(objEnd)
        }
    }
    finishParcelHeader(parcel, headerPos)
}

/**
 * Packs two values into one int, i in the low 16 bits and i2 above it, so 5 and 3 write
 * 0x00030005. i must fit in 16 bits, or its high bits mix with i2's.
 */
fun writeShortPair(parcel: Parcel, i: Int, i2: Int) {
    parcel.writeInt(i or (i2 shl 16))
}

@Composable
fun ArrowButtonsRow(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    progress: Float,
    onLeftArrowClick: () -> Unit,
    onRightArrowClick: () -> Unit
) {
    // When not visible nothing is emitted, so the row takes no space.
    if (isVisible) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            BoxWithConstraints(
                modifier = modifier.fillMaxWidth().height(48.dp).background(Color.LightGray, RectangleShape)
            ) {
                SlideArrows(progress, onLeftArrowClick, onRightArrowClick)
            }
        }
    }
}

/** The arrow row as the mirror's camera screen (SeldaRoScaffold) calls it, with the composer passed by hand; no modifier is the plain one. */
fun ArrowButtonsRow(
    modifier: Modifier?,
    isVisible: Boolean,
    progress: Float,
    onLeftArrowClick: () -> Unit,
    onRightArrowClick: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.ui.compose.invokeComposable(composer) {
    // A null modifier becomes the empty Modifier before the composable overload is called.
    ArrowButtonsRow(modifier ?: Modifier, isVisible, progress, onLeftArrowClick, onRightArrowClick)
}

@Composable
fun FeedbackOnboarding(
    modifier: Modifier,
    onRateApp: () -> Unit,
    onGiveFeedback: () -> Unit,
    onCloseFeature: () -> Unit
) {
    // The column fills the width, pads itself above the navigation bar insets and paints the
    // background behind that padding.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.navigationBars)
            .fillMaxWidth()
            .background(AppColors.background, RectangleShape)
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
            .testTag("feedback_onboarding_root")
    ) {
        // The 48.dp start padding matches the 48.dp close-button box at the end, so the weighted,
        // centered headline is centered across the full row width.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 48.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The headline is uppercased with Locale.ROOT, so the result does not depend on the
            // device language; it wraps to at most two lines and then ends with an ellipsis.
            Text(
                text = stringResource(R.string.feedback_your_opinion_is_important_to_us).uppercase(Locale.ROOT),
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Max)
                    .testTag("feedback_onboarding_headline"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyStyles.TextStyle02.copy(color = AppColors.primary, textAlign = TextAlign.Center)
            )
            Box(modifier = modifier.height(48.dp).width(48.dp)) {
                IconButton(
                    onClick = { onCloseFeature() },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .cardShadow()
                        .testTag("feedback_onboarding_close_button")
                ) {
                    CloseIcon(modifier)
                }
            }
        }
        Spacer(modifier.height(8.dp))
        Text(
            text = stringResource(R.string.feedback_how_do_you_like_our_app),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TypographyStyles.TextStyle03.copy(color = AppColors.primary, textAlign = TextAlign.Start)
        )
        Spacer(modifier.height(16.dp))
        Text(
            text = stringResource(R.string.feedback_instructions),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = TypographyStyles.TextStyle09.copy(color = AppColors.primary, textAlign = TextAlign.Start)
        )
        Spacer(modifier.height(16.dp))
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The first button is the highlighted one with explicit colors; the second one below
            // uses FilledButton's own defaults for those.
            FilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardShadow(cornerRadius = 4.dp)
                    .testTag("feedback_onboarding_review_in_store_button"),
                text = stringResource(R.string.feedback_rate_app),
                containerColor = AppColors.primary,
                contentColor = Color.White,
                highlighted = true,
                onClick = onRateApp
            )
        }
        Spacer(modifier.height(4.dp))
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            FilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardShadow(cornerRadius = 4.dp)
                    .testTag("feedback_onboarding_provide_feedback_button"),
                text = stringResource(R.string.feedback_give_feedback),
                onClick = onGiveFeedback
            )
        }
    }
}

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    // A null description adds no semantics modifier at all, which leaves the image without a
    // label.
    val semantics = if (contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }
    // Remembered without keys, so a single policy serves every recomposition. It has no children
    // to place and takes exactly the minimum constraints, so the image's size comes from the
    // modifiers ahead of it, paint among them.
    val measurePolicy = remember {
        MeasurePolicy { _, constraints -> layout(constraints.minWidth, constraints.minHeight) {} }
    }
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = measurePolicy
    )
}

/**
 * Crops to fill the bounds, centered, at full opacity and without a color filter.
 */
@Composable
fun BitmapImage(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier) {
    // Keyed on the bitmap, so a new painter is made only when a different bitmap arrives.
    val painter = remember(bitmap) { BitmapPainter(bitmap) }
    PainterImage(painter, contentDescription, modifier, Alignment.Center, ContentScale.Crop, 1.0f, null)
}

@Composable
fun InboxNavHost(
    viewModel: InboxViewModel,
    innerPadding: PaddingValues,
    navController: NavHostController,
    handleInboxExit: () -> Unit
) {
    // Both flows are collected as state, so each new emission recomposes the host and reaches the
    // destinations.
    val inboxState = viewModel.uiState.collectAsState()
    val detailState = viewModel.selectedMessage.collectAsState()
    NavHost(navController = navController, startDestination = "overview_screen") {
        inboxDestinations(inboxState, viewModel, navController, innerPadding, detailState, handleInboxExit)
    }
    // Keyed on Unit, the navigation observer starts once when the host enters composition and is
    // cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        observeInboxNavigation(viewModel, navController)
    }
}

@Composable
fun ContentHost(content: @Composable () -> Unit) {
    content()
}

@Composable
fun StepIndicator(state: StepProgressState) {
    Box(modifier = Modifier.semantics { }, contentAlignment = Alignment.BottomCenter) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Always draws five equal segments, since equal weights split the row evenly. The
            // segment matching currentStep is black and the rest light gray, so a step outside 0
            // to 4 leaves all of them gray.
            for (index in 0 until 5) {
                Box(modifier = Modifier.weight(0.1f)) {
                    if (state.currentStep.value == index) {
                        HorizontalDivider(thickness = 4.dp, color = Color.Black)
                    } else {
                        HorizontalDivider(thickness = 4.dp, color = Color.LightGray)
                    }
                }
            }
        }
    }
}

/**
 * position is a screen-space point packed as an Offset. The result is -1 when there is no layout,
 * no coordinates, or the point misses every line within the handwriting margin.
 */
internal fun getCharacterOffset(state: TextLayoutState, position: Long, scale: ViewConfiguration?): Int {
    val layoutResult = state.layoutResult
    if (layoutResult != null) {
        val multiParagraph = layoutResult.multiParagraph
        val coordinates = state.textLayoutNodeCoordinates
        if (coordinates != null) {
            // Converts to local coordinates and keeps the packed form, which
            // getLineIndexAtPosition unpacks.
            val localPosition = coordinates.screenToLocal(Offset(position)).packedValue
            val line = getLineIndexAtPosition(multiParagraph, localPosition, scale)
            if (line != -1) {
                val top = multiParagraph.getLineTop(line)
                // Look the offset up at the vertical middle of the line.
                return multiParagraph.getOffsetForPosition(Offset(localPosition).copy(y = (multiParagraph.getLineBottom(line) + top) / 2.0f))
            }
        }
    }
    return -1
}

/**
 * Returns the smallest range covering both hits: a start range of 5..9 and an end range of 20..24
 * give 5..24, and swapping start and end gives the same result.
 */
internal fun getSelectionRange(state: TextLayoutState, start: Rect, end: Rect, granularity: TextGranularity): TextRange {
    val startRange = getOffsetForPosition(state, start, granularity)
    // The end position is resolved only after the start resolves, and either failing returns
    // TextRange.Zero.
    if (startRange.collapsed) {
        return TextRange.Zero
    }
    val endRange = getOffsetForPosition(state, end, granularity)
    if (endRange.collapsed) {
        return TextRange.Zero
    }
    val startOffset = startRange.start
    val min = Math.min(startOffset, endRange.start)
    val endOffset = endRange.end
    return TextRange(min, Math.max(startRange.end, endOffset))
}

/**
 * At a line's start or end, the offset counts as a boundary when its run direction differs from
 * the paragraph direction. Inside a line, it counts when the run direction changes between
 * offset−1 and offset.
 */
fun isBidiBoundary(layoutResult: TextLayoutResult, offset: Int): Boolean {
    val multiParagraph = layoutResult.multiParagraph
    val line = multiParagraph.getLineForOffset(offset)
    return if (offset != layoutResult.getLineStart(line) && offset != multiParagraph.getLineEnd(line, false)) {
        layoutResult.getBidiRunDirection(offset) != layoutResult.getBidiRunDirection(offset - 1)
    } else {
        layoutResult.getParagraphDirection(offset) != layoutResult.getBidiRunDirection(offset)
    }
}

/**
 * Uses the same layout as packFloatPair: x's raw bits in the high 32, y's in the low 32.
 */
fun packPoint(point: PointF): Long {
    val xBits = java.lang.Float.floatToRawIntBits(point.x).toLong()
    val yBits = (java.lang.Float.floatToRawIntBits(point.y).toLong() and 0xFFFFFFFFL)
    return (xBits shl 32) or yBits
}

/**
 * isBottomToTop picks between two mirrored rule sets over i2, i3 and i4; every branch returns one
 * of 0, i2, i2−i3 or i4−i3.
 */
fun computeScrollDelta(isBottomToTop: Boolean, i2: Int, i3: Int, i4: Int): Int {
    // When i3 is at least i4, the result is 0 for bottom-to-top and i4−i3, which is zero or
    // negative, otherwise.
    if (i3 >= i4) {
        return if (isBottomToTop) 0 else i4 - i3
    }
    // Trace with isBottomToTop false, i2 = 5, i3 = 10, i4 = 50: i3 > i2 and i4−i3 = 40 > i2, so
    // the last branch returns i2, 5. With i2 = 12 instead, the first test passes and the result is
    // i2−i3, 2.
    return if (if (isBottomToTop) i4 - i3 > i2 else i3 <= i2) {
        if (isBottomToTop) i2 else i2 - i3
    } else {
        if (if (isBottomToTop) i3 > i2 else i4 - i3 <= i2) {
            if (isBottomToTop) i4 - i3 else 0
        } else {
            if (isBottomToTop) i2 - i3 else i2
        }
    }
}

/**
 * Builds the message for an index below 0 or above the size; a negative size throws instead of
 * returning. With desc "index", -1 gives "index (-1) must not be negative".
 */
fun indexErrorMessage(i: Int, i2: Int, desc: String): String {
    if (i < 0) {
        return Strings.lenientFormat("%s (%s) must not be negative", desc, i)
    } else if (i2 < 0) {
        throw IllegalArgumentException("negative size: $i2")
    } else {
        return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, i, i2)
    }
}

// Walks up the modifier chain and layout tree to the nearest bring-into-view parent.
suspend fun bringIntoView(node: DelegatableNode, boundsProvider: () -> Rect?) {
    // The cast requires node to be a Modifier.Node; an unattached node returns at once without
    // acting.
    val modifierNode = node as Node
    val attached = modifierNode.node.isAttached
    if (attached) {
        if (!attached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // The search starts at the node's parent in its own modifier chain, then moves layout node
        // by layout node toward the root, starting each time from the tail of that node's chain.
        var current: Node? = modifierNode.node.parent
        var layoutNode: LayoutNode? = node.requireLayoutNode()
        var found: Node? = null
        search@ while (layoutNode != null) {
            // The aggregate kind set lets the walk skip a layout node whose chain holds no node of
            // the tested kind without visiting its modifiers.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x80000) != 0) {
                        var candidate: Node? = current
                        var stack: MutableVector<Node>? = null
                        // Visits the candidate and its delegates depth-first: a single matching
                        // delegate is followed directly, while two or more are pushed on a small
                        // stack and popped in turn.
                        while (candidate != null) {
                            if (candidate is BringIntoViewModifierNode) {
                                found = candidate
                                break@search
                            }
                            if ((candidate.kindSet and 0x80000) != 0 && candidate is DelegatingNode) {
                                var delegate: Node? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Pops the next pending delegate, or ends this chain node's visit when
                            // the stack is empty.
                            candidate = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.lastIndex)
                        }
                    }
                    current = current.parent
                }
            }
            // After a layout node's chain is exhausted, moves to its parent layout node; passing
            // the root with no match leaves found null.
            layoutNode = layoutNode.parent
            val chain: NodeChain? = layoutNode?.nodes
            current = if (chain != null) chain.tail else null
        }
        // Returns without acting when no ancestor is a BringIntoViewModifierNode.
        val parent = found as BringIntoViewModifierNode? ?: return
        val coordinates = node.requireLayoutCoordinates()
        // When boundsProvider gives null, the node's whole size as a rectangle at the origin is
        // used, or null if the coordinates are no longer attached.
        parent.bringIntoView(coordinates) { boundsProvider() ?: coordinates.takeIf { it.isAttached }?.size?.toSize()?.toRect() }
    }
}

/**
 * The message is formatted only when the check fails, with lenientFormat filling a %s placeholder
 * with j.
 */
fun requireCondition(z: Boolean, str: String, j: Long) {
    if (!z) {
        throw IllegalArgumentException(Strings.lenientFormat(str, j))
    }
}

/**
 * Counts work with content-URI triggers in the new continuation and all its parents, and queries
 * the database only when that count is above zero. The sum of that count and the stored count must
 * not exceed the configured limit.
 */
fun checkContentUriTriggerLimit(workDatabase: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
    // Walks the continuation graph with an explicit stack rather than recursion, popping from the
    // end.
    val arrayDeque = ArrayDeque<WorkContinuationImpl>(listOf(continuation))
    var queueCount = 0
    while (arrayDeque.isNotEmpty()) {
        val current = arrayDeque.removeLast()
        val work = current.work
        queueCount += work.count { it.workSpec.constraints.hasContentUriTriggers() }
        val parents = current.parents
        if (parents != null) {
            arrayDeque.addAll(parents)
        }
    }
    if (queueCount != 0) {
        val workSpecDao = workDatabase.workSpecDao()
        val statement = RoomSQLiteQuery.acquire(
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)", 0)
        val database = workDatabase
        // assertNotSuspendingTransaction checks that the query does not run inside a suspending
        // transaction before the cursor is opened.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        var dbCount = 0
        // The cursor is closed and the statement released in finally, even if reading the count
        // throws; an empty cursor leaves the count at 0.
        try {
            if (cursor.moveToFirst()) {
                dbCount = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            statement.release()
        }
        val limit = configuration.contentUriTriggerWorkersLimit
        // A limit of 8 with 6 stored and 3 being enqueued gives 9 > 8, so the enqueue throws; a
        // total of exactly 8 passes.
        if (dbCount + queueCount > limit) {
            throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $dbCount;\n" +
                    "current enqueue operation count: $queueCount.\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.")
        }
    }
}

/**
 * Valid indexes run from 0 to i2−1, and a negative size throws IllegalArgumentException rather
 * than IndexOutOfBoundsException. Index 3 with size 3 reports "index (3) must be less than size
 * (3)".
 */
fun checkIndex(i: Int, i2: Int) {
    if (i < 0 || i >= i2) {
        val formattedMessage: String
        if (i < 0) {
            formattedMessage = Strings.lenientFormat("%s (%s) must not be negative", "index", i)
        } else if (i2 < 0) {
            throw IllegalArgumentException("negative size: $i2")
        } else {
            formattedMessage = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", i, i2)
        }
        throw IndexOutOfBoundsException(formattedMessage)
    }
}

/**
 * Unlike checkIndex, i equal to i2 passes, so anything from 0 to i2 inclusive is allowed.
 */
fun checkPositionIndex(i: Int, i2: Int) {
    if (i < 0 || i > i2) {
        throw IndexOutOfBoundsException(indexErrorMessage(i, i2, "index"))
    }
}

/**
 * Requires 0 ≤ start ≤ end ≤ size. The message blames the start index first, then the end index,
 * and reports their order only when both are in range: 4, 2, 10 gives "end index (2) must not be
 * less than start index (4)".
 */
fun checkStartEndIndexes(i: Int, i2: Int, i3: Int) {
    if (i < 0 || i2 < i || i2 > i3) {
        val formattedMessage: String
        if (i < 0 || i > i3) {
            formattedMessage = indexErrorMessage(i, i3, "start index")
        } else if (i2 < 0 || i2 > i3) {
            formattedMessage = indexErrorMessage(i2, i3, "end index")
        } else {
            formattedMessage = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", i2, i)
        }
        throw IndexOutOfBoundsException(formattedMessage)
    }
}

/**
 * Computes C(n, k) in Int arithmetic, dividing as it multiplies so intermediate values stay small.
 * Each division is exact, because after multiplying m consecutive integers the product is
 * divisible by m!.
 */
fun binomial(n: Int, k: Int): Int {
    val actualK: Int
    val actualN: Int
    // Uses the smaller of k and n−k as the number of factors, so C(10, 8) is computed as C(10, 2).
    if (n - k > k) {
        actualK = k
        actualN = n - k
    } else {
        actualK = n - k
        actualN = k
    }
    var result = 1
    var i = 1
    val upper = n
    // Trace for C(5, 2): 5 divided by 1 is 5, then 5·4 divided by 2 is 10.
    for (j in upper downTo actualN + 1) {
        result *= j
        if (i <= actualK) {
            result /= i
            i++
        }
    }
    for (m in i..actualK) {
        result /= m
    }
    return result
}

// One-time MAC over the data with a 32-byte key, computed in 26-bit limbs.
fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
    if (key.size != 32) {
        throw IllegalArgumentException("The key length in bytes must be 32.")
    }
    // r is the first 16 key bytes split into five 26-bit limbs; each is read at a byte offset and
    // shifted to its bit position, and the masks clear further bits inside each window.
    val r0 = readUnsignedIntLE(0, key) and 0x3ffffffL
    val r1 = (readUnsignedIntLE(3, key) shr 2) and 0x3ffff03L
    val r2 = (readUnsignedIntLE(6, key) shr 4) and 0x3ffc0ffL
    val r3 = (readUnsignedIntLE(9, key) shr 6) and 0x3f03fffL
    val r4 = (readUnsignedIntLE(12, key) shr 8) and 0xfffffL
    // A carry out of the top limb stands for multiples of 2^130, and the code folds it back in
    // multiplied by 5, so all arithmetic is modulo 2^130 − 5; precomputing 5·r for limbs 1 to 4
    // applies that fold during multiplication.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L
    // Holds 17 bytes, so a full 16-byte chunk can still be followed by the appended 1 byte.
    val block = ByteArray(17)
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var h0 = 0L
    var i = 0
    while (i < data.size) {
        val length = Math.min(16, data.size - i)
        System.arraycopy(data, i, block, 0, length)
        // Appends a 1 byte right after the data and zero-fills the rest, so a final chunk of 3
        // bytes becomes those 3 bytes, then 1, then 13 zeros.
        block[length] = 1
        if (length != 16) {
            block.fill(0, length + 1, 17)
        }
        val d0 = h0 + (readUnsignedIntLE(0, block) and 0x3ffffffL)
        val d1 = h1 + ((readUnsignedIntLE(3, block) shr 2) and 0x3ffffffL)
        val d2 = h2 + ((readUnsignedIntLE(6, block) shr 4) and 0x3ffffffL)
        val d3 = h3 + ((readUnsignedIntLE(9, block) shr 6) and 0x3ffffffL)
        // For a full chunk, the appended 1 at index 16 lands at bit 24 of the top limb, which is
        // bit 128 of the number.
        val d4 = h4 + (((readUnsignedIntLE(12, block) shr 8) and 0x3ffffffL) or (block[16].toLong() shl 24))
        // Schoolbook product of the accumulator and r; terms that wrap past the top limb use the
        // 5-multiplied limbs, and each t carries its excess above 26 bits into the next.
        val t0 = d4 * s1 + (d3 * s2 + (d2 * s3 + (d1 * s4 + d0 * r0)))
        val t1 = d4 * s2 + (d3 * s3 + (d2 * s4 + (d1 * r0 + d0 * r1))) + (t0 shr 26)
        val t2 = d4 * s3 + (d3 * s4 + (d2 * r0 + (d1 * r1 + d0 * r2))) + (t1 shr 26)
        val t3 = d4 * s4 + (d3 * r0 + (d2 * r1 + (d1 * r2 + d0 * r3))) + (t2 shr 26)
        val t4 = d4 * r0 + (d3 * r1 + (d2 * r2 + (d1 * r3 + d0 * r4))) + (t3 shr 26)
        h4 = t4 and 0x3ffffffL
        // The carry out of the top limb is multiplied by 5 and added back into limb 0, and any
        // carry from that goes into limb 1.
        val carry = (t4 shr 26) * 5L + (t0 and 0x3ffffffL)
        i += 16
        h2 = t2 and 0x3ffffffL
        h3 = t3 and 0x3ffffffL
        h0 = carry and 0x3ffffffL
        h1 = (t1 and 0x3ffffffL) + (carry shr 26)
    }
    // Propagates carries through all limbs once more, so each limb is below 2^26 before the final
    // comparison.
    val f2 = h2 + (h1 shr 26)
    val g2 = f2 and 0x3ffffffL
    val f3 = h3 + (f2 shr 26)
    val g3 = f3 and 0x3ffffffL
    val f4 = h4 + (f3 shr 26)
    val g4 = f4 and 0x3ffffffL
    val f0 = (f4 shr 26) * 5L + h0
    val g0 = f0 and 0x3ffffffL
    val g1 = (h1 and 0x3ffffffL) + (f0 shr 26)
    // Computes g + 5 − 2^130; when that is not negative, g was at least 2^130 − 5, and the reduced
    // value m replaces it.
    val m0 = g0 + 5L
    val m1 = g1 + (m0 shr 26)
    val m2 = g2 + (m1 shr 26)
    val m3 = g3 + (m2 shr 26)
    val m4 = g4 + (m3 shr 26) - 67108864L
    // Picks either the reduced or the unreduced value without branching.
    val mask = m4 shr 63
    val inverseMask = mask.inv()
    val o1 = (g1 and mask) or (m1 and 0x3ffffffL and inverseMask)
    val o2 = (g2 and mask) or (m2 and 0x3ffffffL and inverseMask)
    val o3 = (g3 and mask) or (m3 and 0x3ffffffL and inverseMask)
    // Repacks the 130-bit result into four 32-bit words and adds the second 16 key bytes, carrying
    // between words; the carry out of the last word is dropped, so the sum is taken modulo 2^128.
    val w0 = readUnsignedIntLE(16, key) +
            (((g0 and mask) or (m0 and 0x3ffffffL and inverseMask) or (o1 shl 26)) and 0xffffffffL)
    val w1 = readUnsignedIntLE(20, key) + (((o1 shr 6) or (o2 shl 20)) and 0xffffffffL) + (w0 shr 32)
    val w2 = readUnsignedIntLE(24, key) + (((o2 shr 12) or (o3 shl 14)) and 0xffffffffL) + (w1 shr 32)
    val w3 = (readUnsignedIntLE(28, key) +
            (((o3 shr 18) or (((g4 and mask) or (m4 and inverseMask)) shl 8)) and 0xffffffffL) +
            (w2 shr 32)) and 0xffffffffL
    // The 16-byte tag holds the four words, each little-endian.
    val tag = ByteArray(16)
    writeUnsignedIntLE(tag, w0 and 0xffffffffL, 0)
    writeUnsignedIntLE(tag, w1 and 0xffffffffL, 4)
    writeUnsignedIntLE(tag, w2 and 0xffffffffL, 8)
    writeUnsignedIntLE(tag, w3, 12)
    return tag
}

// Shifts the 16-byte block left by one bit, reducing with 0x87 when the top bit was set.
fun doubleBlock(value: ByteArray): ByteArray {
    // Any input that is not exactly 16 bytes throws IllegalArgumentException.
    if (value.size != 16) {
        throw IllegalArgumentException("value must be a block.")
    }
    val result = ByteArray(16)
    for (i in 0 until 16) {
        // Each byte takes its own bits shifted left by one, plus the top bit of the following byte
        // as its new bit 0; the last byte has no following byte and gets no such bit.
        val shifted = ((value[i].toInt() shl 1) and 0xfe).toByte()
        result[i] = shifted
        if (i < 15) {
            result[i] = (((value[i + 1].toInt() shr 7) and 1).toByte().toInt() or shifted.toInt()).toByte()
        }
    }
    val last = result[15]
    // value[0] shifted right by 7 is 0 or all ones after sign extension, so the mask yields 0 or
    // 0x87 and the reduction applies only when the block's top bit was set. A block of 0x80
    // followed by 15 zeros gives 15 zero bytes, then 0x87.
    result[15] = (((value[0].toInt() shr 7) and 0x87).toByte().toInt() xor last.toInt()).toByte()
    return result
}

fun isEqualLong(j: Long, j2: Long): Boolean {
    return j == j2
}
