package app.retained;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** The activity component's ViewModel factory source (Hilt's DefaultViewModelFactories.ActivityEntryPoint). */
public interface ViewModelFactoryEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
}
