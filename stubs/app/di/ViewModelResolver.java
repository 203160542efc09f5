// Hand-on under the tree's other name: lifecycle-viewmodel-compose's viewModel(modelClass, owner, factory, extras) as the mirror's
// screens call it with their composer (their inlined hiltViewModel()), handing on to vy.a_2.h0.
package app.di;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelResolver {
    private ViewModelResolver() {
    }

    public static <VM extends ViewModel> VM resolve(Class<VM> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory,
            CreationExtras extras, Composer composer) {
        return vy.a_2.h0(modelClass, owner, factory, extras, composer);
    }
}
