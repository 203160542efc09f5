// Missing project class, written from its callers (DispatchingLambda kind 1, TaskDispatcher kind 0): the in-app message's JS event
// command. Each named event with its JSON is posted on the SDK's handler and reaches the app's in-app event handler with the current activity.
package app.dispatch

import app.common.EventBus
import cm.ActivityProvider
import pushsdkinternal.PushDependencyContainer

class JsonEventForwarder(
    val handlerHolder: EventBus,
    val currentActivityProvider: ActivityProvider,
    val inAppInternal: PushDependencyContainer.EventTarget,
)
