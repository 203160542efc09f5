/*
 * Packs many small callbacks into one function object; the integer kind given at construction
 * picks the callback that runs on the single untyped argument. The kinds cover screen enter and
 * exit slides and accessibility semantics tweaks. They also map API responses for categories,
 * colors, looks and products into UI models, describe and print JSON elements, and draw bottom
 * border lines. Others convert between Offset and AnimationVector2D and keep a seekable transition
 * in step with its total duration. Most branches cast the argument to the type they expect, so a
 * wrong type throws ClassCastException, and branches that act only by side effect return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.mapping

import android.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.async.DispatchAction
import androidx.compose.animation.core.SeekableTransitionState
import app.coroutine.ScopeHolder
import androidx.compose.animation.core.AnimationVector2D
import app.factory.DependencyFactory
import app.gesture.SurfaceLambda
import app.graphics.Colors
import com.google.common.util.concurrent.UiHelpers
import kotlin.math.roundToLong
import transition.currentAnimation
import transition.endAllAnimations
import transition.seekToFraction
import app.product3.CachedProductsEntry
import app.product3.Category
import app.product3.CategoryColor
import app.product3.CategoryColors
import app.product3.FilterGroup
import app.product3.FinishFilter2
import app.product3.Looks
import app.product3.ProductColor
import app.product3.ProductWithColors
import app.products.toProductUiModel
import app.serialization.DeferredDescriptor
import kotlinx.serialization.json.internal.printQuoted
import app.theme2.ColorPalette
import app.ui.fonts.ScreenActionFunction
import app.util2.SemanticsExtensions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import com.talsarex.beauty_mirror.data.api.model.CategoryColorsResponse
import com.talsarex.beauty_mirror.data.api.model.CategoryResponse
import com.talsarex.beauty_mirror.data.api.model.LookResponse
import com.talsarex.beauty_mirror.data.api.model.LooksResponse
import com.talsarex.beauty_mirror.data.api.model.ProductResponse
import com.talsarex.beauty_mirror.data.api.model.ProductsByColorResponse
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement

class ScreenLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kinds 0 to 4 ignore the argument and build a new enter or exit transition on each
            // call, with the offset taken from the given lambda.
            0 -> return slideInHorizontally(initialOffsetX = SurfaceLambda(25))
            1 -> return slideOutHorizontally(targetOffsetX = SurfaceLambda(26))
            // The cast lets ScreenActionFunction(12) serve as an Int-to-Int offset function, and
            // kinds 2 and 3 share it for entering and exiting.
            2 -> return slideInHorizontally(initialOffsetX = ScreenActionFunction(12) as (Int) -> Int)
            3 -> return slideOutHorizontally(targetOffsetX = ScreenActionFunction(12) as (Int) -> Int)
            4 -> return slideInHorizontally(initialOffsetX = SurfaceLambda(28))
            5 -> {
                // Kinds 5, 6, 15 and 25 do the same thing: they mark the node invisible to
                // accessibility services.
                val receiver = arg as SemanticsPropertyReceiver
                receiver.invisibleToUser()
                return Unit
            }
            6 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.invisibleToUser()
                return Unit
            }
            7 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Kinds 7, 17 and 20 apply the same shared semantics fill, and kind 16 marks a
                // heading before applying it.
                SemanticsExtensions.fillSemantics(receiver)
                return Unit
            }
            8 -> {
                val list = arg as List<CategoryResponse>
                // Maps each category one to one and keeps the list order, so an empty list gives
                // an empty list.
                val mapped = list.map { Category(it.id, it.title) }
                return mapped
            }
            9 -> {
                val response = arg as CategoryColorsResponse
                // A response without a category yields CategoryColors.DEFAULT, and its colors are
                // ignored. Each code gets a leading # before parsing, so a code of FF0000 becomes
                // opaque red. A null code gives a transparent color, a count of 0 and an empty
                // code string. A code that Color.parseColor cannot read throws
                // IllegalArgumentException.
                return response.category?.let { categoryId ->
                    CategoryColors(
                        categoryId,
                        response.colors.map {
                            CategoryColor(
                                it.code?.let { code -> Color.parseColor("#$code") } ?: Color.TRANSPARENT,
                                it.count ?: 0,
                                it.code ?: ""
                            )
                        }
                    )
                } ?: CategoryColors.DEFAULT
            }
            10 -> {
                val response = arg as LookResponse
                // A look counts as valid only when its title has non-whitespace text and its
                // render data is non-empty. A null in either field makes the == true test false.
                return response.title?.isNotBlank() == true &&
                        response.selverelRenderData?.isNotEmpty() == true
            }
            11 -> {
                return UiHelpers.toLookModel(arg as LookResponse)
            }
            12 -> {
                val response = arg as LooksResponse
                // Applies kind 10's validity test first, so only valid looks reach toLookModel.
                // The result is copied into an ArrayList for Looks.
                return response.looks.filter {
                    it.title?.isNotBlank() == true && it.selverelRenderData?.isNotEmpty() == true
                }.map { UiHelpers.toLookModel(it) }.let { Looks(ArrayList(it)) }
            }
            13 -> {
                val response = arg as ProductsByColorResponse
                // The response's category and color become the cache entry's source type and id. A
                // null group name becomes an empty string, and a null filter list becomes an empty
                // list of finish filters.
                return CachedProductsEntry(
                    sourceType = response.category,
                    sourceId = response.color,
                    products = ArrayList(response.products.map { it.toProductUiModel() }),
                    filterGroups = response.filterGroups.map { group ->
                        FilterGroup(
                            name = group.name ?: "",
                            finishFilters = group.finishFilterResponses?.map { filter ->
                                FinishFilter2(
                                    displayName = filter.displayName ?: ""
                                )
                            } ?: emptyList()
                        )
                    }
                )
            }
            14 -> {
                val response = arg as ProductResponse
                // mapNotNull drops variants without a color. Color.rgb packs each remaining red,
                // green and blue triple into an opaque ARGB int.
                return ProductWithColors(
                    product = response.toProductUiModel(),
                    colors = (
                        response.variantResponses.mapNotNull { variant ->
                            variant.color?.let { rgb ->
                                ProductColor(
                                    variantId = variant.id,
                                    color = Color.rgb(rgb.red, rgb.green, rgb.blue),
                                    title = variant.name
                                )
                            }
                        }
                    ).toList()
                )
            }
            15 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.invisibleToUser()
                return Unit
            }
            16 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.heading()
                SemanticsExtensions.fillSemantics(receiver)
                return Unit
            }
            17 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsExtensions.fillSemantics(receiver)
                return Unit
            }
            18 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // The builder indexes elements in the order they are added, so JsonPrimitive is
                // element 0 and JsonArray is element 4.
                builder.element("JsonPrimitive", DeferredDescriptor(DependencyFactory(9)))
                builder.element("JsonNull", DeferredDescriptor(DependencyFactory(10)))
                builder.element("JsonLiteral", DeferredDescriptor(DependencyFactory(11)))
                builder.element("JsonObject", DeferredDescriptor(DependencyFactory(12)))
                builder.element("JsonArray", DeferredDescriptor(DependencyFactory(13)))
                return Unit
            }
            19 -> {
                val entry = arg as Map.Entry<String, JsonElement>
                val key = entry.key
                // Renders one entry as a quoted key, a colon and the value's own text. For
                // example, key a with value 1 gives "a":1. printQuoted adds the surrounding quotes
                // and escapes the key.
                return StringBuilder().apply {
                    printQuoted(key)
                    append(':')
                    append(entry.value)
                }.toString()
            }
            20 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsExtensions.fillSemantics(receiver)
                return Unit
            }
            21 -> {
                val list = arg as List<*>
                return Unit
            }
            22 -> {
                val action = arg as DispatchAction
                return Unit
            }
            23 -> {
                // One-pixel-dp line along the bottom edge
                val drawScope = arg as DrawScope
                // The stroke is centered on y, so moving up by half its width keeps the whole line
                // inside the bounds. With 1.dp equal to 2 px and a height of 48, y is 47 and the
                // line covers 46 to 48.
                val strokeWidthPx = with(drawScope) { 1.dp.toPx() }
                val widthPx = drawScope.size.width
                val heightPx = drawScope.size.height
                val y = heightPx - strokeWidthPx / 2
                drawScope.drawLine(
                    color = androidx.compose.ui.graphics.Color(ColorPalette.Color09.toULong()),
                    start = Offset(0f, y),
                    end = Offset(widthPx, y),
                    strokeWidth = strokeWidthPx
                )
                return Unit
            }
            24 -> {
                val drawScope = arg as DrawScope
                val strokeWidthPx = with(drawScope) { 1.dp.toPx() }
                val widthPx = drawScope.size.width
                val heightPx = drawScope.size.height
                // Unlike kind 23, this also lifts the line by one pixel. With a 2 px stroke and a
                // height of 48, y is 46 and the line covers 45 to 47, leaving the bottom pixel row
                // clear.
                val y = heightPx - 1f - strokeWidthPx / 2f
                drawScope.drawLine(
                    color = Colors.Border,
                    start = Offset(0f, y),
                    end = Offset(widthPx, y),
                    strokeWidth = strokeWidthPx
                )
                return Unit
            }
            25 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.invisibleToUser()
                return Unit
            }
            26 -> {
                // An unspecified offset maps to the unspecified vector
                val packed = (arg as Offset).packedValue
                // The mask clears the sign bit of each 32-bit half, so the comparison ignores the
                // signs of both coordinates. The high 32 bits hold x and the low 32 bits hold y,
                // each as raw float bits.
                if (packed and 0x7fffffff7fffffffL != 9205357640488583168L) {
                    return AnimationVector2D(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    )
                }
                return AnimationVector2D(Float.NaN, Float.NaN)
            }
            27 -> {
                val vector = arg as AnimationVector2D
                // Packs x into the high 32 bits and y into the low 32 bits, the inverse of kind
                // 26. Masking v2 stops sign extension of a negative float's bits from overwriting
                // x.
                return Offset(
                    (vector.v1.toRawBits().toLong() shl 32) or
                            (vector.v2.toRawBits().toLong() and 0xFFFFFFFFL)
                )
            }
            28 -> {
                val holder = arg as ScopeHolder
                return Unit
            }
            else -> {
                // Re-reads the frame time and updates the running module when it changed
                val animation = arg as SeekableTransitionState<*>
                // Saving the duration before calling observeTotalDuration means the update below
                // runs only when that call changed the total. The else branch is reached by any
                // kind other than 0 to 28.
                val time = animation.totalDurationNanos
                animation.observeTotalDuration()
                if (time != animation.totalDurationNanos) {
                    animation.currentAnimation?.let { module ->
                        if (module.progressNanos > animation.totalDurationNanos) {
                            animation.endAllAnimations()
                        } else {
                            // Otherwise the running animation continues with the new total as its
                            // duration.
                            module.durationNanos = animation.totalDurationNanos
                            if (module.animationSpec == null) {
                                // Without an animation spec, its duration comes from the start
                                // value. A start of 0.25 with a total duration of 1000 gives
                                // (1 - 0.25) * 1000 = 750 before rounding.
                                module.animationSpecDuration = (
                                    (1.0 - module.start.get(0)) * animation.totalDurationNanos
                                ).roundToLong()
                            }
                        }
                    } ?: run {
                        // With no running animation, seekToFraction is called only when the new
                        // total is non-zero. A total of zero leaves the state untouched.
                        if (animation.totalDurationNanos != 0L) animation.seekToFraction()
                    }
                }
                return Unit
            }
        }
    }
}
