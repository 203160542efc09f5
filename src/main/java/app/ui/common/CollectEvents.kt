// Missing project class, written from its caller (BaseEncoder.HandleNavigation): collects a one-shot event flow while the caller is composed.
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import events.collectOnMain
import kotlinx.coroutines.flow.Flow

/** Passes each value of [flow] to [handler] on the main thread; a new [flow] restarts the collection. */
@Composable
fun <T> CollectEvents(flow: Flow<T>, handler: (T) -> Unit) {
    LaunchedEffect(flow, block = collectOnMain(flow, handler))
}
