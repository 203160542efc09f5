/*
 * Works as many small one-argument lambdas in one class: the id chosen at construction picks the
 * branch, which casts the untyped argument to the type it needs. Most branches set semantics on a
 * SemanticsPropertyReceiver: hidden from accessibility, heading, test tags or checkbox role. Other
 * branches draw a node's content in greyscale, build a pager state from a list, step SQLite
 * statements, turn strings into EanCode or a digit check, read a country name, or set navigation
 * popUpTo. Any id without a branch falls through to hiding the receiver from accessibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import android.graphics.ColorMatrixColorFilter
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.sqlite.SQLiteStatement
import app.digits.EanCode
import app.skin.screen.SylaRexWithoutIntroOverlay
import com.talsarex.base.locale.DisplayLanguage
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavOptionsBuilder

/**
 * Passing an argument of the wrong type for the id throws ClassCastException at the cast.
 */
class SemanticsLambda(private val id: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (id) {
            0 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.hideFromAccessibility(); return Unit }
            1 -> {
                val drawScope = p as LayoutNodeDrawScope
                // 4x5 colour matrix, starts as identity
                val matrix = floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f)
                matrix[0] = 1.0f
                matrix[1] = 0.0f
                matrix[2] = 0.0f
                matrix[3] = 0.0f
                matrix[4] = 0.0f
                matrix[5] = 0.0f
                matrix[6] = 1.0f
                matrix[7] = 0.0f
                matrix[8] = 0.0f
                matrix[9] = 0.0f
                matrix[10] = 0.0f
                matrix[11] = 0.0f
                matrix[12] = 1.0f
                matrix[13] = 0.0f
                matrix[14] = 0.0f
                matrix[15] = 0.0f
                matrix[16] = 0.0f
                matrix[17] = 0.0f
                matrix[18] = 1.0f
                matrix[19] = 0.0f
                // saturation 0: every colour channel takes the luminance weights
                val inverse = 1 - 0.0f
                val redWeight = 0.213f * inverse
                val greenWeight = 0.715f * inverse
                val blueWeight = inverse * 0.072f
                // The R, G and B rows all get the same weights, with s (here 0) added on the
                // diagonal, so every channel becomes 0.213R + 0.715G + 0.072B; pure red (1,0,0)
                // turns into grey 0.213. The alpha row and the offset column keep their identity
                // values.
                matrix[0] = redWeight + 0.0f
                matrix[1] = greenWeight
                matrix[2] = blueWeight
                matrix[5] = redWeight
                matrix[6] = greenWeight + 0.0f
                matrix[7] = blueWeight
                matrix[10] = redWeight
                matrix[11] = greenWeight
                matrix[12] = blueWeight + 0.0f
                val filter = ColorMatrixColorFilter(matrix)
                // The compose filter reads the matrix back from the platform filter.
                val colorFilter = filter.asComposeColorFilter()
                val paint = androidx.compose.ui.graphics.Paint()
                paint.colorFilter = colorFilter
                val canvasScope = drawScope.canvasDrawScope
                val canvas = canvasScope.drawContext.canvas
                // The layer spans the node from Offset.Zero to its size. Content drawn into it is
                // composited through the paint's filter, so the whole node appears in grey.
                canvas.saveLayer(androidx.compose.ui.geometry.Rect(androidx.compose.ui.geometry.Offset.Zero, canvasScope.size), paint)
                drawScope.drawContent()
                // restore pairs with saveLayer and composites the filtered layer. Without it, the
                // canvas save stack stays unbalanced.
                canvas.restore()
                return Unit
            }
            2 -> {
                // The list needs at least three elements: Int, Float, Int. The third is read only
                // when the provider lambda runs, so a wrong type there fails later, not here.
                val list = p as List<*>
                androidx.compose.foundation.pager.DefaultPagerState.Companion
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                val valueProvider = { list[2] as Int }
                return androidx.compose.foundation.pager.DefaultPagerState(intValue, floatValue, valueProvider)
            }
            3 -> { val statement = p as SQLiteStatement; return statement.step() }
            // Steps until no row remains and reads column 0 as a Long, narrowed with toInt. Values
            // outside Int range wrap. A query with no rows gives an empty list.
            4 -> { val statement = p as SQLiteStatement; return buildList { while (statement.step()) { add(statement.getLong(0).toInt()) } } }
            5 -> { val displayLanguage = p as DisplayLanguage; return displayLanguage.countryDisplayName }
            6 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.heading(); return Unit }
            7 -> { val it = p as String; return EanCode(it) }
            // True when the first character is a digit, and also for an empty string, because
            // firstOrNull gives null and null != false is true. For example, "a1" gives false.
            8 -> { val it = p as String; return it.firstOrNull()?.isDigit() != false }
            9 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            10 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            11 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            12 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            // Ignores its argument, so any value, null included, is accepted.
            13 -> return Unit
            14 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            15 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            16 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.hideFromAccessibility(); return Unit }
            17 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            18 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; return Unit }
            // popUpTo with this route clears the back stack above that destination, which itself
            // stays by default.
            19 -> { val builder = p as NavOptionsBuilder; SylaRexWithoutIntroOverlay.instance; builder.popUpTo("skin_analysis_without_intro_overlay"); return Unit }
            20 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.heading(); return Unit }
            21 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTag = ("instore_question_yes_radio"); return Unit }
            22 -> return Unit
            23 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTag = ("instore_question_location_checkbox"); return Unit }
            24 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.role = androidx.compose.ui.semantics.Role.Checkbox; return Unit }
            // Sets the test tag and exposes test tags as resource ids on the same node.
            25 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; semanticsPropertyReceiver.testTag = ("instore_question_image"); return Unit }
            26 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTagsAsResourceId = true; semanticsPropertyReceiver.testTag = ("instore_question_image"); return Unit }
            27 -> { val semanticsPropertyReceiver = p as SemanticsPropertyReceiver; semanticsPropertyReceiver.testTag = ("instore_question_no_radio"); return Unit }
            28 -> return Unit
        }
        // Reached by any id outside 0 to 28, negatives included. It sets the HideFromAccessibility
        // key to Unit directly instead of calling the extension.
        val semanticsPropertyReceiver = p as SemanticsPropertyReceiver
        val properties = SemanticsProperties
        val semanticsPropertyKey = properties.HideFromAccessibility
        semanticsPropertyReceiver.set(semanticsPropertyKey, Unit)
        return Unit
    }
}
