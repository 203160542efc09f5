/*
 * Handles lifecycle events for one of several targets, and the mode number decides which kind of
 * target is used. Depending on the mode, it completes fragment-navigator transitions on destroy,
 * runs a callback on resume, releases a resource on destroy, keeps a started flag in sync with
 * start and stop, or passes every event to a navigation controller and its back stack. The target
 * is cast on each event, so it must match the mode given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cleanup.Releasable
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.navigatorStateOf
import tracking.StartStopTracker

// One observer for several owners; mode picks how target reacts to lifecycle events.
public class LifecycleObserver public constructor(
    public val target: Any?,
    public val mode: Int
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                val fragmentNavigator = target as FragmentNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as Fragment

                    // The scan does not stop at the first hit, so if several in-progress entries
                    // share the fragment's tag, the last one found is the one completed.
                    var targetEntry: NavBackStackEntry? = null
                    for (element in navigatorStateOf(fragmentNavigator).transitionsInProgress.value as Iterable<*>) {
                        element as NavBackStackEntry
                        // The fragment's tag is compared with the entry id, so this relies on the
                        // fragment having been added with its back stack entry's id as the tag.
                        if (element.id == fragment.tag) {
                            targetEntry = element
                        }
                    }

                    // If no in-progress entry matches, nothing is marked and the event is ignored.
                    targetEntry?.also { currentEntry ->
                        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $currentEntry due to fragment $source" + " lifecycle reaching DESTROYED"
                            )
                        }
                        navigatorStateOf(fragmentNavigator).markTransitionComplete(currentEntry)
                    }
                }
            }
            1 -> {
                val callback = target as () -> Unit
                if (event == Lifecycle.Event.ON_RESUME) {
                    callback.invoke()
                }
            }
            2 -> {
                val releasable = target as Releasable
                if (event == Lifecycle.Event.ON_DESTROY) {
                    releasable.release()
                }
            }
            3 -> {
                val tracker = target as StartStopTracker
                // Events other than start and stop leave the flag unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false
                }
            }
            else -> {
                val navController = target as NavController
                // The host state is recorded before the graph check, so it is updated even when no
                // graph is set yet.
                navController.hostLifecycleState = event.targetState
                // Reading the graph throws when none has been set, so the back stack entries are
                // updated only once a graph exists.
                if (runCatching { navController.graph }.isSuccess) {
                    // The back stack is copied before the loop, so changes made while entries
                    // handle the event do not disturb the iteration.
                    for (entry in navController.currentBackStack.value.toMutableList()) {
                        entry as NavBackStackEntry
                        // NavBackStackEntry.handleLifecycleEvent sets the entry's host state and updates it.
                        entry.handleLifecycleEvent(event)
                    }
                }
            }
        }
    }
}
