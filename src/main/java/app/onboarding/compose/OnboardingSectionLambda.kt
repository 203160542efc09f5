/*
 * Holds two composable bodies behind one Function2, and the constructor used decides which one
 * runs. Both bodies share a MutableState: the first exposes it to the container modifier through a
 * property reference, and the second writes it from a layout callback and reads it back for the
 * slot. The fields hold differently typed objects under each constructor.
 */
package app.onboarding.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import app.gesture.g_2
import app.topbar.k3_2
import app.topbar.y5_2
import app.dispatch8.c_2

@Suppress("UNCHECKED_CAST")
class OnboardingSectionLambda private constructor(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val config: Any,
    private val paddingValues: Any,
    private val content: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 0: config is a y5_2, paddingValues holds the insets and content holds the child
     * composable.
     */
    constructor(
        state: MutableState<Any?>,
        config: y5_2,
        paddingValues: PaddingValues,
        content: @Composable () -> Unit,
    ) : this(0, state, config, paddingValues, content)

    /**
     * Kind 1: config is the Modifier, the paddingValues field holds the body composable and
     * content holds the c_2 slot.
     */
    constructor(
        config: Modifier,
        state: MutableState<Any?>,
        paddingValues: @Composable () -> Unit,
        content: c_2,
    ) : this(1, state, config, paddingValues, content)

    /**
     * Tags the Box with layoutId "Container" so a parent layout can find it by that id;
     * propagateMinConstraints passes the minimum size on to the child.
     */
    private val containerContent: @Composable () -> Unit = {
        val containerModifier = Modifier.layoutId("Container")
        val valueProperty = MutableStateValueProperty(
            state,
            MutableState<Any?>::class.java,
            "value",
            "getValue()Ljava/lang/Object;",
            0,
        )
        val alignment = alignmentOf(config as y5_2)
        val insets = paddingValues as PaddingValues
        val containerSize = k3_2.a
        Box(
            androidx.compose.ui.draw.a_2.c(containerModifier, g_2(valueProperty, 4, insets, alignment)),
            propagateMinConstraints = true,
        ) {
            (content as @Composable () -> Unit)()
        }
    }

    /**
     * The remembered callback is created once for this composition slot and stores every value it
     * receives in the shared state.
     */
    private val callbackContent: @Composable () -> Unit = {
        val modifier = config as Modifier
        val onLayout = remember { { value: Any? -> state.value = value } }
        val measuredModifier = androidx.compose.ui.layout.a_2.d(modifier, onLayout)
        val body = paddingValues as @Composable () -> Unit
        val slot = content as c_2
        Box(measuredModifier, propagateMinConstraints = true) {
            body()
            // The slot gets a reader rather than a value, so each call sees the latest state.
            val currentValue = remember { { state.value } }
            slot.b(currentValue)
        }
    }

    // Selects which of the merged bodies runs.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is the Composer and p2 the change flags; casting to Number accepts any boxed integer.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                (containerContent as (Composer, Int) -> Unit)(composer, changed)
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                (callbackContent as (Composer, Int) -> Unit)(composer, changed)
            }
        }
        return Unit
    }
}
