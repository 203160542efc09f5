// Missing project class, written from its caller: SylaRexViewModel starts its animation state at AnimationStep.initial() and reads its animation state and progress.
package animation

import app.animation3.AnimationState
import app.animation3.InitialWithoutDirection

/** One step of the face-scan guide animation. */
data class AnimationStep(
    val animationState: AnimationState,
    val progress: Float,
) {
    companion object {
        /** The step before the guide animation has played. */
        fun initial() = AnimationStep(InitialWithoutDirection(), 0f)
    }
}
