/*
 * Acts as a one-argument callback whose behaviour depends on kind: kind 0 forwards a MotionEvent
 * to the target view, and any other kind detaches the target from a Compose owner.
 */
package app.interop

import android.view.MotionEvent
import android.view.View
import p3.Owner
import app.tasks2.AndroidComposeView
import q4.p_2

class ViewInteropLambda(
    val target: p_2,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val event = p1 as MotionEvent
            // Touch actions go through the touch path, everything else as a generic motion event
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_OUTSIDE,
                MotionEvent.ACTION_CANCEL -> target.dispatchTouchEvent(event)
                else -> target.dispatchGenericMotionEvent(event)
            }
        }
        else -> {
            val owner = p1 as Owner
            val w = owner as? AndroidComposeView
            w?.let {
                it.androidViewsHandler.removeViewInLayout(target)
                // The inner remove returns the layout node mapped to this holder, and that node is
                // then removed from the reverse map, so both lookup tables drop the pair together.
                it.androidViewsHandler.layoutNodeToHolder.remove(
                    it.androidViewsHandler.holderToLayoutNode.remove(target)
                )
                target.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            }
            // Runs for any owner, so the target's children are cleared even when the owner is not
            // an AndroidComposeView.
            target.removeAllViewsInLayout()
        }
    }
}
