package app.transition;

import coil.transition.Transition;
import coil.transition.TransitionTarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

public final class NoTransition implements Transition {

    public final TransitionTarget target;
    public final ImageResult model;

    public NoTransition(TransitionTarget target, ImageResult model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public final void transition() {
        // For either known model type the only work is a null check on target; any other model
        // skips even that.
        if (model instanceof SuccessResult) {
            target.getClass();
            return;
        }
        if (model instanceof ErrorResult) {
            target.getClass();
            return;
        }
    }
}
