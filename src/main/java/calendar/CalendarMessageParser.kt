// Missing project class, written from its callers (BeautyServiceBookingPlugin; the other plugin version in BackgroundTaskLambda shows the
// format): the web app sends the calendar entry as JSON {"message": <ICS text>}; the ICS text is the entry, null when the JSON is not valid.
package calendar

import app.preferences2.Logger2
import org.json.JSONException
import org.json.JSONObject

class CalendarMessageParser {
    operator fun invoke(calendarData: String): String? = try {
        JSONObject(calendarData).getString("message")
    } catch (e: JSONException) {
        Logger2.debug("CalendarMessageParser", "invalid json from plugin: $calendarData")
        null
    }
}
