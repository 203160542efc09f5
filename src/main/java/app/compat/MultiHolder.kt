/*
 * Holds three untyped slots whose meaning depends on which constructor or caller filled them, and
 * serves many unrelated roles by casting those slots: a styled-attribute reader, an emoji-sequence
 * matcher, a bit-matrix sampler, a router of layout nodes into three node sets, per-thread value
 * storage, a cached locale list, a draw-parameter accessor, a subtitle-transcoding extractor
 * output, a network-state reporter, an AES-GCM key builder and a proto encoder. Each method works
 * only on an instance whose slots hold the types it casts to; otherwise it throws
 * ClassCastException or NullPointerException. The constructors fix that state: for example, the
 * Int constructor picks a role by code, and the Context/TypedArray constructor backs every
 * resource getter and release(). Some roles keep mutable state across calls, such as the locale
 * cache, the per-thread map and the lazily created TypedValue, so their methods must be called on
 * the same instance.
 */
package app.compat

import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.LocaleList
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Size
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.d1_2
import androidx.lifecycle.Lifecycle
import com.google.crypto.tink.util.Bytes
import callbacks.SystemCallbacks
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.SurfaceOutput
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.collection.MutableScatterMap
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import app.startup2.PreselectedLocale
import com.google.firebase.encoders.EncodingException
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import com.google.zxing.common.BitMatrix
import drawscope.DrawScopeImpl
import emoji.DefaultGlyphChecker
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.EmojiProcessCallback
import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.text.EmojiCompat.GlyphChecker
import emoji.ProcessorStateMachine
import emojimetadata.MetadataRepo
import com.google.firebase.encoders.ObjectEncoder
import executors.HandlerScheduledFuture
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.core.content.res.ResourcesCompat
import functions.ScopeBlock
import futures.CallbackListener
import androidx.camera.core.impl.utils.futures.Futures
import androidx.compose.ui.graphics.Canvas
import interaction.ScopeTarget
import interaction.ScopedBlockLambda
import interactionapi.ScopedRunner
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import layout.InvalidationType
import layout.LayoutNode
import layout.NodeTreeSet
import listeners.AnimatorCallbacks
import coil.ImageLoader
import androidx.compose.ui.text.intl.LocaleList as LocaleListWrapper
import androidx.compose.ui.text.intl.Locale
import localeprovider.LocaleSource
import localesettings.LocaleOption
import network.NetworkObserver
import nodes.NodeSet
import androidx.camera.core.processing.util.OutConfig
import protoencoding.ProtoEncoderContext
import androidx.appcompat.content.res.AppCompatResources
import scopes.ScopeBuilders
import com.google.crypto.tink.util.SecretBytes
import snapshot.MainThread
import snapshot.ThreadIds
import snapshot.ThreadMap
import stateanim.AnimatorTuple
import androidx.media3.extractor.text.SubtitleParser
import subtitle.TranscodingTrackOutput
import support.LinkCallback
import support.OutputPrefixes
import surface.LinkSurfaceFunction
import surface.consumerLinked
import surface.settableSurface
import surface.surfaceFuture
import androidx.camera.core.processing.SurfaceEdge
import sync.SyncToken
import tint.DrawableManager
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import util.CompatUtils

/**
 * The four interfaces are implemented side by side, and each override reads the slots as its own
 * role requires, so an instance serves only the interface matching how it was built.
 */
class MultiHolder : ScopedRunner, CallbackToFutureAdapter.Resolver<Any?>, NetworkObserver, ExtractorOutput {
    /**
     * slotA, slotE and slotF carry no fixed type; every reader casts them, so the constructor or
     * caller that filled them decides which methods can be used.
     */
    @JvmField
    var slotA: Any? = null
    @JvmField
    var slotE: Any? = null
    @JvmField
    var slotF: Any? = null

    companion object {
        @JvmField
        var sharedInstance: MultiHolder? = null

        /**
         * The holder keeps both the Context and the TypedArray (default style resource 0);
         * release() must be called after the reads to recycle the array.
         */
        @JvmStatic
        fun fromStyledAttributes(
            context: Context,
            attrs: AttributeSet?,
            attrsResId: IntArray,
            styleResId: Int
        ): MultiHolder {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, attrsResId, styleResId, 0)
            return MultiHolder(context, typedArray)
        }

