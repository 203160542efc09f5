// Stand-in for the package-private parts of RecyclerView's DefaultItemAnimator (recyclerview 1.3.0) that app/dispatch3/DispatchRunnable kind 15 (a copy of its pending-changes runnable, with animateChangeImpl inlined) uses: the change lists, the ChangeInfo records and the two change-animation listeners, read and made from the same package or by reflection.
package androidx.recyclerview.widget

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

/** The holders whose change animations run (mChangeAnimations). */
@Suppress("UNCHECKED_CAST")
val DefaultItemAnimator.runningAnimations: ArrayList<RecyclerView.ViewHolder?>
    get() = mChangeAnimations as ArrayList<RecyclerView.ViewHolder?>

/** The batches of changes waiting to start (mChangesList). */
val DefaultItemAnimator.pendingChanges: ArrayList<*>
    get() = mChangesList

/** A DefaultItemAnimator.ChangeInfo: the old and new holder of a change and the offset between them. */
class ChangeRecord(val target: Any) {
    private fun field(name: String) = target.javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(target)
    val oldHolder: RecyclerView.ViewHolder? get() = field("oldHolder") as RecyclerView.ViewHolder?
    val newHolder: RecyclerView.ViewHolder? get() = field("newHolder") as RecyclerView.ViewHolder?
    val fromX: Int get() = field("fromX") as Int
    val fromY: Int get() = field("fromY") as Int
    val toX: Int get() = field("toX") as Int
    val toY: Int get() = field("toY") as Int
}

/** DefaultItemAnimator's listener of a change animation: kind 0 the old view's fade-out, else the new view's fade-in. */
class ChangeAnimationListener(
    animator: DefaultItemAnimator,
    record: ChangeRecord,
    animation: ViewPropertyAnimator,
    view: View,
    kind: Int,
) : Animator.AnimatorListener by (
    Class.forName(if (kind == 0) "androidx.recyclerview.widget.DefaultItemAnimator\$7" else "androidx.recyclerview.widget.DefaultItemAnimator\$8")
        .getDeclaredConstructor(DefaultItemAnimator::class.java, record.target.javaClass, ViewPropertyAnimator::class.java, View::class.java)
        .also { it.isAccessible = true }
        .newInstance(animator, record.target, animation, view) as Animator.AnimatorListener
    )
