package com.talsarex.seldaro.ui

import android.content.Context
import android.util.AttributeSet
import seldaro.BeforeVisibleAmountChangeListener
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView

/**
 * Passes 0 as the default style attribute.
 */
class NonFocusableMFEBeforeAfterMakeupView(
    context: Context,
    attrs: AttributeSet?,
) : MFEBeforeAfterMakeupView(context, attrs, 0) {

  companion object {

    /**
     * Sets the elevation of the scroll view.
     * @param mfeMakeupView The [NonFocusableMFEBeforeAfterMakeupView] to apply this on.
     * @param isFocusable `true` for an elevation of 0, `false` for an elevation of -1.
     */
    private fun setScrollElevation(
        mfeMakeupView: NonFocusableMFEBeforeAfterMakeupView,
        isFocusable: Boolean
    ) {
      val elevation = if (isFocusable) 0f else -1f
      mfeMakeupView.mScrollView.elevation = elevation
    }
  }

  init {
    // Deferred with post so it runs after construction. An elevation of -1 draws the scroll view
    // beneath siblings at elevation 0.
    post { setScrollElevation(this, false) }
  }

  private var changeListener: BeforeVisibleAmountChangeListener? = null

  override fun onDetachedFromWindow() {
    // clean up the listener so that it will not be called when any changes occur.
    changeListener = null
    super.onDetachedFromWindow()
  }

  override fun setBeforeVisibleAmount(beforeVisibleAmount: Float) {
    // Compared before super updates mBeforeVisibleAmount, so setting 0.5 while already at 0.5
    // fires no callback.
    val changed = mBeforeVisibleAmount != beforeVisibleAmount
    super.setBeforeVisibleAmount(beforeVisibleAmount)
    changeListener?.let { if (changed) it.onBeforeVisibleAmountChanged(beforeVisibleAmount) }
  }

  /**
   * Sets the [listener] to be called on each change to before visible amount.
   */
  fun setBeforeVisibleAmountChangeListener(listener: BeforeVisibleAmountChangeListener) {
    // Holds one listener; a later call replaces the earlier one.
    changeListener = listener
  }
}
