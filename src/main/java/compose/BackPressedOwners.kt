/*
 * Finds a back-pressed owner (a y_2) for the current composition by trying three sources in turn:
 * the value provided through backPressedOwnerKey, then a y_2 tagged on the current view or one of
 * its ancestors, then a y_2 in the context wrapper chain. Each branch opens and closes its own
 * replace group, so the composer's groups stay balanced whichever source supplies the owner.
 */
package compose

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.compositionLocalOf
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import c.y_2
import com.talsarex.main.R
import app.navigation2.DestinationFactory
import app.shared.util.getDisjointParent

/**
 * Composition local holding the back-pressed owner, and its lookup.
 */
object BackPressedOwners {

    /**
     * Structural equality means readers recompose only when a newly provided owner is not equal to
     * the old one; when nothing is provided, the default comes from DestinationFactory(14).
     */
    @JvmField
    val backPressedOwnerKey = compositionLocalOf<Any?>(structuralEqualityPolicy(), DestinationFactory(14))

    /**
     * Returns the owner provided to the composition, else the nearest one tagged on the view tree,
     * else the first context in the wrapper chain that is an owner.
     */
    @JvmStatic
    fun findBackPressedOwner(composer: Composer): y_2? {
        // A provided non-null value must be a y_2, or this cast throws.
        var findOwner = composer.consume(backPressedOwnerKey) as y_2?
        var ownerContext: Context? = null
        if (findOwner == null) {
            composer.startReplaceGroup(1208426157)
            var view: View? = composer.consume(LocalView) as View
            while (true) {
                if (view != null) {
                    // A tag that is not a y_2 counts as absent, and the walk moves up to the
                    // parent.
                    val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                    findOwner = if (tag is y_2) tag else null
                    if (findOwner == null) {
                        val parent = getDisjointParent(view)
                        // When the parent is not a View, the walk ends at null instead of looping.
                        view = if (parent is View) parent else null
                        continue
                    }
                } else {
                    findOwner = null
                }
                // Reached both when an owner is found and when the walk runs out, so the group
                // always closes.
                composer.endReplaceGroup()
                break
            }
        } else {
            composer.startReplaceGroup(1208423708)
            composer.endReplaceGroup()
        }
        if (findOwner == null) {
            composer.startReplaceGroup(1208428160)
            var context = composer.consume(LocalContext) as Context?
            while (context is ContextWrapper) {
                if (context is y_2) {
                    ownerContext = context
                    break
                }
                context = context.baseContext
            }
            val contextOwner = ownerContext as y_2?
            composer.endReplaceGroup()
            return contextOwner
        }
        // This empty group keeps the group structure the same on the path where an owner was
        // already found.
        composer.startReplaceGroup(1208423789)
        composer.endReplaceGroup()
        return findOwner
    }

}
