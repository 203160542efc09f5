package factory;

import app.generated.ComponentMarker;
import dagger.hilt.android.components.ViewModelComponent;

/** Hilt's ViewModelComponent of the app's generated graph (one per ViewModel, under the retained component). */
public interface AnalysisFactory extends ViewModelComponent, ComponentMarker {
}
