/*
 * Dispatches on variant to four small bodies. Variant 0 draws an integer count as large, thin,
 * white text with a shadow. Variant 1 forwards its four arguments to x1.m_2 and returns that
 * result. Variants 2 and above show LoadingPlaceholder unless the changed flags and composer allow
 * a skip.
 */
package app.scan.criteria

import app.lambdas.m0_2
import android.content.Context
import androidx.compose.runtime.Composer
import com.talsarex.main.R
import app.ui.fonts.t_2
import placeholders.LoadingPlaceholder
import app.tasks2.m1_2
import androidx.compose.ui.Modifier
import app.ui.compose2.SemanticsLambda
import theme.Colors
import x3.m_2
import y1.g4_2
import y2.l0_2
import kotlin.coroutines.CoroutineContext

class ScanContentLambda(
    @JvmField val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Argument roles depend on variant: 0 reads o1 as the count and o2 as the Composer; 1 casts
     * all four; 2 and above read o2 as the Composer and o3 as flags.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (variant) {
            0 -> {
                val count = o1 as Int
                val composer = o2 as Composer
                val density = composer.consume(m1_2.h) as n4.c_2
                val strokeWidth = density.d0(2f)
                val offsetX = density.d0(0.5f)
                val offsetY = density.d0(1f)
                // Shadow offset packed into one long: x in the high bits, y in the low bits.
                val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
                // Created once per slot, so the same semantics block reaches m_2.b on every
                // recomposition.
                var semanticsBlock = composer.rememberedValue()
                if (semanticsBlock === androidx.compose.runtime.Composer.Empty) {
                    semanticsBlock = SemanticsLambda(12)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val modifier = m_2.b(Modifier, false, semanticsBlock as Function1<Any?, Any?>)
                // Decimal form of the count, e.g. 7 becomes "7" and -3 becomes "-3".
                val text = count.toString()
                val fontSize = f0.g_2.B(100)
                val lineHeight = f0.g_2.B(120)
                val fontFamily = ed.a_2.a(ft.b_2.b(R.font.avenir_next_lt_pro_thin))
                val fontWeight = t_2(275)
                val white = y2.p_2.f
                val shadow = l0_2(strokeWidth, Colors.textShadow, offset)
                val style = m0_2(white, fontSize, fontWeight, fontFamily, 0L, shadow, 0, lineHeight, 16637912)
                g4_2.b(
                    text, modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 0, 0, 65532,
                )
                return Unit
            }
            1 -> {
                val scope = o as CoroutineContext
                val context = o1 as Context
                val errorState = o2 as x1.o_2
                val resultHolder = o3 as h4.b_2
                return x1.m_2(scope, context, errorState, resultHolder)
            }
            2 -> {
                val composer = o2 as Composer
                val changed = o3 as Int
                // Skips only when the masked bits are exactly 128 and the composer is skipping.
                // For example changed = 0x80 can skip, while 0x81 or 0x00 always draws the
                // placeholder.
                if ((changed and 0x81) != 128 || !composer.skipping) {
                    LoadingPlaceholder(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = o2 as Composer
                val changed = o3 as Int
                if ((changed and 0x81) != 128 || !composer.skipping) {
                    LoadingPlaceholder(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
