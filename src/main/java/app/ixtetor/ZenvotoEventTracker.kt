/*
 * On each sendEvent, gets the registry's tracker and calls updateSubscriptionState on it.
 */
package app.ixtetor

import app.zenvoto.ZenvotoTrackerRegistry

class ZenvotoEventTracker(private val zenvotoWrapper: ZenvotoTrackerRegistry) {

    suspend fun sendEvent() {
        zenvotoWrapper.getTracker().updateSubscriptionState()
    }
}
