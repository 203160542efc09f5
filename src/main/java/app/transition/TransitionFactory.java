package app.transition;

import app.ui.image.StartupTracker;

import mb.CallbackDispatchConsumer;

public interface TransitionFactory {

    /**
     * Shared stateless factory; it always yields a NoTransition, whatever the model.
     */
    public static final NoTransitionFactory NONE = new NoTransitionFactory();

    DispatchConsumer create(StartupTracker target, CallbackDispatchConsumer model);
}
