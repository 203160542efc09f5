// Missing project class, written from its callers: the skin screens report each animation's state with its progress (AnimationStateUpdater), and SylaRexViewModel compares progress() with a threshold.
package animation

/** The state of one face-scan animation: how far it has played, from 0 to 1. */
class AnimationState(private val fraction: Float) {
    fun progress(): Float = fraction
}
