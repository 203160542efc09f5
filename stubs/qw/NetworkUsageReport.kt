// Stand-in for the com.evtetra agent's background network-usage report: the megabytes used in the background, as JSON.
package qw

import org.json.JSONObject

class NetworkUsageReport(val networkUsageInMb: Long) {
    override fun toString(): String = JSONObject()
        .put("type", "backgroundNetworkUsage")
        .put("usageMb", networkUsageInMb)
        .toString()
}
