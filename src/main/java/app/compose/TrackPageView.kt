// Missing project composable, written from its caller (LookSelectionScreenKt): the beauty mirror's page-view tracking.
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.datalayer.PageView
import app.datalayer.Tracker
import app.tracking.TrackingLocals

/** Sends [event] to the screen's tracker once while it stays on screen; an equal event on recomposition is not sent again. */
@Composable
fun TrackPageView(event: PageView) {
    val tracker = TrackingLocals.LocalTracker.current as Tracker
    LaunchedEffect(event) { tracker.track(event) }
}
