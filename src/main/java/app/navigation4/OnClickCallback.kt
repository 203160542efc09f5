// Missing project class, written from its caller (AnimatedArrowContent) and the forward arrow NavigationComponents draws inline: steps to the next element, and does nothing at the last one.
package app.navigation4

class OnClickCallback(
    private val index: Int,
    private val count: Int,
    private val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (index < count - 1) {
            onClick(index + 1)
        }
    }
}
