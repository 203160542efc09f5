/*
 * Makes a Transition for a target and an image result; NONE is a shared factory whose transitions
 * add no animation.
 */
package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ImageResult;

public interface TransitionFactory {

    public static final NoTransitionFactory NONE = new NoTransitionFactory();

    Transition create(TransitionTarget target, ImageResult model);
}
