package app.components;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** The activity component's way to a fragment component (Hilt's fragmentComponentBuilder()). */
public interface FragmentBuilderEntryPoint extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
}
