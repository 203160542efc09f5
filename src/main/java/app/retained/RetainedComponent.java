package app.retained;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The activity-retained component (lives as long as the activity's ViewModelStore); Hilt clears
 * its lifecycle through getActivityRetainedLifecycle().
 */
public interface RetainedComponent extends ActivityRetainedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
