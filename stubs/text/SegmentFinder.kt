// Stand-in for Compose ui-text's internal SegmentFinder: text boundaries before and after an offset, -1 when none.
package text

interface SegmentFinder {
    fun previousStartBoundary(offset: Int): Int

    fun previousEndBoundary(offset: Int): Int

    fun nextStartBoundary(offset: Int): Int

    fun nextEndBoundary(offset: Int): Int
}
