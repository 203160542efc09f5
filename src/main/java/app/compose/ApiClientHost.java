/*
 * Launches a Compose effect that reports a SeldaRoPageView to the tracker read from the
 * LocalApiClient composition local. The function runs inside a restart group. It folds a change
 * bit for each parameter into a dirty mask and skips its body when nothing changed and the
 * composer allows skipping. Otherwise it remembers a tracking block and hands it to
 * LaunchedEffect, keyed by key. After the group ends, it registers a lambda that reruns the same
 * call on recomposition.
 */
package app.compose;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.datalayer.Tracker;
import app.tracking.TrackingLocals;
import app.ui.seldaro.SeldaRoPageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ApiClientHost {

    /** The app's tracker local: the roots provide their tracker through it. */
    public static final ProvidableCompositionLocal LocalApiClient = TrackingLocals.LocalTracker;

    public static final void RenderWithApiClient(Object key, SeldaRoPageView seldaRoPageView, Composer composer, int changedFlags, int defaultFlags) {
        int dirty;
        composer.startRestartGroup(-361500344);
        // Bit 1 of defaultFlags means key was omitted, and it is then replaced by Unit.INSTANCE.
        if ((defaultFlags & 1) != 0) {
            dirty = changedFlags | 6;
        } else {
            // Each parameter gets a two-bit field: 4 marks key as changed and 2 as unchanged, and
            // the view uses 32 and 16 the same way.
            dirty = (composer.changedInstance(key) ? 4 : 2) | changedFlags;
        }
        dirty |= composer.changedInstance(seldaRoPageView) ? 32 : 16;
        // The mask 19 keeps bit 0 plus the two unchanged bits, so the result equals 18 only when
        // bit 0 is clear and both parameters reported unchanged; for example, dirty 2|16 gives 18
        // and the body is skipped while the composer is skipping.
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            if ((defaultFlags & 1) != 0) {
                key = Unit.INSTANCE;
            }
            Tracker tracker = (Tracker) composer.consume(LocalApiClient);
            boolean changed = composer.changedInstance(tracker) | composer.changedInstance(seldaRoPageView);
            Object remembered = composer.rememberedValue();
            // A new tracking block is built when either changedInstance call returns true or the slot
            // holds Composer.Companion.getEmpty().
            if (changed || remembered == Composer.Companion.getEmpty()) {
                Function2<Object, Object, Object> trackPageView = (scope, continuation) -> {
                    tracker.track(seldaRoPageView);
                    return Unit.INSTANCE;
                };
                remembered = trackPageView;
                composer.updateRememberedValue(remembered);
            }
            // LaunchedEffect restarts only when its key changes, so with an omitted key (always
            // Unit) the block runs once while this call stays in composition, even if the
            // remembered block is replaced.
            EffectsKt.LaunchedEffect(key, (Function2) remembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Object restartKey = key;
            scope.updateScope((Function2<Composer, Integer, Unit>) (c, i) -> {
                // The restart reuses the captured key, which is already Unit when it was omitted,
                // and the original defaultFlags.
                RenderWithApiClient(restartKey, seldaRoPageView, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            });
        }
    }
}