        /**
         * Deletes a whole EmojiSpan with one key press and returns true only when it deleted one.
         * A modifier key, a missing selection or a range selection returns false and leaves the
         * text as it is.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, movementMetaState: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
            val cursorStart: Int = Selection.getSelectionStart(editable)
            val cursorEnd: Int = Selection.getSelectionEnd(editable)
            // Selection reports -1 when there is no selection, and a non-collapsed range is not
            // handled here.
            if (cursorStart == -1 || cursorEnd == -1 || cursorStart != cursorEnd) return false
            val spans: Array<out EmojiSpan>? = editable.getSpans(cursorStart, cursorEnd, EmojiSpan::class.java)
            if (!spans.isNullOrEmpty()) {
                val count: Int = spans.size
                var i: Int = 0
                while (i < count) {
                    val span: EmojiSpan = spans[i]
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    // With the flag set, a span that starts at the cursor is deleted; without it,
                    // a span that ends at the cursor is. For example, a span over 1..3 with the
                    // cursor at 3 and the flag false deletes 1..3.
                    val shouldDeleteOnStart: Boolean = movementMetaState && spanStart == cursorStart
                    val shouldDeleteOnEnd: Boolean = !movementMetaState && spanEnd == cursorStart
                    // A cursor strictly inside a span, such as 2 in a span over 1..3, deletes it
                    // whatever the flag is.
                    val isInsideSpan: Boolean = cursorStart > spanStart && cursorStart < spanEnd
                    if (shouldDeleteOnStart || shouldDeleteOnEnd || isInsideSpan) {
                        // Only the first matching span is removed before returning, so any later
                        // overlapping spans stay.
                        editable.delete(spanStart, spanEnd)
                        return true
                    }
                    i++
                }
            }
            return false
        }

        /**
         * Expects slotA to hold a ConnectivityManager and slotE a SystemCallbacks. The result is
         * online if any network has internet capability, where the network that changed is judged
         * by the isAvailable flag it reported rather than by querying its capabilities.
         */
        @JvmStatic
        fun onNetworkAvailabilityChanged(holder: MultiHolder, network: Network, isAvailable: Boolean) {
            val cm: ConnectivityManager = holder.slotA as ConnectivityManager
            val availableNow: Boolean = run {
                cm.allNetworks.any { net ->
                    val isUp: Boolean = if (net == network) isAvailable else {
                        cm.getNetworkCapabilities(net)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    }
                    isUp
                }
            }
            val shared: SystemCallbacks = holder.slotE as SystemCallbacks
            // When the owner reference no longer yields an ImageLoader, the callbacks are shut
            // down instead of being updated.
            val localRef: ImageLoader? = shared.ownerRef.get() as ImageLoader?
            localRef?.let {
                shared.online = availableNow
            } ?: shared.shutdown()
        }
    }

    /** Returns true if any of the three node sets holds an entry. */
    fun hasPendingEntries(): Boolean {
        // Expects the three NodeSets that the Int constructor creates for code 24, the same sets
        // that routeByType fills.
        val offline = (slotA as NodeSet).items as NodeTreeSet
        val failed = (slotF as NodeSet).items as NodeTreeSet
        val downloads = (slotE as NodeSet).items as NodeTreeSet
        return !(offline.isEmpty() && failed.isEmpty() && downloads.isEmpty())
    }

    fun scheduleRunnable(r: Lifecycle.Event) {
        (slotF as d1_2?)?.run()
        val impl = d1_2(slotA as LifecycleRegistry, r)
        slotF = impl
        (slotE as Handler).postAtFrontOfQueue(impl)
    }

    constructor(o1: Any?, o2: Any?, o3: Any?) {
        // The order differs from the four-argument overload: o1 goes to slotF, then o2 to slotA
        // and o3 to slotE.
        slotF = o1
        slotA = o2
        slotE = o3
    }

    /**
     * The Boolean only selects this overload, and the three objects fill slotA, slotE and slotF in
     * that order.
     */
    constructor(z1: Boolean, o1: Any?, o2: Any?, o3: Any?) {
        slotA = o1
        slotE = o2
        slotF = o3
    }

    /**
     * invoke() compares against the language code stored in slotE and the country code stored in
     * slotF.
     */
    constructor(locale: AppLocale, a2: LocaleSource) {
        slotA = a2
        slotE = locale.language.code
        slotF = locale.country.code
    }

    constructor(a2: ExtractorOutput, e: SubtitleParser.Factory) {
        slotA = a2
        slotE = e
        // track() fills this SparseArray lazily with one transcoding wrapper per track id.
        slotF = SparseArray<TranscodingTrackOutput>()
    }

    /**
     * slotF starts null here, and getTypeface creates a TypedValue in it on first use.
     */
    constructor(a2: Context, e: TypedArray) {
        slotA = a2
        slotE = e
    }

    /**
     * The code picks the role: 6 backs addAnimator, 13 the lock for getLocaleList, 16 three weak
     * maps, 21 the per-thread storage, 24 the node sets for routeByType and hasMatch; any other
     * code gets a MutableScatterMap in slotA.
     */
    constructor(i1: Int) {
        when (i1) {
            6 -> {
                slotA = ArrayList<AnimatorTuple>()
                slotE = null
                slotF = AnimatorCallbacks(this, 1)
            }
            13 -> {
                // slotA and slotE stay null until the first getLocaleList call fills the cache.
                slotF = SyncToken(25)
            }
            16 -> {
                slotA = WeakHashMap<Any, Any>()
                slotE = WeakHashMap<Any, Any>()
                slotF = WeakHashMap<Any, Any>()
            }
            21 -> {
                slotA = AtomicReference(ThreadIds.EMPTY)
                // A plain object that serves only as the lock for writes made off the main thread
                // in setThreadValue.
                slotE = Any()
            }
            24 -> {
                slotA = NodeSet(27, 0.toByte())
                slotE = NodeSet(27, 0.toByte())
                slotF = NodeSet(27, 0.toByte())
            }
            else -> {
                slotA = MutableScatterMap<Any, Any>()
            }
        }
    }

    /**
     * All slots stay null; callers such as build() or encode() expect them to be assigned directly
     * before use.
     */
    constructor() {}

    /**
     * Walks the code points from start to end through the emoji trie of the MetadataRepo in slotE
     * and reports each complete emoji to the callback. It stops once maxEmojiCount emojis are
     * reported or the callback returns false, then returns callback.getResult(). start must be a
     * valid index, because the first code point is read before end is checked.
     */
    fun matchEmojiSequence(
        sequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        ignoreRedundant: Boolean,
        callback: EmojiProcessCallback
    ): Any? {
        val tracker = ProcessorStateMachine((slotE as MetadataRepo).rootNode as EmojiNode)
        var skipCount: Int = start
        var cp: Int = Character.codePointAt(sequence, skipCount)
        var iterations: Int = 0
        var qualifies: Boolean = true
        var emojiStart: Int
        mainLoop@ while (true) {
            // Each pass of mainLoop marks where the next candidate emoji begins.
            emojiStart = skipCount
            while (skipCount < end && iterations < maxEmojiCount && qualifies) {
                val curr: EmojiNode? = tracker.currentNode.children?.get(cp) as EmojiNode?
                // 1: no match, 2: sequence continues, 3: a complete emoji ends here
                val state: Int
                // Outside a sequence, a child node starts one at depth 1; with no child the result
                // is no match.
                if (tracker.state != 2) {
                    if (curr == null) {
                        tracker.reset()
                        state = 1
                    } else {
                        tracker.state = 2
                        tracker.currentNode = curr
                        tracker.currentDepth = 1
                        state = 2
                    }
                } else if (curr != null) {
                    tracker.currentNode = curr
                    tracker.currentDepth++
                    state = 2
                } else if (cp == 65038) {
                    tracker.reset()
                    state = 1
                } else if (cp != 65039) {
                    // A code point that cannot extend the sequence closes it: the node reached so
                    // far is an emoji only if it has metadata, and at depth 1 it must also prefer
                    // emoji presentation.
                    val node: EmojiNode = tracker.currentNode
                    if (node.metadata != null) {
                        if (tracker.currentDepth == 1) {
                            if (!tracker.prefersEmojiPresentation()) {
                                tracker.reset()
                                state = 1
                            } else {
                                // State 3 does not consume cp, so the next pass starts exactly at
                                // the code point that ended the emoji.
                                tracker.flushNode = tracker.currentNode
                                tracker.reset()
                                state = 3
                            }
                        } else {
                            tracker.flushNode = node
                            tracker.reset()
                            state = 3
                        }
                    } else {
                        tracker.reset()
                        state = 1
                    }
                } else {
                    state = 2
                }
                tracker.lastCodepoint = cp
                when (state) {
                    1 -> {
                        // After no match, the scan restarts one code point past emojiStart, not
                        // past skipCount. If three code points matched and then failed, only the
                        // first is skipped and the other two are rescanned.
                        skipCount = Character.charCount(Character.codePointAt(sequence, emojiStart)) + emojiStart
                        if (skipCount < end) {
                            cp = Character.codePointAt(sequence, skipCount)
                        }
                        continue@mainLoop
                    }
                    2 -> {
                        skipCount += Character.charCount(cp)
                        if (skipCount < end) {
                            cp = Character.codePointAt(sequence, skipCount)
                        }
                    }
                    3 -> {
                        // An emoji that the font already draws is skipped unless ignoreRedundant
                        // is set. Skipped emojis do not count toward maxEmojiCount.
                        if (!ignoreRedundant && hasGlyph(sequence, emojiStart, skipCount, tracker.flushNode.metadata)) {
                            continue@mainLoop
                        }
                        qualifies = callback.handleEmoji(sequence, emojiStart, skipCount, tracker.flushNode.metadata)
                        iterations++
                        continue@mainLoop
                    }
                }
            }
            // When the input ends inside a sequence, the open node is flushed under the same rules
            // as state 3, provided the limit and the callback still allow it.
            if (tracker.state == 2 && tracker.currentNode.metadata != null
                && (tracker.currentDepth > 1 || tracker.prefersEmojiPresentation())
                && iterations < maxEmojiCount && qualifies
                && (ignoreRedundant || !hasGlyph(sequence, emojiStart, skipCount, tracker.currentNode.metadata))
            ) {
                callback.handleEmoji(sequence, emojiStart, skipCount, tracker.currentNode.metadata)
            }
            // Reached only once, because every other path inside the loop continues mainLoop.
            return callback.getResult()
        }
    }

    /**
     * Marks the cell in the slotE matrix and returns the bit at the same place in the slotA
     * matrix.
     */
    fun testCell(x: Int, y: Int, width: Int, height: Int): Boolean {
        var px: Int = x
        var py: Int = y
        // Negative coordinates wrap around to the opposite edge with a shift.
        if (px < 0) {
            px += width
            // With width 21 and px -1, px becomes 20 and py moves by 4 - (25 and 7) = 3.
            py += 4 - (width + 4 and 7)
        }
        if (py < 0) {
            py += height
            px += 4 - (height + 4 and 7)
        }
        (slotE as BitMatrix).set(py, px)
        return (slotA as BitMatrix).get(py, px)
    }

    /**
     * Packs eight testCell() results into one value, the first sample
     * ending up in the highest bit.
     */
    fun neighborMask(x: Int, y: Int, width: Int, height: Int): Int {
        var mask: Int = 0
        // If only the first sample is set the mask is 128; if only the last one, testCell(x, y),
        // is set it is 1.
        mask = mask or if (testCell(x - 2, y - 2, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x - 2, y - 1, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x - 1, y - 2, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x - 1, y - 1, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x - 1, y, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x, y - 2, width, height)) 1 else 0
        mask = (mask shl 1) or if (testCell(x, y - 1, width, height)) 1 else 0
        return (mask shl 1) or if (testCell(x, y, width, height)) 1 else 0
    }

    /**
     * True only for nodes with a lookaheadRoot that appear in the slotA or slotE node set; slotF
     * is not consulted.
     */
    fun hasMatch(h: LayoutNode): Boolean {
        val isTracked: Boolean = h.lookaheadRoot != null
        val onHardware: Boolean = ((slotA as NodeSet).items as NodeTreeSet).contains(h)
        val onNetwork: Boolean = ((slotE as NodeSet).items as NodeTreeSet).contains(h)
        return isTracked && (onHardware || onNetwork)
    }

    fun release() {
        (slotE as TypedArray).recycle()
    }

    /**
     * The main thread writes slotF directly without locking. Other threads, under the lock in
     * slotE, either overwrite their entry in the current ThreadMap or publish a new map built with
     * newWith through the AtomicReference.
     */
    fun setThreadValue(f1: Any?) {
        val id = ThreadIds.currentThreadId()
        if (id == MainThread.id) {
            slotF = f1
            return
        }
        // Only writers take this lock; getThreadValue reads whatever map the reference holds at
        // that moment.
        val lock = slotE!!
        synchronized(lock) {
            val state = (slotA as AtomicReference<*>).get() as ThreadMap
            val idx = state.find(id)
            if (idx >= 0) {
                state.values[idx] = f1
            } else {
                (slotA as AtomicReference<ThreadMap>).set(state.newWith(id, f1))
            }
        }
    }

    /**
     * These draw accessors all require slotF to hold a DrawScopeImpl and change its shared
     * drawParams in place.
     */
    fun setCurrentConfig(c2: Canvas) {
        (slotF as DrawScopeImpl).drawParams.canvas = c2
    }

    fun setCallback(a2: Density) {
        (slotF as DrawScopeImpl).drawParams.density = a2
    }

    fun setPolicy(b: LayoutDirection) {
        (slotF as DrawScopeImpl).drawParams.layoutDirection = b
    }

    /**
     * The Long is stored unchanged as drawParams.size, and getTimeoutValue returns it unchanged.
     */
    fun setTimeout(d: Long) {
        (slotF as DrawScopeImpl).drawParams.size = d
    }

    /**
     * seekMap and endTracks forward directly to the wrapped output; only track() adds behavior.
     */
    override fun seekMap(z: SeekMap) {
        (slotA as ExtractorOutput).seekMap(z)
    }

    /**
     * Runs the event inside a ScopedBlockLambda bound to this holder. A suspension marker is
     * passed up so the caller suspends; otherwise the result is Unit, whatever the block produced.
     */
    override fun runScoped(r: ScopeTarget, event: ScopeBlock, continuation: Continuation<in Unit>): Any? {
        val result = ScopeBuilders.runInScope(ScopedBlockLambda(this, r, event, null), continuation)
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }

    fun getConfig(): Canvas {
        return (slotF as DrawScopeImpl).drawParams.canvas
    }

    fun getColorStateList(i1: Int): ColorStateList? {
        val typedArray = slotE as TypedArray
        // A value that is absent or has no resource id is read straight from the TypedArray. The
        // AppCompatResources lookup is used only for real resource ids, with the TypedArray as
        // fallback when it returns null.
        if (!typedArray.hasValue(i1)) return typedArray.getColorStateList(i1)
        // A getResourceId result of 0 means the value is not a resource reference, such as an
        // inline color.
        val result: Int = typedArray.getResourceId(i1, 0)
        if (result == 0) return typedArray.getColorStateList(i1)
        val contextRef: Context = slotA as Context
        val l0Result: ColorStateList? = AppCompatResources.getColorStateList(contextRef, result)
        return if (l0Result != null) l0Result else typedArray.getColorStateList(i1)
    }

    /**
     * Caches the converted list keyed on the identity of the platform LocaleList, and rebuilds it
     * only when LocaleList.getDefault() returns a different object. The SyncToken from the Int
     * constructor with code 13 guards both slotA and slotE.
     */
    fun getLocaleList(): LocaleListWrapper {
        val platformList: LocaleList = LocaleList.getDefault()
        val lock = slotF as SyncToken
        synchronized(lock) {
            val hit: LocaleListWrapper? = slotE as LocaleListWrapper?
            if (hit == null || platformList !== slotA as LocaleList?) {
                val platformListSize: Int = platformList.size()
                val androidLocaleList: MutableList<Locale> = ArrayList<Locale>(platformListSize)
                var idx: Int = 0
                while (idx < platformListSize) {
                    // Each platform locale is carried over through its language tag, so list order
                    // is preserved.
                    androidLocaleList.add(Locale(platformList.get(idx).toLanguageTag()))
                    idx++
                }
                val wrapper = LocaleListWrapper(androidLocaleList)
                slotA = platformList
                slotE = wrapper
                return wrapper
            }
            return hit
        }
    }

    fun getCallback(): Density {
        return (slotF as DrawScopeImpl).drawParams.density
    }

    /**
     * Requires the ConnectivityManager in slotA and the registered NetworkCallback in slotF.
     */
    override fun shutdown() {
        (slotA as ConnectivityManager).unregisterNetworkCallback(slotF as ConnectivityManager.NetworkCallback)
    }

    /**
     * Resource references are loaded through CompatUtils.loadDrawable with the stored Context; any
     * other value is read from the TypedArray.
     */
    fun getDrawable(i1: Int): Drawable? {
        val typedArray = slotE as TypedArray
        if (!typedArray.hasValue(i1)) return typedArray.getDrawable(i1)
        val id: Int = typedArray.getResourceId(i1, 0)
        if (id == 0) return typedArray.getDrawable(i1)
        val contextRef: Context = slotA as Context
        return CompatUtils.loadDrawable(contextRef, id)
    }

    /**
     * Unlike getDrawable, an absent value or one without a resource id returns null. Lookups go
     * through the shared DrawableManager while holding a lock on it.
     */
    fun getCachedDrawable(i1: Int): Drawable? {
        val typedArray = slotE as TypedArray
        if (!typedArray.hasValue(i1)) return null
        val result: Int = typedArray.getResourceId(i1, 0)
        if (result == 0) return null
        val resources = DrawableManager.get()
        val ctx = slotA as Context
        synchronized(resources) {
            return resources.resourceManager.getDrawable(ctx, result, true)
        }
    }

    /**
     * Returns null when the attribute has no resource id or the Context is restricted. i2 and the
     * callback are passed to ResourcesCompat.getFont, and one TypedValue in slotF is reused across
     * calls.
     */
    fun getTypeface(i1: Int, i2: Int, p0: FontCallback): Typeface? {
        val typedArray = slotE as TypedArray
        val result: Int = typedArray.getResourceId(i1, 0)
        if (result == 0) return null
        if ((slotF as TypedValue?) == null) {
            slotF = TypedValue()
        }
        val contextRef = slotA as Context
        return if (contextRef.isRestricted) null else ResourcesCompat.getFont(contextRef, result, slotF as TypedValue, i2, p0)
    }

    fun getPolicy(): LayoutDirection {
        return (slotF as DrawScopeImpl).drawParams.layoutDirection
    }

    fun getTimeoutValue(): Long {
        return (slotF as DrawScopeImpl).drawParams.size
    }

    /** Returns true if the glyph handled by the given wrapper is present in this font. */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, wrapper: EmojiMetadata): Boolean {
        // The low two bits of cacheFlags cache the answer: 0 means unchecked, 1 missing, 2
        // present, while bit 4 is kept. Flags of 4 with the glyph present become 6.
        if ((wrapper.cacheFlags and 3) == 0) {
            val provider = slotF as GlyphChecker
            val metadata = wrapper.metadataItem()
            val offset: Int = metadata.a(8)
            if (offset != 0) (metadata.g as ByteBuffer).getShort(offset + metadata.a)
            (provider as DefaultGlyphChecker).let { c ->
                val cache = DefaultGlyphChecker.builderCache
                if (cache.get() == null) {
                    cache.set(StringBuilder())
                }
                val builder = cache.get() as StringBuilder
                // The cached builder is cleared and filled with the chars from start until end, so
                // it holds the whole emoji sequence passed to paint.hasGlyph.
                builder.setLength(0)
                var pos: Int = start
                while (pos < end) {
                    builder.append(sequence[pos])
                    pos++
                }
                val exists: Boolean = c.paint.hasGlyph(builder.toString())
                val kept: Int = wrapper.cacheFlags and 4
                wrapper.cacheFlags = if (exists) kept or 2 else kept or 1
            }
        }
        return (wrapper.cacheFlags and 3) == 2
    }

    /**
     * The tenant preselection of the holder built from an AppLocale: the first country whose code
     * is the stored country code (slotF), with its language of the stored language code (slotE).
     * Only that first country is checked, so null comes back when it lacks the language or no
     * country matches.
     */
    internal suspend operator fun invoke(countries: List<DisplayCountry>): PreselectedLocale? {
        for (displayCountry in countries) {
            if (displayCountry.code == slotF as String) {
                return displayCountry.languages.firstOrNull { it.code == slotE as String }?.let { PreselectedLocale(displayCountry, it) }
            }
        }
        return null
    }

    fun containsLocale(locale: AppLocale): Boolean {
        // Matches the language by identity, not equality. Only the first option with that language
        // counts, and an empty list or a miss gives false.
        return (slotA as List<LocaleOption>).firstOrNull {
            it.language === locale.language
        }?.enabled == true
    }

    /**
     * Adds the node to sets chosen by the type. OFFLINE goes to slotA and slotF; DOWNLOAD goes to
     * slotE and slotF. The two *_OR_FAILED types pick slotF when the node has a lookaheadRoot,
     * else slotA or slotE.
     */
    fun routeByType(h: LayoutNode, v: InvalidationType) {
        val offline = slotA as NodeSet
        val downloads = slotE as NodeSet
        val failed = slotF as NodeSet
        when (v) {
            InvalidationType.OFFLINE -> {
                offline.add(h)
                failed.add(h)
            }
            InvalidationType.DOWNLOAD -> {
                downloads.add(h)
                failed.add(h)
            }
            InvalidationType.OFFLINE_OR_FAILED -> {
                if (h.lookaheadRoot != null) failed.add(h) else offline.add(h)
            }
            InvalidationType.DOWNLOAD_OR_FAILED -> {
                if (h.lookaheadRoot != null) failed.add(h) else downloads.add(h)
            }
        }
    }

    /**
     * Builds the camera input info from the source edge's resolution and the output config's crop
     * rect, rotation degrees and mirroring flag. The camera in slotE is passed only when the
     * source has a camera transform. The consumer's surface is then linked asynchronously on the
     * main thread.
     */
    fun linkConsumer(l: SurfaceEdge, entry: Map.Entry<OutConfig, SurfaceEdge>) {
        val consumer: SurfaceEdge = entry.value
        val resolution: Size = l.streamSpec.resolution
        val sessionRect: Rect = entry.key.cropRect
        val node: CameraInternal? = if (l.hasCameraTransform()) slotE as CameraInternal? else null
        val snapWidth: Int = entry.key.rotationDegrees
        val snapHeight: Boolean = entry.key.isMirroring
        val inputConfig = SurfaceOutput.CameraInputInfo.of(resolution, sessionRect, node, snapWidth, snapHeight)
        val result: Int = entry.key.format
        // Must be called on the main thread. A closed or already linked consumer makes the checks
        // below throw IllegalStateException.
        CompatUtils.checkMainThread()
        Preconditions.checkState(!consumer.isClosed, "Edge is already closed.")
        Preconditions.checkState(!consumer.consumerLinked, "Consumer can only be linked once.")
        // The flag is set before the asynchronous link starts, so a second call fails at once even
        // while the surface future is still pending.
        consumer.consumerLinked = true
        val surface = consumer.settableSurface
        val linked = Futures.transformAsync(
            surface.surfaceFuture(),
            LinkSurfaceFunction(consumer, surface, result, inputConfig, null),
            CameraXExecutors.mainThreadExecutor()
        )
        val callback = LinkCallback(this, 12, consumer)
        val executor = CameraXExecutors.mainThreadExecutor()
        // The outcome of the link is delivered to a LinkCallback built with this holder and the
        // consumer, on the main thread.
        linked.addListener(CallbackListener(linked, 0, callback), executor)
    }

    /**
     * Requires the Int constructor with code 6: the shared AnimatorCallbacks in slotF listens to
     * every added animator, and slotA keeps each animator with its int array.
     */
    fun addAnimator(ints: IntArray, animator: ValueAnimator) {
        val record = AnimatorTuple(ints, animator)
        val callback = slotF as AnimatorCallbacks
        animator.addListener(callback)
        val list = slotA as ArrayList<AnimatorTuple>
        list.add(record)
    }

    /**
     * Registers a cancellation listener on a direct executor and hands the completer to the
     * HandlerScheduledFuture in slotF. The returned string names the future and is used for its
     * debug description.
     */
    override fun attachCompleter(h: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val m = androidx.fragment.app.o_2(this, 9)
        val executor = CameraXExecutors.directExecutor()
        h.addCancellationListener(m, executor)
        (slotF as HandlerScheduledFuture).completerRef.set(h)
        return "HandlerScheduledFuture-" + (slotE as Callable<*>).toString()
    }

    /**
     * The main thread reads slotF. Other threads look up their id in the current ThreadMap, and a
     * missing entry returns null, the same as a stored null.
     */
    fun getThreadValue(): Any? {
        val key = ThreadIds.currentThreadId()
        if (key == MainThread.id) return slotF
        val bundle = (slotA as AtomicReference<*>).get() as ThreadMap
        val idx = bundle.find(key)
        if (idx >= 0) return bundle.values[idx]
        return null
    }

    /**
     * Tracks of type other than 3 come straight from the wrapped output. Type 3 tracks are wrapped
     * for transcoding once per id and cached, so repeated calls with one id return the same
     * wrapper and call base.track only once.
     */
    override fun track(i1: Int, i2: Int): TrackOutput {
        val recheck = slotF as SparseArray<TranscodingTrackOutput>
        val base = slotA as ExtractorOutput
        if (i2 != 3) return base.track(i1, i2)
        val existing: TranscodingTrackOutput? = recheck.get(i1)
        if (existing != null) return existing
        val next = TranscodingTrackOutput(base.track(i1, i2), slotE as SubtitleParser.Factory)
        recheck.put(i1, next)
        return next
    }

    override fun endTracks() {
        (slotA as ExtractorOutput).endTracks()
    }

    /**
     * True if any network reports internet capability; with no networks it returns false.
     */
    override fun isOnline(): Boolean {
        val cm = slotA as ConnectivityManager
        return cm.allNetworks.any { net ->
            if (cm.getNetworkCapabilities(net)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                return@any true
            }
            false
        }
    }

    /**
     * Needs parameters in slotA, key bytes in slotE and an optional Int ID in slotF. Each mismatch
     * throws GeneralSecurityException. For example, TINK-variant parameters with a null ID fail
     * the ID-requirement check.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): AesGcmKey {
        val params = slotA as AesGcmParameters?
        val keyBytes = slotE as SecretBytes?
        if (params == null || keyBytes == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        // The key material must be exactly as long as the key size the parameters declare.
        if (params.keySizeBytes != keyBytes.size()) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (params.hasIdRequirement() && (slotF as Int?) == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(slotA as AesGcmParameters).hasIdRequirement() && (slotF as Int?) != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val idRequirement = slotF as Int?
        val idPrefix: Bytes = when ((slotA as AesGcmParameters).variant) {
            AesGcmParameters.Variant.NO_PREFIX -> OutputPrefixes.EMPTY
            AesGcmParameters.Variant.TINK -> OutputPrefixes.tinkPrefix(idRequirement)
            AesGcmParameters.Variant.CRUNCHY -> OutputPrefixes.legacyPrefix(idRequirement)
            else -> throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (slotA as AesGcmParameters).variant)
        }
        return AesGcmKey.builder().setParameters(slotA as AesGcmParameters).setKeyBytes(slotE as SecretBytes).setIdRequirement(idRequirement).build()
    }

    /**
     * Looks up the encoder for the exact runtime class of o1, so an encoder registered only for a
     * supertype is not found and an EncodingException is thrown. The context also receives the
     * slotE map and the slotF encoder.
     */
    @Throws(IOException::class)
    fun encode(
        o1: Any,
        stream: ByteArrayOutputStream
    ) {
        val objectEncoders = slotA as HashMap<Class<*>, ObjectEncoder<*>>
        val context = ProtoEncoderContext(
            stream,
            objectEncoders,
            slotE as HashMap<Class<*>, *>,
            slotF as ObjectEncoder<*>
        )
        val handler = objectEncoders[o1.javaClass] as ObjectEncoder<Any>?
            ?: throw EncodingException("No encoder for " + o1.javaClass.toString())
        handler.encode(o1, context)
    }
}
