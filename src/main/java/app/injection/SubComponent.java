package app.injection;

import app.generated.ComponentMarker;
import app.inject.Provider;
import app.inject.ScopedProviders;
import app.retained.RetainedComponent;
import app.retained.RetainedEntryPoint;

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
}
