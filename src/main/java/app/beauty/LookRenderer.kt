/*
 * Collects one JSON render payload per makeup category and, after each update, rebuilds a single
 * combined look from every stored payload and pushes it into a state flow. Writers call
 * putRenderData and readers observe lookStateFlow, which stays null until the first payload
 * arrives. A payload that fails to parse, or has no product or shade, adds nothing to the look.
 */
package app.beauty

import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.selverel.mfemakeupkit.effects.MFEMakeupProductInfo
import com.selverel.mfemakeupkit.effects.MFEMakeupShadeInfo
import com.selverel.mfemakeupkit.utils.MFEMakeupProductInfoParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory as MakeupCategory
import app.preferences2.Logger2
import kotlinx.serialization.json.JsonElement

/**
 * Keeps the latest render data per category and publishes the look built
 * from all of them.
 */
class LookRenderer {

    /**
     * Keyed by category, so a second payload for the same category replaces the first rather than
     * stacking.
     */
    val looksByCategory = ConcurrentHashMap<MakeupCategory, JsonElement>()

    val lookFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    fun putRenderData(category: MakeupCategory, renderData: JsonElement) {
        looksByCategory[category] = renderData
        // The look is rebuilt from the whole map on every put, not merged incrementally.
        lookFlow.value = buildLook()
    }

    val lookStateFlow: StateFlow<Any?> = lookFlow.asStateFlow()

    fun buildLook(): MFEMakeupLook? {
        if (looksByCategory.isEmpty()) return null
        val look = MFEMakeupLook()
        // ConcurrentHashMap gives no fixed iteration order, so shades are applied to the look in
        // an unspecified order.
        for (renderData in looksByCategory.values) {
            val json = renderData.toString()
            val parsed = try {
                MFEMakeupProductInfoParser.parse(json)
            } catch (e: MFEMakeupProductInfoParser.ParserException) {
                Logger2.errorWithThrowable("SeldaRo", "Trying to render: $renderData", e)
                null
            } ?: continue
            // Only the first product and its first shade are used; a payload with neither is
            // skipped.
            val product = parsed.productInfoList.firstOrNull() as MFEMakeupProductInfo? ?: continue
            val shade = product.shadeInfoList.firstOrNull() as MFEMakeupShadeInfo? ?: continue
            shade.applyToLook(look, product.category, false)
        }
        return look
    }

}
