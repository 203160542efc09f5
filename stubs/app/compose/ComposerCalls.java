// Hand-ons: library composables in the form that Kotlin code holding its composer calls them (BaseEncoder's composer forms, used by
// the mirror screens), handing on to lifecycle-runtime-compose and Compose ui.
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.compose.FlowExtKt;
import kotlinx.coroutines.flow.StateFlow;

public final class ComposerCalls {
    private ComposerCalls() {
    }

    /** collectAsStateWithLifecycle() with its defaults: the local lifecycle owner, collecting while STARTED. */
    public static <T> State<T> collectAsStateWithLifecycle(StateFlow<? extends T> flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
