package app.retained;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** The retained component's way to a new activity component (Hilt's activityComponentBuilder()). */
public interface RetainedEntryPoint extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
}
