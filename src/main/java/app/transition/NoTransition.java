package app.transition;

import app.ui.image.StartupTracker;

import mb.AudioInstructionIssueValidator;
import mb.CallbackDispatchConsumer;
import mb.InitializeCallable;

public final class NoTransition implements DispatchConsumer {

    public final StartupTracker target;
    public final CallbackDispatchConsumer model;

    public NoTransition(StartupTracker target, CallbackDispatchConsumer model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public final void transition() {
        // For either known model type the only work is a null check on target; any other model
        // skips even that.
        if (model instanceof AudioInstructionIssueValidator) {
            target.getClass();
            return;
        }
        if (model instanceof InitializeCallable) {
            target.getClass();
            return;
        }
    }
}
