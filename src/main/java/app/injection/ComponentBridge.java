/*
 * A fragment-level component that implements the fragment injector and component interfaces and
 * keeps only the MainComponent that built it.
 */
package app.injection;

import cyletra.FragmentInjector;

import app.components.FragmentComponent;
import app.generated.ComponentMarker;

public final class ComponentBridge implements FragmentInjector, FragmentComponent, ComponentMarker {
    public final MainComponent parent;

    public ComponentBridge(MainComponent parent) {
        this.parent = parent;
    }
}
