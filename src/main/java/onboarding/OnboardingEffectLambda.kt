package onboarding

import app.push2.ZenvotoPushSynchronizer

/**
 * Kind 1: what ZenvotoPushSynchronizer.setPushEnabled does once the SDK has taken the changed
 * application code (the error, or null on success).
 */
class OnboardingEffectLambda(
    private val enabled: Boolean,
    private val synchronizer: ZenvotoPushSynchronizer,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        when (kind) {
            1 -> synchronizer.onApplicationCodeChanged(enabled, error)
        }
    }
}
