/*
 * Adapts an animation callback for a screen: each call forwards the animation state and progress
 * to the view model's onAnimationProgress.
 */
package app.skin.screen

import animation.AnimationState
import app.tordelio.SylaRexViewModel

class AnimationStateUpdater(val viewModel: SylaRexViewModel, val index: Int) : (AnimationState, Float) -> Unit {

    override fun invoke(animationState: AnimationState, progress: Float) {
        // Every index value, including any above 1, leads to the same call.
        when (index) {
            0 -> {
                viewModel.onAnimationProgress(animationState, progress)
            }

            1 -> {
                viewModel.onAnimationProgress(animationState, progress)
            }

            else -> {
                viewModel.onAnimationProgress(animationState, progress)
            }
        }
    }
}
