/*
 * Packs many small callbacks into one Function1 class. Each instance holds two captured values and
 * a case number, and invoke casts those values and its argument to the types that case expects
 * before running the matching body. Most bodies draw, place, forward gesture deltas, write state
 * or fill accessibility properties, then return Unit. A few build and return further objects, such
 * as a DisposeCallback, a new state holder or a font load result. Case 25 creates a case 26
 * instance of this same class to draw the outline it has just built.
 */
package app.coroutine

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.action.InvokingLambda
import app.animation.AnimatedState
import app.animation.AnimatedValue
import app.arch.ValueMapper
import app.bridge.BridgeAdapter
import app.collection.TrackedSet
import app.components.ColorSource
import app.components.HintController
import app.components.OutlineNode
import app.components.SheetController
import app.components.SheetScale
import app.components.ZoomableHost
import app.drawcache.DrawCache
import app.drawing.DrawArea
import app.effect.DisposeCallback
import app.focus.FocusChange
import app.geometry.OffsetMath
import app.geometry.PackedOffset
import app.gesture.Axis
import app.gesture.DeltaAccumulator
import app.gesture.DragConfig
import app.gesture.DragDelta
import app.gesture.DragHandle
import app.gesture.DragNode
import app.gesture.RequestEntry
import app.gesture.ScrollHandle
import app.gesture.ScrollNode
import app.graphics.ColorValue
import app.graphics.LayerScope
import app.graphics.OutlineFactory
import app.graphics.PaintBrush
import app.graphics.PathOutline
import app.graphics.ShapeOutline
import app.graphics.ShapePath
import app.graphics.SolidBrush
import app.interaction.InteractionEmitter
import app.interaction.InteractionEvent
import app.locale.Country
import app.locale.Language
import app.measure.MeasuredItem
import app.measure.PlacementArea
import app.node.ContentDrawArea
import app.queue.RequestQueue
import app.render.WrappedDrawLambda
import app.saveable.StateHolderStore
import app.saveable.StateRegistry
import app.semantics.AccessibilityKeys
import app.semantics.AccessibilityProperties
import app.semantics.ActionEntry
import app.semantics.ActionKeys
import app.synthesis.SynthesisHelper
import app.text.TypefaceRequestCache
import app.typeface.TypefaceFactory
import app.ui.fonts.AsyncFontTask
import app.ui.fonts.CachedTypeface
import app.ui.fonts.DefaultFontFamily
import app.ui.fonts.FontCacheKey
import app.ui.fonts.FontEntry
import app.ui.fonts.FontListFamily
import app.ui.fonts.FontLoadPending
import app.ui.fonts.FontLoadResult
import app.ui.fonts.FontLoadSuccess
import app.ui.fonts.FontRequest
import app.ui.fonts.FontResolver
import app.ui.fonts.GenericFontFamily
import app.ui.fonts.TextWeight
import app.unit.PixelOffset
import com.talsarex.base.locale.AppLocale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The meaning of first and second depends entirely on caseId, so a wrong pairing only shows up as
 * a ClassCastException inside invoke. Callers must construct each instance with the exact types
 * its case casts to.
 */
