// Stand-in for private members of Compose classes that DispatchingLambda kinds 6, 9 and 26 use (Recomposer, ScrollableNode, SnapshotStateObserver; listed below): reflection on the real objects.
package app.lambdas

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow

private fun Recomposer.privateField(name: String): Any? =
    Recomposer::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The lock that guards the recomposer's state and pending invalidations. */
internal val Recomposer.stateLockField: Any
    get() = privateField("stateLock")!!

/** The recomposer's state flow (Recomposer.State). */
internal val Recomposer.stateFlowField: MutableStateFlow<*>
    get() = privateField("_state") as MutableStateFlow<*>

/** The state objects changed by applied snapshots, waiting for the next recomposition. */
@Suppress("UNCHECKED_CAST")
internal val Recomposer.snapshotInvalidationsField: MutableScatterSet<Any>
    get() = privateField("snapshotInvalidations") as MutableScatterSet<Any>

/** Derives the new state under the lock; returns the work continuation to resume, if any. */
internal fun Recomposer.deriveStateLockedCall(): Any? =
    Recomposer::class.java.getDeclaredMethod("deriveStateLocked").also { it.isAccessible = true }.invoke(this)

// Also SnapshotStateObserver's private members (pendingChanges, drainChanges, sendNotifications) as kind 26 (its apply observer) uses them,
// and ScrollableNode's private scrollByOffsetAction (the semantics scroll, scrollingLogic.semanticsScrollBy) as kind 9 uses it.

@Suppress("UNCHECKED_CAST")
internal val androidx.compose.runtime.snapshots.SnapshotStateObserver.pendingChangesField: java.util.concurrent.atomic.AtomicReference<Any?>
    get() = androidx.compose.runtime.snapshots.SnapshotStateObserver::class.java.getDeclaredField("pendingChanges")
        .also { it.isAccessible = true }.get(this) as java.util.concurrent.atomic.AtomicReference<Any?>

/** Drops changes no observed scope reads; true when some remain to be notified. */
internal fun androidx.compose.runtime.snapshots.SnapshotStateObserver.drainChangesCall(): Boolean =
    androidx.compose.runtime.snapshots.SnapshotStateObserver::class.java.getDeclaredMethod("drainChanges")
        .also { it.isAccessible = true }.invoke(this) as Boolean

/** Hands the notification of the observed scopes to the observer's executor. */
internal fun androidx.compose.runtime.snapshots.SnapshotStateObserver.sendNotificationsCall() {
    androidx.compose.runtime.snapshots.SnapshotStateObserver::class.java.getDeclaredMethod("sendNotifications")
        .also { it.isAccessible = true }.invoke(this)
}

@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal val androidx.compose.foundation.gestures.ScrollableNode.scrollByOffsetActionField: suspend (androidx.compose.ui.geometry.Offset) -> androidx.compose.ui.geometry.Offset
    get() = androidx.compose.foundation.gestures.ScrollableNode::class.java.getDeclaredField("scrollByOffsetAction")
        .also { it.isAccessible = true }.get(this) as suspend (androidx.compose.ui.geometry.Offset) -> androidx.compose.ui.geometry.Offset
