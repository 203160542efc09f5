// Missing project class, written from its caller: SylaRexViewModel starts its animation state at AnimationStep.initial() and reads its animation state and progress.
package animation

/** One step of the face-scan guide animation. */
data class AnimationStep(
    val animationState: AnimationState,
    val progress: Float,
) {
    companion object {
        /** The step before the guide animation has played. */
        fun initial() = AnimationStep(AnimationState(0f), 0f)
    }
}
