/*
 * Zero-argument callback with two behaviours chosen by constructor: kind 0 rate-limits a callback
 * using a MutableLongState of its last run time, and kind 1 reports native load time for startup.
 * Fields target, state and millis are reused by both kinds with different types, so invoke casts
 * them according to kind.
 */
package app.perf;

import android.os.SystemClock;

import androidx.compose.runtime.MutableLongState;

import app.startup3.StartupTracker;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import startup.AppStartState;

public final class ThrottledTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object state;
    public final long millis;

    public ThrottledTask(long j, Function0 callback, MutableLongState lastRun) {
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
                Function0 callback = (Function0) this.target;
                MutableLongState lastRun = (MutableLongState) this.state;
                // Example with millis 500: last run stored at 1000, a call at 1400 gives 400 and
                // is skipped; a call at 1600 gives 600, so the callback runs and the state is set.
                // A state of 0 lets the first call through once uptime exceeds millis.
                long jElapsedRealtime = SystemClock.elapsedRealtime() - lastRun.getLongValue();
                long j = this.millis;
                if (jElapsedRealtime > j) {
                    // The clock is read a second time, so the stored time can be slightly later
                    // than the one just compared; it is saved before the callback runs.
                    lastRun.setLongValue(SystemClock.elapsedRealtime());
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                StartupTracker startupTracker = (StartupTracker) this.target;
                AppStartState startupState = (AppStartState) this.state;
                // Sends NATIVE_LOAD_TIME with the start type label and the duration as a string,
                // and passes millis again as the measured duration in milliseconds.
                startupTracker.eventTracker.sendCustomEvent("NATIVE_LOAD_TIME", MapsKt.mapOf(new Pair("starttype", startupState.getStartType().getLabel()), new Pair("duration", String.valueOf(this.millis))), this.millis, TimeUnit.MILLISECONDS, null);
                return Unit.INSTANCE;
        }
    }

    public ThrottledTask(StartupTracker startupTracker, AppStartState startupState, long j) {
        this.kind = 1;
        this.target = startupTracker;
        this.state = startupState;
        this.millis = j;
    }
}
