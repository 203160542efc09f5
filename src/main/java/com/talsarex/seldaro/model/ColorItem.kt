/*
 * Wraps a packed color int together with its hex code, an optional title and an optional variant
 * id. An item can be built from an RGBColor, from a hex string given without '#', or as an invalid
 * marker. Int.MIN_VALUE serves as the invalid sentinel, and isValid tests for it. identity() gives
 * the key used to match items: the variant id when it is not blank, otherwise a normalized code
 * and title string.
 */
package com.talsarex.seldaro.model

import android.graphics.Color
import com.talsarex.base.product.RGBColor
import util.toColorCode
import java.util.Locale
import kotlin.text.isBlank
import kotlin.text.trim

/**
 * Color item
 */
class ColorItem {
    val color: Int
    val colorCode: String?
    val title: String?
    val variantId: String?

    constructor(
        rgbColor: RGBColor,
        title: String? = null,
        variantId: String? = null
    ) {
        // Color.rgb always sets full alpha.
        color = Color.rgb(rgbColor.red, rgbColor.green, rgbColor.blue)
        colorCode = rgbColor.toColorCode()
        this.title = title
        this.variantId = variantId
    }

    constructor(
        colorString: String
    ) {
        // A '#' is added here, so callers pass only hex digits, for example "ff0000". An
        // unparsable string makes parseColor throw IllegalArgumentException.
        color = Color.parseColor("#$colorString")
        colorCode = colorString
        title = null
        variantId = null
    }

    private constructor() {
        color = Int.MIN_VALUE
        colorCode = null
        title = null
        variantId = null
    }

    val isValid: Boolean get() = color != Int.MIN_VALUE

    fun identity(): String = identityOf(variantId, colorCode, title)

    override fun toString(): String {
        return "ColorItem(color=$color, colorCode=$colorCode, title=$title, variantId=$variantId)"
    }

    companion object {
        fun createInvalidColor(): ColorItem {
            return ColorItem()
        }

        // Uses the variant id when present, otherwise a normalized code/title key
        fun identityOf(variantId: String?, colorCode: String?, title: String?): String {
            // A blank variant id is treated as absent.
            if (variantId != null && !variantId.isBlank()) return variantId

            val normalizedCode = colorCode?.trim()?.lowercase(Locale.ROOT) ?: ""
            val normalizedTitle = title?.trim()?.lowercase(Locale.ROOT) ?: ""

            // Locale.ROOT keeps the lowercasing independent of the device locale. For example,
            // code " FF0000 " with title "Red" gives "fallback:ff0000|red".
            return "fallback:$normalizedCode|$normalizedTitle"
        }
    }
}
