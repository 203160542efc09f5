// Missing project class, written from its one caller (app.ui.SwitchLambda kind 7, a DataStore edit that keeps only today's stamp in each
// stamp set and stores how many sets kept it): the day stamp and the key of that count.
package limits

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyLimitTracker {
    /** The stamp of the day [timeMillis] falls on, in the device's time zone. */
    fun dayKey(timeMillis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(timeMillis))

    companion object {
        /** How many stamp sets hold today's stamp. */
        val countKey = longPreferencesKey("daily_limit_count")
    }
}
