/*
 * Moves a slider as a suspendable drag. The starting offset is reduced to its component on the
 * slider's orientation and converted to a slider value, then passed to the fling handler together
 * with a DragAnimation bound to the drag scope. The handler's numeric result is converted again
 * and written into the shared target holder along the same axis.
 */
package app.gesture

import kotlin.jvm.internal.Ref
import units.VectorMath

internal class OffsetAnimationCoroutine(
    @JvmField val sliderState: AnchorMapper,
    @JvmField val targetHolder: Ref.LongRef,
    @JvmField val initialOffset: Long
) : suspend (DragScope) -> Unit {

    override suspend fun invoke(scope: DragScope) {
        val animation = DragAnimation(sliderState, scope)
        val handler = sliderState.flingHandler
        val holder = targetHolder
        // The holder's value is captured before the suspending fling and used as the base for the
        // write at the end.
        val start = holder.element
        val orientation = sliderState.orientation
        val horizontal = Orientation.Horizontal
        val startValue = sliderState.toSliderValue(if (orientation == horizontal) VectorMath.x(initialOffset) else VectorMath.y(initialOffset))
        val result = handler.perform(animation, startValue)
        val value = sliderState.toSliderValue((result as Number).toFloat())
        // For a horizontal slider the value is written as x, and for any other orientation it is
        // written as y.
        holder.element = if (sliderState.orientation == Orientation.Horizontal) VectorMath.copy(start, value, 0.0f, 2) else VectorMath.copy(start, 0.0f, value, 1)
    }
}
