/*
 * Makes a new NoTransition on each call. Every instance equals every other and shares the class's
 * hash code, so any instance matches TransitionFactory.NONE.
 */
package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ImageResult;

public final class NoTransitionFactory implements TransitionFactory {

    @Override
    public final Transition create(TransitionTarget target, ImageResult model) {
        return new NoTransition(target, model);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NoTransitionFactory;
    }

    @Override
    public final int hashCode() {
        return NoTransitionFactory.class.hashCode();
    }
}
