package app.ui

import androidx.compose.foundation.lazy.layout.t0_2
import app.gesture.FloatConsumer

/** Suspend block that animates the list in [state] to the item at [index]. */
class PrefetchSuspendLambda(
    val state: FrameBuffer,
    val index: Int,
) : suspend (FloatConsumer) -> Unit {
    override suspend fun invoke(scope: FloatConsumer) {
        val scrollScope = ListScrollScope(scope, state, 0)
        val density = (state.layoutInfoState.value as LayoutCoordinatesHolder).density
        // Density is taken from the latest layout info at the moment the block runs.
        t0_2.a(scrollScope, index, 100, density)
    }
}
