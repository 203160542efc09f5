package app.transition;

import app.ui.image.StartupTracker;

import mb.CallbackDispatchConsumer;

public final class NoTransitionFactory implements TransitionFactory {

    @Override
    public final DispatchConsumer create(StartupTracker target, CallbackDispatchConsumer model) {
        return new NoTransition(target, model);
    }

    /**
     * All instances are equal, and the hash comes from the class, so equal instances always hash
     * alike.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof NoTransitionFactory;
    }

    @Override
    public final int hashCode() {
        return NoTransitionFactory.class.hashCode();
    }
}
