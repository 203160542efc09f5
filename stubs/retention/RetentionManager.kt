// Stand-in for Chucker's RetentionManager as its inlined constructor fills it: how long transactions are kept and how often cleaned.
package retention

import android.content.SharedPreferences

class RetentionManager(var maxTransactionAge: Long) {
    var preferences: SharedPreferences? = null
    var cleanupFrequency: Long = 0L
}
