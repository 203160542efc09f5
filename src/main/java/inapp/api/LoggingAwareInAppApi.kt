/*
 * Forwards in-app pause, resume, paused-state queries and event-handler registration to one of two
 * in-app objects on a dispatcher taken from a shared container. The logging variant is used when
 * logging is true, and the class keeps no state besides that flag.
 */
package inapp.api

import app.dispatch.DispatchConsumer
import com.zenvoto.inapp.InAppApi
import com.zenvoto.mobileengage.api.event.EventHandler
import core.Logger2

class LoggingAwareInAppApi(val logging: Boolean) : InAppApi {

    /**
     * Re-fetched and cast on every access, so each call sees the container's current dispatcher. A
     * container that is not a DispatchConsumer throws ClassCastException.
     */
    private val dispatcher: DispatchConsumer
        get() = Logger2.container() as DispatchConsumer

    override fun isPaused(): Boolean {
        // Every method below makes the same choice: logging selects loggingInAppInternal, and
        // otherwise inAppInternal is used.
        val targetDispatcher = if (logging) {
            dispatcher.loggingInAppInternal
        } else {
            dispatcher.inAppInternal
        }

        return targetDispatcher.isPaused()
    }

    override fun pause() {
        val targetDispatcher = if (logging) {
            dispatcher.loggingInAppInternal
        } else {
            dispatcher.inAppInternal
        }

        targetDispatcher.pause()
    }

    override fun resume() {
        val targetDispatcher = if (logging) {
            dispatcher.loggingInAppInternal
        } else {
            dispatcher.inAppInternal
        }

        targetDispatcher.resume()
    }

    override fun setEventHandler(eventHandler: EventHandler) {
        val targetDispatcher = if (logging) {
            dispatcher.loggingInAppInternal
        } else {
            dispatcher.inAppInternal
        }

        targetDispatcher.setEventHandler(eventHandler)
    }
}
