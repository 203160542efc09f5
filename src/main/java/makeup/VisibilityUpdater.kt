/*
 * Reapplies visibility and amount on each AndroidView update; the amount is set only when visible,
 * and visibility is set again in a posted call.
 */
package makeup

class VisibilityUpdater(
    private val isMakeupVisible: Boolean,
    private val makeupVisibleAmount: Float
) : (MakeupBeforeAfterView) -> Unit {
    override fun invoke(makeup: MakeupBeforeAfterView) {
        makeup.apply {
            if (isMakeupVisible) {
                setBeforeVisibleAmount(makeupVisibleAmount)
            }
            setBeforeViewVisible(isMakeupVisible)
            post { setBeforeViewVisible(isMakeupVisible) }
        }
    }
}
