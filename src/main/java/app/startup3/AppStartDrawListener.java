/*
 * Handles a draw of the view for an app-start tracker. Every draw posts a TaskRunner to the view,
 * but only the listener the tracker currently holds goes further. That listener clears pending,
 * switches the start type to WARM, drops the stored start, end, listener and probe, and dispatches
 * the completed start.
 */
package app.startup3;

import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch6.TaskRunner;
import app.events.UsrtLegacyCompanion;
import app.preferences2.Logger2;

/**
 * Ends the measurement of an app start on the first draw of the given view.
 */
public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final InitializeCallable tracker;
    public final AudioInstructionIssueValidator startType;
    public final long startTime;

    public AppStartDrawListener(View view, InitializeCallable tracker, AudioInstructionIssueValidator startType, long startTime) {
        this.view = view;
        this.tracker = tracker;
        this.startType = startType;
        this.startTime = startTime;
    }

    @Override
    public final void onDraw() {
        view.post(new TaskRunner(view, 28, this));
        InitializeCallable appStartTracker = tracker;
        // A listener the tracker no longer holds does nothing more, and that includes this one
        // after its first handled draw.
        if (appStartTracker.drawListener == this) {
            appStartTracker.pending = false;
            if (appStartTracker.startType == AudioInstructionIssueValidator.COLD) {
                Logger2.debug("AppStartTracker", "First app start completed; every future app start in this process will be measured as WARM");
            }
            appStartTracker.startType = AudioInstructionIssueValidator.WARM;
            appStartTracker.lastStart = null;
            appStartTracker.lastEnd = null;
            appStartTracker.drawListener = null;
            appStartTracker.probe = null;
            UsrtLegacyCompanion listener = appStartTracker.listener;
            if (listener != null) {
                // Reports this listener's own start type and start time, because the tracker's
                // start type was set to WARM above.
                listener.dispatch(new FramebufferDirtyListener(startType, startTime));
            }
        }
    }
}
