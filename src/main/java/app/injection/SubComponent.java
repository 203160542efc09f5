package app.injection;

import app.generated.ComponentMarker;
import app.inject.Provider;
import app.inject.ScopedProviders;
import app.retained.RetainedComponent;
import app.retained.RetainedEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class SubComponent implements RetainedComponent, RetainedEntryPoint, ComponentMarker {
    public final SubComponent self = this;
    public final AppComponent graph;
    public final Provider primary;
    public final Provider secondary;

    public SubComponent(AppComponent graph) {
        this.graph = graph;
        // These indices must stay within SwitchProvider's cases 0 and 1, or get() throws
        // AssertionError.
        this.primary = ScopedProviders.scoped(new SwitchProvider(0));
        this.secondary = ScopedProviders.scoped(new SwitchProvider(1));
    }

    /** The retained tab bar selection indicator (MainActivity's), one per retained component. */
    public Provider getTabBarSelectionIndicatorProvider() {
        return secondary;
    }

    /** A new activity component for each activity instance, under this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new MainComponent.Builder(graph, this);
    }

    /** Hilt dispatches onCleared to it when the activity's ViewModelStore is cleared. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) primary.get();
    }

    /** Builds the retained component that Hilt keeps in the activity's ViewModelStore. */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent graph;

        public Builder(AppComponent graph) {
            this.graph = graph;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new SubComponent(graph);
        }
    }
}
