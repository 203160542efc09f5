/*
 * Implements EventServiceApi by choosing between two internal services, looked up from the current
 * component, on each call. The loggingEnabled flag, fixed at construction, decides which one.
 * Every method passes its arguments and its return value through unchanged.
 */
package eventtracking

import app.dispatch.ComponentAccessor
import com.zenvoto.core.api.result.CompletionListener
import com.zenvoto.eventservice.EventServiceApi
import di.Logger2

// Forwards every call to either the logging or the plain internal event service.
internal class EventServiceTracker(
    private val loggingEnabled: Boolean,
) : EventServiceApi {
    /**
     * Returns whatever the chosen service returns, which may be null; this String? differs from
     * the non-null String of trackCustomEvent.
     */
    override fun trackInternalCustomEvent(
        eventName: String,
        attributes: Map<String, String>?,
        completionListener: CompletionListener?,
    ): String? {
        // The component is fetched and cast on every call rather than cached, so each call uses
        // the component current at that moment. The cast throws ClassCastException if it is not a
        // ComponentAccessor.
        return if (loggingEnabled) {
            (Logger2.component() as ComponentAccessor).loggingEventServiceInternal
                .trackInternalCustomEvent(eventName, attributes, completionListener)
        } else {
            (Logger2.component() as ComponentAccessor).eventServiceInternal
                .trackInternalCustomEvent(eventName, attributes, completionListener)
        }
    }

    /**
     * Nothing is returned here; completionListener, which may be null, is passed on untouched as
     * the only callback.
     */
    override fun trackInternalCustomEventAsync(
        eventName: String,
        attributes: Map<String, String>?,
        completionListener: CompletionListener?,
    ) {
        if (loggingEnabled) {
            (Logger2.component() as ComponentAccessor).loggingEventServiceInternal
                .trackInternalCustomEventAsync(eventName, attributes, completionListener)
        } else {
            (Logger2.component() as ComponentAccessor).eventServiceInternal
                .trackInternalCustomEventAsync(eventName, attributes, completionListener)
        }
    }

    override fun trackCustomEvent(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?): String {
        return if (loggingEnabled) {
            (Logger2.component() as ComponentAccessor).loggingEventServiceInternal.trackCustomEvent(eventName, eventAttributes, completionListener)
        } else {
            (Logger2.component() as ComponentAccessor).eventServiceInternal.trackCustomEvent(eventName, eventAttributes, completionListener)
        }
    }

    override fun trackCustomEventAsync(eventName: String, eventAttributes: Map<String, String>?, completionListener: CompletionListener?) {
        if (loggingEnabled) {
            (Logger2.component() as ComponentAccessor).loggingEventServiceInternal.trackCustomEventAsync(eventName, eventAttributes, completionListener)
        } else {
            (Logger2.component() as ComponentAccessor).eventServiceInternal.trackCustomEventAsync(eventName, eventAttributes, completionListener)
        }
    }
}
