/*
 * Reacts each time a fragment is attached to the navigator's fragment manager. It uses the
 * fragment's tag to update the navigator's pending-tag set and tag map.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

public class FragmentRemovalListener public constructor(public val navigator: DialogNavigator) :
    FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, childFragment: Fragment) {
        val specification = this.navigator
        val pendingTags = specification.pendingTags
        // The observer is added only when the tag was still pending. Removing it ensures a second
        // attach with the same tag does not add the observer twice.
        if (pendingTags.remove(childFragment.tag)) {
            childFragment.lifecycle.addObserver(specification.lifecycleObserver)
        }
        val vectorDrawableCompat = specification.fragmentsByTag
        // The tag is dropped from this map on every attach, whether or not it was pending.
        vectorDrawableCompat.remove(childFragment.tag)
    }
}