class DispatchingLambda(
    @JvmField val first: Any?,
    @JvmField val caseId: Int,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds a case 24 instance. The scale state becomes first and the target offset state becomes
     * second. The host parameter is not stored.
     */
    constructor(host: ZoomableHost, scale: AnimatedState, scaledOffset: MutableState<*>) : this(scale, 24, scaledOffset)

    /**
     * Picks the body by caseId. Any caseId outside 0..28 falls through to the guarded action in
     * the else branch. The return value is Unit except in cases 7, 8, 9, 25 and 27, which return
     * what their last expression yields.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> { val path = first as ShapePath; val brush = second as PaintBrush
                val scope = arg as ContentDrawArea
                // Content is drawn before the path, so the path is painted on top of it.
                scope.drawContent()
                DrawArea.drawPath(scope, path, brush, 0.0f, null, 60)
                Unit
            }
            1 -> { val outline = first as PathOutline; val brush = second as PaintBrush
                val scope = arg as ContentDrawArea
                scope.drawContent()
                // Same as case 0, but the path comes from the captured PathOutline instead of a
                // bare ShapePath.
                DrawArea.drawPath(scope, outline.path, brush, 0.0f, null, 60)
                Unit
            }
            2 -> { val emitter = first as InteractionEmitter; val event = second as InteractionEvent
                // tryEmit does not suspend, so this can run from a non-suspending callback. Its
                // Boolean result is dropped.
                emitter.tryEmit(event)
                Unit
            }
            3 -> { val placeable = first as MeasuredItem; val node = second as SlideNode
                val scope = arg as PlacementArea
                // The placement is the negated current animation value. For example, an offset
                // value of 10 with a density factor of 2.5 gives -25 after rounding, so the item
                // slides left by 25 px while y stays 0.
                val shift = -(node.offsetAnimation.currentValue() as Number).toFloat()
                PlacementArea.placeWithLayer(scope, placeable, (node.densityFactor() * shift).roundToInt(), 0, null, 12)
                Unit
            }
            4 -> { val node = first as androidx.compose.foundation.layout.h1_2; val placeable = second as MeasuredItem
                val scope = arg as PlacementArea
                // The t flag chooses placeRelative, which follows layout direction, over plain
                // place. Both take r and s rounded to pixels as x and y.
                if (node.t) {
                    PlacementArea.placeRelative(scope, placeable, scope.roundToPx(node.r), scope.roundToPx(node.s))
                } else {
                    PlacementArea.place(scope, placeable, scope.roundToPx(node.r), scope.roundToPx(node.s))
                }
                Unit
            }
            5 -> { val node = first as androidx.compose.foundation.layout.i1_2; val placeable = second as MeasuredItem
                val scope = arg as PlacementArea
                // The PixelOffset packs two ints, x in the high 32 bits and y in the low 32 bits.
                // For example, x = 3 and y = 7 split back out as 3 and 7.
                val packed = (node.r.invoke(scope) as PixelOffset).packed
                if (node.s) {
                    PlacementArea.placeRelativeWithLayer(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
                } else {
                    PlacementArea.placeWithLayer(scope, placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            6 -> { val node = first as androidx.compose.foundation.layout.j1_2; val placeable = second as MeasuredItem
                val scope = arg as PlacementArea
                // Works like case 4, but the flag v picks relative placement.
                if (node.v) {
                    PlacementArea.placeRelative(scope, placeable, scope.roundToPx(node.r), scope.roundToPx(node.s))
                } else {
                    PlacementArea.place(scope, placeable, scope.roundToPx(node.r), scope.roundToPx(node.s))
                }
                Unit
            }
            7 -> { val insetsHolder = first as androidx.compose.foundation.layout.c2_2; val view = second as View
                val listener = insetsHolder.u
                // Only the first user attaches the insets listener to the view
                if (insetsHolder.t == 0) {
                    val viewProperties = androidx.core.view.x0_2.a
                    androidx.core.view.p0_2.l(view, listener)
                    // A detached view cannot have insets applied yet, so the request is sent only
                    // when the view is already attached. The attach-state listener registered next
                    // sees later attachments.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    androidx.core.view.x0_2.l(view, listener)
                }
                // Counts this caller. The returned DisposeCallback is built from the same holder
                // and view, with case 2.
                insetsHolder.t++
                DisposeCallback(insetsHolder, 2, view)
            }
            8 -> { val state = first as androidx.compose.foundation.lazy.layout.y0_2; val key = second
                // Calls i on the holder's f with the key. The DisposeCallback that follows
                // captures the same state and key, with case 3.
                state.f.i(key)
                DisposeCallback(state, 3, key)
            }
            9 -> { val registry = first as StateRegistry; val holder = second as StateHolderStore
                val restored = arg as Map<*, *>
                // Builds a new y0_2 from the registry, the restored map passed as arg, and the
                // holder.
                androidx.compose.foundation.lazy.layout.y0_2(registry, restored, holder)
            }
            10 -> { val owner = first as androidx.compose.runtime.y_2; val tracked = second as TrackedSet?
                owner.A(arg)
                if (tracked != null) {
                    tracked.add(arg)
                }
                Unit
            }
            11 -> { val recomposer = first as androidx.compose.runtime.z1; var cause = second as Throwable?
                var error = arg as Throwable?
                synchronized(recomposer.b) {
                    if (cause != null) {
                        if (error != null) {
                            // A CancellationException is dropped rather than attached to the
                            // cause. Any other error is added to the cause as suppressed. When no
                            // cause was captured, the argument error is not recorded at all.
                            if (error is CancellationException) {
                                error = null
                            }
                            if (error != null) {
                                cause.addSuppressed(error)
                            }
                        }
                    } else {
                        cause = null
                    }
                    // Stores the possibly augmented cause in d, then sets t's value to ShutDown.
                    recomposer.d = cause
                    recomposer.t.value = androidx.compose.runtime.w1_2.ShutDown
                }
                Unit
            }
            // Maps the argument through the ValueMapper and passes the mapped value to k on the
            // captured l0_2.
            12 -> { (first as androidx.lifecycle.l0_2).k((second as ValueMapper).apply(arg)); Unit }
            13 -> { val latest = first as Ref.ObjectRef<String>; val onChange = second as Function1<Any?, Any?>
                val text = arg as String
                // The ref is updated before onChange runs, so code reading it during the callback
                // already sees the new text.
                latest.element = text
                onChange.invoke(text)
                Unit
            }
            14 -> { val onLocale = first as Function1<Any?, Any?>; val country = second as Country
                val language = arg as Language
                // The language comes from the argument and the country from the capture. They are
                // combined into one AppLocale for the callback.
                onLocale.invoke(AppLocale(language, country))
                Unit
            }
            15 -> { val adapter = first as BridgeAdapter; val entry = second as RequestEntry
                (adapter.pending as RequestQueue).removeEntry(entry)
                Unit
            }
            16 -> { val handle = first as DragHandle; val node = second as DragNode
                val delta = (arg as DragDelta).packed
                val scaled: Long
                // Reversed direction negates both components. For example, a packed delta of (5,
                // -3) becomes (-5, 3).
                if (node.reverseDirection) {
                    scaled = OffsetMath.times(-1.0f, delta)
                } else {
                    scaled = OffsetMath.times(1.0f, delta)
                }
                val axis = node.orientation
                val dragConfig = DragConfig.defaultConfig
                // A vertical drag takes the low 32 bits (y) and any other orientation the high 32
                // bits (x), each read as float bits. For example, (-5, 3) on a vertical node drags
                // by 3.
                handle.dragBy(Float.fromBits((if (axis == Axis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()))
                Unit
            }
            17 -> { val handle = first as ScrollHandle; val node = second as ScrollNode
                val delta = (arg as DragDelta).packed
                // The delta passed to scrollBy is rebuilt with OffsetMath.copy, using 0.0f and
                // mode 1 for horizontal or 2 otherwise. The first argument to scrollBy is fixed at
                // 1.
                handle.scrollBy(1, if (node.orientation == Axis.Horizontal) OffsetMath.copy(delta, 0.0f, 1) else OffsetMath.copy(delta, 0.0f, 2))
                Unit
            }
            18 -> { val accumulator = first as DeltaAccumulator; val onDelta = second as Function1<Any?, Any?>
                val pending = accumulator.pendingDelta
                // The accumulator is cleared before the callback runs, so anything added to
                // pendingDelta while onDelta executes is kept for the next drain instead of being
                // wiped.
                accumulator.pendingDelta = 0.0f
                onDelta.invoke(pending)
                Unit
            }
            19 -> { val path = first as ShapePath; val node = second as OutlineNode
                val scope = arg as ContentDrawArea
                scope.drawContent()
                // Throws if the node has no color animation. The path is filled with a solid brush
                // built from the animation's current color on each draw.
                val colorAnimation = node.colorAnimation!!
                val color = (colorAnimation.currentValue() as ColorValue).value
                DrawArea.drawPath(scope, path, SolidBrush(color), 0.0f, null, 60)
                Unit
            }
            20 -> { val label = first as String; val onClick = second as Function0<*>
                val properties = arg as AccessibilityProperties
                // Sets priority 1.0 and the label as the description. The click action entry has a
                // null label and runs onClick through an InvokingLambda of kind 1.
                AccessibilityKeys.setPriority(properties, 1.0f)
                AccessibilityKeys.setDescription(properties, label)
                val action = InvokingLambda(1, onClick)
                properties.set(ActionKeys.click, ActionEntry(null, action))
                Unit
            }
            21 -> { val sheet = first as SheetController; val progressAnimation = second as AnimatedValue
                val layer = arg as LayerScope
                val offset = (sheet.dragState.offset as androidx.compose.runtime.MutableFloatState).floatValue
                // The layer height is the low 32 bits of the packed size, read as a float.
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
                // NaN values and a zero height skip the whole transform, which also keeps the
                // division below from dividing by zero.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = (progressAnimation.currentValue() as Number).toFloat()
                    layer.setScaleX(SheetScale.scaleX(layer, progress))
                    layer.setScaleY(SheetScale.scaleY(layer, progress))
                    // The vertical origin is (offset + height) / height. For example, an offset of
                    // -100 on a 400 px layer gives 0.75, while an offset of 0 gives 1.0, the
                    // bottom edge.
                    layer.setTransformOrigin(ShapeOutline.transformOrigin(0.5f, (offset + height) / height))
                }
                Unit
            }
            22 -> { val consumer = first as app.modifier.InsetsConsumer; val current = second as androidx.compose.foundation.layout.b2_2
                val consumed = arg as androidx.compose.foundation.layout.b2_2
                // Passes the current and consumed values to g0_2 and publishes the result through
                // the consumer's insetsState.
                val combined = androidx.compose.foundation.layout.g0_2(current, consumed)
                consumer.insetsState.value = combined
                Unit
            }
            23 -> { val scope = first as CoroutineScope; val hint = second as HintController
                val change = arg as FocusChange
                // Each focus change launches its own coroutine in the captured scope. The body is
                // a CoroutineLambda of case 23 that holds the change and the hint controller.
                scope.launch(block = CoroutineLambda(change, hint, null, 23))
                Unit
            }
            24 -> { val scaleState = first as State<*>; val scaledOffset = second as MutableState<Any?>
                val offset = arg as PackedOffset
                // Both coordinates are scaled by the same factor. For example, the offset (2, 3)
                // at scale 1.5 becomes (3, 4.5).
                val scale = (scaleState.value as Number).toFloat()
                val x = Float.fromBits((offset.packed shr 32).toInt()) * scale
                val y = Float.fromBits((offset.packed and 0xffffffffL).toInt()) * scale
                // The state is written only when x or y differs from the value already stored, so
                // an unchanged result does not produce a new write.
                if (Float.fromBits(((scaledOffset.value as PackedOffset).packed shr 32).toInt()) != x
                    || Float.fromBits(((scaledOffset.value as PackedOffset).packed and 0xffffffffL).toInt()) != y) {
                    // Repacks the floats as raw bits, x in the high word and y in the low word.
                    // The mask keeps y's sign bit from spilling into x.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    scaledOffset.value = PackedOffset(packed)
                }
                Unit
            }
            25 -> { val shape = first as OutlineFactory; val colorSource = second as ColorSource
                val cache = arg as DrawCache
                // The outline is rebuilt from the cache's current size and layout direction each
                // time this cache block runs.
                val outline = shape.createOutline(cache.params.size(), cache.params.layoutDirection, cache)
                val drawer = DispatchingLambda(outline, 26, colorSource)
                // The drawer is a case 26 instance holding the new outline. Since this body
                // returns the onDrawBehind result directly, it does not return Unit.
                cache.onDrawBehind(WrappedDrawLambda(drawer, 24))
            }
            26 -> { val outline = first as ShapeOutline; val colorSource = second as ColorSource
                // The color is read from the source at draw time, so color changes show up without
                // rebuilding the outline.
                ShapeOutline.drawOutline(arg as DrawArea, outline, colorSource.color(), null, 60)
                Unit
            }
            27 -> { val resolver = first as FontResolver; val request = second as FontRequest
                val onAsyncCompletion = arg as Function1<Any?, Any?>
                val listAdapter = resolver.listAdapter
                val loader = resolver.loader
                val createDefault = resolver.createDefault
                val family = request.family
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    var fonts: List<*> = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // Exact weight and style first
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as FontEntry).weight == weight && font.style == style) {
                            matched.add(font)
                        }
                    }
                    // An exact weight-and-style match skips all nearest-weight searching.
                    // Otherwise, fonts are narrowed to the requested style when any such font
                    // exists, and the full list is kept when none does.
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            font as FontEntry
                            if (font.style == style) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val target = weight.value
                        // In each search loop, a candidate equal to the target ends the scan with
                        // both lighter and heavier set to it. Otherwise, lighter tracks the
                        // closest weight below the target and heavier the closest above.
                        if (weight.compareWeight(TextWeight.lowerThreshold) < 0) {
                            // Light request: nearest lighter weight, else nearest heavier
                            var lighter: TextWeight? = null
                            var heavier: TextWeight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // For a light request of 350 with weights 200, 300 and 600, lighter
                            // ends as 300. With only 600 present, lighter stays null and 600 is
                            // used.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight == lighter) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val upperThreshold = TextWeight.upperThreshold
                            if (weight.compareWeight(upperThreshold) > 0) {
                                // Heavy request: nearest heavier weight, else nearest lighter
                                var lighter: TextWeight? = null
                                var heavier: TextWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Heavy requests prefer heavier. For a request of 800 with weights
                                // 600, 700 and 900, the result is 900. With only 600 and 700,
                                // heavier stays null and 700 is kept.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Middle request: weights up to the upper threshold first
                                var lighter: TextWeight? = null
                                var heavier: TextWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight
                                    // Only weights at or below the upper threshold take part in
                                    // this first pass. Among them, the nearest heavier weight
                                    // wins, and the nearest lighter one is used otherwise.
                                    if (candidate.value <= upperThreshold.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (lighter == null || value > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight == lighter) {
                                        matched.add(font)
                                    }
                                }
                                // This second pass runs only when no weight at or below the
                                // threshold matched. It considers weights at or above the
                                // threshold and again prefers the nearest heavier one.
                                if (matched.isEmpty()) {
                                    // Then weights from the upper threshold on
                                    val bound: TextWeight? = TextWeight.upperThreshold
                                    var lighterAbove: TextWeight? = null
                                    var heavierAbove: TextWeight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as FontEntry).weight
                                        if (bound == null || candidate.value >= bound.value) {
                                            val value = candidate.value
                                            if (value < target) {
                                                if (lighterAbove == null || value > lighterAbove.value) {
                                                    lighterAbove = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    lighterAbove = candidate
                                                    heavierAbove = lighterAbove
                                                    break
                                                }
                                                if (heavierAbove == null || value < heavierAbove.value) {
                                                    heavierAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        lighterAbove = heavierAbove
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as FontEntry).weight == lighterAbove) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = listAdapter.cache
                    val loaded: Pair<List<*>?, Any?>
                    if (matched.size > 0) {
                        val font = matched[0] as FontEntry
                        var typeface: Any?
                        val cached = synchronized(cache.lock) {
                            val key = FontCacheKey(font)
                            (cache.resultCache.get(key) ?: cache.permanentCache.get(key)) as CachedTypeface?
                        }
                        if (cached != null) {
                            typeface = cached.value
                        } else {
                            // A loader exception does not propagate. The default typeface for the
                            // request takes its place and is cached like a loaded one.
                            typeface = try {
                                loader.loadBlocking(font)
                            } catch (e: Exception) {
                                createDefault.invoke(request)
                            }
                            val key = FontCacheKey(font)
                            // Failed loads are remembered permanently, successes in the bounded cache
                            synchronized(cache.lock) {
                                if (typeface == null) {
                                    cache.permanentCache.set(key, CachedTypeface(null))
                                } else {
                                    cache.resultCache.put(key, CachedTypeface(typeface))
                                }
                            }
                        }
                        // A null cached or loaded typeface falls back to the request's default.
                        // That result then passes through synthesis against the chosen font's
                        // declared weight and style and the requested ones.
                        val resolved = typeface ?: createDefault.invoke(request)
                        val synthesized = SynthesisHelper.synthesize(request.synthesis, resolved, font, request.weight, request.style)
                        loaded = Pair(null, synthesized)
                    } else {
                        // No matching font at all, for example an empty family list, yields the
                        // request's default typeface without touching the cache.
                        val fallbackTypeface = createDefault.invoke(request)
                        loaded = Pair(null, fallbackTypeface)
                    }
                    val pendingFonts = loaded.first
                    val immediate = loaded.second
                    // With no pending fonts, the immediate typeface is returned as a success
                    // flagged true. Otherwise, an AsyncFontTask is launched in the adapter's load
                    // scope and a pending result wraps that task.
                    if (pendingFonts == null) {
                        result = FontLoadSuccess(immediate, true)
                    } else {
                        val task = AsyncFontTask(pendingFonts, immediate, request, listAdapter.cache, onAsyncCompletion, loader)
                        val start = CoroutineStart.DEFAULT
                        listAdapter.loadScope.launch(start = start, block = LaunchedBlock(task, null, 17))
                        result = FontLoadPending(task)
                    }
                }
                // This platform fallback covers families other than FontListFamily. A null or
                // default family creates a typeface with no name, and a generic family creates one
                // by its name.
                if (result == null) {
                    val platformDelegate = resolver.platform.delegate
                    val requestedFamily = request.family
                    val style = request.style
                    val weight = request.weight
                    val fallback: FontLoadSuccess?
                    if (requestedFamily != null && requestedFamily !is DefaultFontFamily) {
                        if (requestedFamily !is GenericFontFamily) {
                            fallback = null
                        } else {
                            fallback = FontLoadSuccess(TypefaceFactory.create(requestedFamily.name, weight, style), true)
                        }
                    } else {
                        fallback = FontLoadSuccess(TypefaceFactory.create(null, weight, style), true)
                    }
                    if (fallback == null) {
                        // Any other family type cannot be resolved here, so the lookup fails with
                        // this exception instead of returning null.
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallback
                }
                result
            }
            28 -> { val requestCache = first as TypefaceRequestCache; val request = second as FontRequest
                val loadResult = arg as FontLoadResult
                synchronized(requestCache.lock) {
                    // Cacheable results replace the stored entry for the request. Others remove
                    // it, so a previous cacheable result for the same request is not served again.
                    // Both happen under the cache's lock.
                    if (loadResult.isCacheable()) {
                        requestCache.results.put(request, loadResult)
                    } else {
                        requestCache.results.remove(request)
                    }
                }
                Unit
            }
            else -> { val action = first as Function0<*>; val enabled = second as State<*>
                // The enabled state is read at call time, so the action runs only while the state
                // currently holds true.
                if (enabled.value as Boolean) {
                    action.invoke()
                }
                Unit
            }
        }
    }
}
