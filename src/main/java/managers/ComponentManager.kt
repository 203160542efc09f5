package managers

import android.app.Activity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import holders.NotificationPayloadParser

/**
 * An activity's component manager: Hilt's ActivityComponentManager, which builds the activity
 * component from the application's graph through the activity-retained component. The holder
 * getters wrap its SavedStateHandleHolder in the shape the activities call.
 */
class ComponentManager(activity: Activity) : ActivityComponentManager(activity) {

    fun getExtrasHolder(): NotificationPayloadParser = NotificationPayloadParser(savedStateHandleHolder)

    fun savedStateHandleHolder(): NotificationPayloadParser = getExtrasHolder()
}
