/*
 * Hands an image result's drawable straight to its target with no animation. FadeTransitionFactory
 * uses it as its fallback, and NoTransitionFactory returns it on every call.
 */
package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

public final class NoTransition implements Transition {

    public final TransitionTarget target;
    public final ImageResult model;

    /**
     * Stores only the target and the result; nothing reaches the target until transition() is
     * called.
     */
    public NoTransition(TransitionTarget target, ImageResult model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public final void transition() {
        // Either known model type hands its drawable to the target unchanged; any other model
        // is skipped.
        if (model instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) model).getDrawable());
            return;
        }
        if (model instanceof ErrorResult) {
            target.onError(((ErrorResult) model).getDrawable());
            return;
        }
    }
}
