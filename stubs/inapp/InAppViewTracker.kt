// Stand-in for the Zenvoto SDK's in-app view tracker (the SDK is not served), written from its one caller, com.getcapacitor.TaskDispatcher
// kind 17: the internal event service that the "inapp:viewed" event goes to.
package inapp

import com.zenvoto.core.api.result.CompletionListener

class InAppViewTracker(@JvmField val eventService: EventService) {
    fun interface EventService {
        fun trackInternalCustomEventAsync(eventName: String, attributes: Map<String, String?>, completionListener: CompletionListener?)
    }
}
