package injector;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The ViewModel component's view-model maps, read by Hilt's HiltViewModelFactory (getHiltViewModelMap / getHiltViewModelAssistedMap). */
public interface AnalysisInjector extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
