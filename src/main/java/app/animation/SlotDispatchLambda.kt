/*
 * Restart lambda that re-invokes one of three composables with the composer it receives, chosen by
 * kind. Kind 0 passes a SaveableStateHolder with the content, kind 1 a Modifier with the content,
 * and any other kind an a4.m0_2 value with the content. The flags in p2 are ignored, and the
 * stored flags are used instead.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class SlotDispatchLambda(
    private val flags: Int,
    private val kind: Int,
    private val captured: Any?,
    private val content: Function2<Any?, Any?, Any?>,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Bit 1 is forced on before updateChangedFlags. Example: flags 6 become 7, and flags that
        // are already odd stay the same.
        val changed = updateChangedFlags(flags or 1)
        when (kind) {
            0 -> {
                ft.b_2.j(captured as SaveableStateHolder, content as ComposableLambda, composer, changed)
            }
            1 -> {
                a.a_2.f(captured as Modifier, content, composer, changed)
            }
            else -> {
                y1.g4_2.a(captured as a4.m0_2, content, composer, changed)
            }
        }
        return Unit
    }
}
