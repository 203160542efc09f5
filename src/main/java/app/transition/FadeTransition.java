/*
 * Wraps a finished image load in a DrawableCrossFadeTransition and passes it to the target's
 * onSuccess or onError. The transition is built from the model's drawable, its request's
 * dataSource, durationMillis, and a flag that is false only when the model reports
 * isPlaceholderCached. FadeTransitionFactory creates this class only for
 * AudioInstructionIssueValidator models whose loadSource isn't 1.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.ui.image.StartupTracker;

import fb.DrawableCrossFadeTransition;

import mb.AudioInstructionIssueValidator;
import mb.CallbackDispatchConsumer;

public final class FadeTransition implements DispatchConsumer {

    public final StartupTracker target;
    public final CallbackDispatchConsumer model;
    public final int durationMillis;

    public FadeTransition(StartupTracker target, CallbackDispatchConsumer model, int durationMillis) {
        this.target = target;
        this.model = model;
        this.durationMillis = durationMillis;
        // Zero or negative durations fail here with IllegalArgumentException, so transition()
        // always works with a positive duration.
        if (!(durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final void transition() {
        // getClass() throws NullPointerException on a null target before the drawable is read.
        target.getClass();
        Drawable drawable = this.model.getDrawable();
        int dataSource = model.getRequest().dataSource;
        boolean isPlaceholderCached;
        // Only this model type carries isPlaceholderCached; any other model counts as not cached,
        // so the crossfade's last argument is true.
        if (model instanceof AudioInstructionIssueValidator) {
            AudioInstructionIssueValidator bitmapModel = (AudioInstructionIssueValidator) model;
            isPlaceholderCached = bitmapModel.isPlaceholderCached;
        } else {
            isPlaceholderCached = false;
        }
        DrawableCrossFadeTransition crossFade = new DrawableCrossFadeTransition(drawable, dataSource, durationMillis, !isPlaceholderCached);
        // The cross-fade goes to the target as the result; any other model is a failed load.
        if (model instanceof AudioInstructionIssueValidator) {
            target.onSuccess(crossFade);
        } else {
            target.onError(crossFade);
        }
    }
}
