// Stand-in for the Zenvoto SDK's current-activity provider (outside code that can't be had): it hands out the activity that the app's ActivityTracker saw resumed last.
package cm

import android.app.Activity
import app.lifecycle.ActivityTracker

class ActivityProvider {
    fun get(): Activity? = ActivityTracker.getCurrentActivity()
}
