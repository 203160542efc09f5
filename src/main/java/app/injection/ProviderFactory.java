package app.injection;

import app.inject.Provider;

/**
 * The activity component's switching provider (Dagger's SwitchingProvider): get() builds the
 * binding of index id. graph and component are the AppComponent and the MainComponent.
 */
public final class ProviderFactory implements Provider {
    public final Object graph;
    public final Object component;
    public final int id;
    public final int flag;

    public ProviderFactory(Object graph, Object component, int id, int flag) {
        this.graph = graph;
        this.component = component;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public Object get() {
        switch (id) {
            default:
                throw new AssertionError(id);
        }
    }
}
