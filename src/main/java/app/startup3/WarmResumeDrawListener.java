/*
 * Records a warm resume time on the draw of the view that follows the resume. Each draw posts a
 * TaskRunner to the view, and only the listener the tracker currently holds goes on. That listener
 * clears the tracker's listener and observer first, so later draws stop at that check even when no
 * resume start is set.
 */
package app.startup3;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch6.TaskRunner;
import app.preferences2.Logger2;
import kotlin.collections.MapsKt;

/**
 * Measures the duration of a warm resume on the first draw after it.
 */
public final class WarmResumeDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final WarmResumeTracker tracker;

    public WarmResumeDrawListener(View view, WarmResumeTracker tracker) {
        this.view = view;
        this.tracker = tracker;
    }

    @Override
    public final void onDraw() {
        view.post(new TaskRunner(view, 29, this));

        WarmResumeTracker appStartTracker = tracker;
        if (appStartTracker.drawListener != this) {
            return;
        }

        // Detach immediately to ensure we only record one frame
        appStartTracker.drawListener = null;
        appStartTracker.observer = null;

        Long start = appStartTracker.resumeStart;
        if (start != null) {
            long startTime = start.longValue();

            // Both times come from elapsedRealtime in milliseconds; for example, a resume start of
            // 10000 and a now of 10350 record 350.
            long elapsed = SystemClock.elapsedRealtime() - startTime;

            // The now value logged comes from a second clock read, so it can be slightly later
            // than the one used for the duration.
            Logger2.debug("WarmResumeTracker", "onNextDrawAfterResume: resumeStart=" + startTime + "ms, now=" + SystemClock.elapsedRealtime() + "ms, duration=" + elapsed + "ms");

            appStartTracker.record(elapsed, MapsKt.emptyMap());

            appStartTracker.pendingTask.cancelPending();
            appStartTracker.resumeStart = null;

            // Detach listener
            ViewTreeObserver vto = appStartTracker.observer;
            ViewTreeObserver.OnDrawListener drawListener = appStartTracker.drawListener;
            if (vto != null && drawListener != null && vto.isAlive()) {
                vto.removeOnDrawListener(drawListener);
            }
            appStartTracker.observer = null;
            appStartTracker.drawListener = null;
        } else {
            Logger2.debug("WarmResumeTracker", "onNextDrawAfterResume: no pending resume, ignoring");
        }
    }
}
