package app.compose;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.c0_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.v1_2;

import app.coroutine.FeatureInfoFunction;
import app.datalayer.Tracker;
import app.flow.CoroutineTask;
import app.function.SuspendFunction2;
import app.navigation2.DestinationFactory;
import app.ui.seldaro.SeldaRoPageView;

import fy.z_2;

public abstract class ApiClientHost {

    /**
     * When no value is provided, reads fall back to DestinationFactory(7), a new
     * PageEventHandler(1).
     */
    public static final c0_2 LocalApiClient = new c0_2(new DestinationFactory(7));

    public static final void RenderWithApiClient(Object key, SeldaRoPageView seldaRoPageView, s_2 composer, int changedFlags, int defaultFlags) {
        int dirty;
        composer.Z(-361500344);
        // Bit 1 of defaultFlags means key was omitted, and it is then replaced by z_2.a.
        if ((defaultFlags & 1) != 0) {
            dirty = changedFlags | 6;
        } else {
            dirty = (composer.h(key) ? 4 : 2) | changedFlags;
        }
        // Key takes the low bits (2, 4 or 6) and the page view takes 16 or 32. An omitted key with
        // view bit 16 gives 22, and 22 & 19 equals 18.
        dirty |= composer.h(seldaRoPageView) ? 32 : 16;
        if (composer.O(dirty & 1, (dirty & 19) != 18)) {
            if ((defaultFlags & 1) != 0) {
                key = z_2.a;
            }
            Tracker tracker = (Tracker) composer.j(LocalApiClient);
            boolean changed = composer.h(tracker) | composer.h(seldaRoPageView);
            Object remembered = composer.L();
            // A new CoroutineTask is built when either h call returns true or the slot holds
            // l_2.a.
            if (changed || remembered == l_2.a) {
                remembered = new CoroutineTask(tracker, seldaRoPageView, null, 3);
                composer.i0(remembered);
            }
            b_2.f(composer, key, (SuspendFunction2) remembered);
        } else {
            composer.R();
        }
        v1_2 scope = composer.s();
        if (scope != null) {
            // Captures key after any default substitution, along with the original flag values.
            scope.d = new FeatureInfoFunction(key, seldaRoPageView, changedFlags, defaultFlags);
        }
    }
}
