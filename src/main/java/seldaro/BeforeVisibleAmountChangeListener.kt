// Missing project type (NonFocusableMFEBeforeAfterMakeupView, SeldaRoActivity): told each new before/after split amount of the mirror view.
package seldaro

fun interface BeforeVisibleAmountChangeListener {
    fun onBeforeVisibleAmountChanged(beforeVisibleAmount: Float)
}
