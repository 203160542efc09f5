package app.compose;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.v1_2;

import app.coroutine.FeatureInfoFunction;
import app.datalayer.Tracker;
import app.flow.CoroutineTask;
import app.function.SuspendFunction2;
import app.navigation2.DestinationFactory;
import app.ui.seldaro.SeldaRoPageView;

import kotlin.Unit;

public abstract class ApiClientHost {

    /**
     * When no value is provided, reads fall back to DestinationFactory(7), a new
     * PageEventHandler(1).
     */
    public static final ProvidableCompositionLocal LocalApiClient = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DestinationFactory(7));

    public static final void RenderWithApiClient(Object key, SeldaRoPageView seldaRoPageView, Composer composer, int changedFlags, int defaultFlags) {
        int dirty;
        composer.startRestartGroup(-361500344);
        // Bit 1 of defaultFlags means key was omitted, and it is then replaced by Unit.INSTANCE.
        if ((defaultFlags & 1) != 0) {
            dirty = changedFlags | 6;
        } else {
            dirty = (composer.changedInstance(key) ? 4 : 2) | changedFlags;
        }
        // Key takes the low bits (2, 4 or 6) and the page view takes 16 or 32. An omitted key with
        // view bit 16 gives 22, and 22 & 19 equals 18.
        dirty |= composer.changedInstance(seldaRoPageView) ? 32 : 16;
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            if ((defaultFlags & 1) != 0) {
                key = Unit.INSTANCE;
            }
            Tracker tracker = (Tracker) composer.consume(LocalApiClient);
            boolean changed = composer.changedInstance(tracker) | composer.changedInstance(seldaRoPageView);
            Object remembered = composer.rememberedValue();
            // A new CoroutineTask is built when either h call returns true or the slot holds
            // Composer.Companion.getEmpty().
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new CoroutineTask(tracker, seldaRoPageView, null, 3);
                composer.updateRememberedValue(remembered);
            }
            EffectsKt.LaunchedEffect(key, (SuspendFunction2) remembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Captures key after any default substitution, along with the original flag values.
            scope.updateScope(new FeatureInfoFunction(key, seldaRoPageView, changedFlags, defaultFlags));
        }
    }
}
