package app.perf;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import analytics2.EventTracker;

import app.collections.MapUtils;
import app.functions.Callback;
import app.lang.Pair2;
import app.lang.UnitValue;
import app.startup3.StartupState;
import app.startup3.StartupTracker;

/**
 * kind 0 throttles a callback. kind 1 reports native load time. The constructor used fixes the
 * kind and the types of target and state.
 */
public final class ThrottledTask implements Callback {
    public final int kind;
    public final Object target;
    public final Object state;
    public final long millis;

    public ThrottledTask(long j, Callback callback, MutableLongState lastRun) {
        this.kind = 0;
        this.millis = j;
        this.target = callback;
        this.state = lastRun;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Runs the callback only when more than millis have passed since the last run.
                Callback callback = (Callback) this.target;
                MutableLongState lastRun = (MutableLongState) this.state;
                long jElapsedRealtime = SystemClock.elapsedRealtime() - lastRun.getLongValue();
                long j = this.millis;
                // The comparison is strict. With millis 500, a gap of exactly 500 skips the
                // callback and 501 runs it.
                if (jElapsedRealtime > j) {
                    // lastRun is updated before the callback, so a callback that throws still
                    // starts a new interval.
                    lastRun.setLongValue(SystemClock.elapsedRealtime());
                    callback.invoke();
                }
                return UnitValue.INSTANCE;
            default:
                StartupTracker startupTracker = (StartupTracker) this.target;
                StartupState startupState = (StartupState) this.state;
                // The duration is sent both as a string attribute and as the event value.
                EventTracker.trackEvent(startupTracker.eventTracker, "NATIVE_LOAD_TIME", MapUtils.toMap(new Pair2("starttype", startupState.startType.label()), new Pair2("duration", String.valueOf(this.millis))), this.millis, null, 24);
                return UnitValue.INSTANCE;
        }
    }

    public ThrottledTask(StartupTracker startupTracker, StartupState startupState, long j) {
        this.kind = 1;
        this.target = startupTracker;
        this.state = startupState;
        this.millis = j;
    }
}
