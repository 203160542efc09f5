/*
 * Groups an event bus, an activity provider, an optional entries list and a separate additional
 * list that starts empty.
 */
package app.dispatch4

import app.common.EventBus
import cm.ActivityProvider

import java.util.ArrayList

class HandlerActivityState(
    val concurrentHandlerHolder: EventBus,
    val currentActivityProvider: ActivityProvider,
    val entries: ArrayList<Any?>?
) {
    val additionalEntries = ArrayList<Any?>()
}
