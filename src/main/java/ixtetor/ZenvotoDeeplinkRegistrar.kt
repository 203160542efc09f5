/*
 * Routes one deeplink listener into event handling: registerEventHandlers asks the tracker
 * registry for its tracker, installs the listener as the event handler of an Emarsys target, then
 * sets it as the notification event handler too.
 */
package ixtetor

import app.deeplink.DeeplinkEventListener
import app.zenvoto.ZenvotoTrackerRegistry
import component.EmarsysComponent
import coroutine.ViewModelOwnerUtils
import dependency.EmarsysInstanceProvider
import features.FeatureFlags
import flags.Feature

class ZenvotoDeeplinkRegistrar(
    val deeplinkListener: DeeplinkEventListener,
    val zenvotoWrapper: ZenvotoTrackerRegistry
) {

    fun registerEventHandlers() {
        zenvotoWrapper.getTracker()
        val handler = deeplinkListener
        // With MOBILE_ENGAGE enabled the mobile engage target receives the handler; otherwise the
        // default target does.
        val target = if (FeatureFlags.isEnabled(Feature.MOBILE_ENGAGE)) {
            (EmarsysInstanceProvider.instance() as EmarsysComponent).mobileEngageTarget
        } else {
            (EmarsysInstanceProvider.instance() as EmarsysComponent).defaultTarget
        }
        target.setEventHandler(handler)
        ViewModelOwnerUtils.push().setNotificationEventHandler(deeplinkListener)
    }

}
