package app.retained;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

/**
 * The application graph's way to the activity-retained component (Hilt's
 * ActivityRetainedComponentBuilderEntryPoint: retainedComponentBuilder()).
 */
public interface RetainedBuilderEntryPoint extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
}
