/*
 * Runs one of five coroutine tasks for SkinCareActivity, chosen by arity. Arities 0, 2 and any
 * other arity above 3 take a CoroutineScope and start collectors on the view model's
 * countdownState, scanEvents or stateUpdates flows, while arities 1 and 3 handle a single value.
 * Each collector hands items to a new instance with a fixed arity. The launching branches return
 * right after launchIn, so their collectors live as long as the given scope.
 */
package app.skincare.ui

import app.animation3.LeftRotationPositionScan
import app.animation3.RightRotationPositionScan
import app.animation3.AnimationState as RotationPositionScan
import app.skincare.ui.SkinCareCoroutine
import volume.StreamVolumeState
import com.talsarex.skin_care.ui.SkinCareActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class NavigationEventCoroutine(val activity: SkinCareActivity, val arity: Int) {

    suspend fun run(p1: Any?): Unit {
        when (arity) {
            0 -> {
                val coroutineScope = p1 as CoroutineScope
                val input = activity.getViewModel().countdownState
                val transform = input.filterNotNull()
                // Each countdown value must be a Number; 0 gives SkinCareLaunchCoroutine arity 1 a
                // timeout of 200, any other value gives 50.
                transform.onEach { p2 -> SkinCareLaunchCoroutine(activity, 1).run((p2 as Number).toInt()) }.launchIn(coroutineScope)
            }
            1 -> {
                // The cast throws if the event is not an AnimationState; any other scan type ends
                // the call without touching insetsController.
                if ((p1 as RotationPositionScan) !is LeftRotationPositionScan && p1 !is RightRotationPositionScan) return
                activity.insetsController.h(50L)
            }
            2 -> {
                val coroutineScope = p1 as CoroutineScope
                val input = activity.getViewModel().scanEvents
                val transform = input.filterNotNull()
                transform.onEach { p2 -> NavigationEventCoroutine(activity, 1).run(p2) }.launchIn(coroutineScope)
            }
            3 -> {
                // Sound counts as off when the volume is zero or the stream is muted
                val loading = (p1 as StreamVolumeState).streamVolume == 0 || p1.isStreamMute
                val flow = activity.getViewModel().soundOff
                // Each call overwrites soundOff with the latest volume state.
                flow.value = loading
            }
            else -> {
                val coroutineScope = p1 as CoroutineScope
                val input = activity.getViewModel().stateUpdates
                val collector = SkinCareCoroutine(activity, null, 0)
                // Unlike the other two collectors, stateUpdates is not filtered for null, so null
                // items reach the collector too.
                input.onEach(collector as suspend (Any?) -> Unit).launchIn(coroutineScope)
            }
        }
    }
}
