// Stand-in for the com.evtetra agent's network-usage store: in the prefs "evtetraPrefs", the app's traffic counted so far and the
// part of it used while the app was in the background (the key NetworkUsageWorker reads).
package ww

import android.content.Context
import android.content.SharedPreferences

class UsageTracker(private val context: Context) {
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("evtetraPrefs", Context.MODE_PRIVATE)

    val usage: Long get() = preferences.getLong(KEY_USAGE, 0)

    val backgroundUsage: Long get() = preferences.getLong(KEY_BACKGROUND_USAGE, 0)

    fun setUsage(bytes: Long) = preferences.edit().putLong(KEY_USAGE, bytes).apply()

    fun setBackgroundUsage(bytes: Long) = preferences.edit().putLong(KEY_BACKGROUND_USAGE, bytes).apply()

    private companion object {
        const val KEY_USAGE = "evtetra_n_w_usage"
        const val KEY_BACKGROUND_USAGE = "evtetra_background_n_w_usage"
    }
}
