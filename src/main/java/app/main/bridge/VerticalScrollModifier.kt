/*
 * Lays out content as vertically scrollable. measure lets the child take any height, caps the
 * reported height at the incoming maximum, and hands placement to ScrollPlacement with this
 * modifier, the child and that capped height. equals and hashCode use all four constructor values,
 * so instances built from equal inputs count as the same modifier.
 */
package app.main.bridge

import editing.TransformedContent
import layouting.LayoutResult
import layouting.LayoutTransform
import layouting.MeasurableChild
import layouting.SizingScope
import placement.ScrollPlacement
import units.SizeLimits

/** Measures the child with unbounded height and reports at most the incoming maximum height. */
class VerticalScrollModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedContent,
    val textLayoutResultProvider: () -> TextLayoutHolder?,
) : LayoutTransform {

    override fun measure(
        scope: SizingScope,
        measurable: MeasurableChild,
        constraints: SizeLimits,
    ): LayoutResult {
        // Only maxHeight is lifted, so width limits still apply to the child.
        val placeable = measurable.measure(constraints.copy(maxHeight = Int.MAX_VALUE))
        // A child that wants 300 under a maximum of 120 reports 120, while a child of 80 reports
        // 80.
        val min = minOf(placeable.height, constraints.maxHeight)
        return scope.layout(placeable.width, min, emptyMap(), ScrollPlacement(this, placeable, min))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollModifier) return false
        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // The provider is compared with its own equals, which for function objects is usually
        // identity.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false
        return true
    }

    /**
     * Combines the same four values as equals, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset.hashCode()
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String =
        "VerticalScrollLayoutModifier(scrollerPosition=" + scrollerPosition + ", cursorOffset=" + cursorOffset +
            ", transformedText=" + transformedText + ", textLayoutResultProvider=" + textLayoutResultProvider + ")"
}
