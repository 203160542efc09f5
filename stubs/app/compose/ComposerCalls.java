// Hand-ons: library composables in the form that Kotlin code holding its composer calls them (BaseEncoder's composer forms, used by
// the mirror screens; the factory of their inlined hiltViewModel()), handing on to lifecycle-runtime-compose, Compose ui and
// hilt-navigation-compose.
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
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

    /**
     * hiltViewModel()'s factory for the owner: Hilt's, which builds the activity's view models, for a navigation destination;
     * null (the owner's own default factory) for another owner.
     */
    public static ViewModelProvider.Factory hiltViewModelFactory(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
