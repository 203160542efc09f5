/*
 * Chooses, for each image result, between a cross-fade of fixed duration and NoTransition. Any
 * model that isn't an AudioInstructionIssueValidator, or is one with loadSource 1, gets
 * NoTransition. Two factories compare equal by duration alone.
 */
package app.transition;

import app.ui.image.StartupTracker;

import mb.AudioInstructionIssueValidator;
import mb.CallbackDispatchConsumer;

public final class FadeTransitionFactory implements TransitionFactory {

    public final int durationMillis;

    public FadeTransitionFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        // This repeats FadeTransition's check, so a bad duration fails when the factory is made
        // rather than at the first load.
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final DispatchConsumer create(StartupTracker target, CallbackDispatchConsumer model) {
        if (!(model instanceof AudioInstructionIssueValidator)) {
            return new NoTransition(target, model);
        }
        AudioInstructionIssueValidator bitmapModel = (AudioInstructionIssueValidator) model;
        if (bitmapModel.loadSource == 1) {
            // Results with load source 1 are shown without a fade.
            return new NoTransition(target, model);
        }
        return new FadeTransition(target, model, durationMillis);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FadeTransitionFactory) {
            FadeTransitionFactory that = (FadeTransitionFactory) other;
            return (this.durationMillis == that.durationMillis);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals, which looks only at durationMillis: a duration of 100 gives 31 × 100 +
        // 1237 (Boolean.hashCode(false)) = 4337.
        int result = durationMillis;
        result = 31 * result + Boolean.hashCode(false);
        return result;
    }
}
