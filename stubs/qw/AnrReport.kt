// Stand-in for the com.evtetra agent's ANR report: when it was seen, the blocked thread's trace and a dump of all threads, as JSON.
package qw

import org.json.JSONObject

class AnrReport(val reportedAt: Long?, val stackTrace: String, val threadDump: String) {
    override fun toString(): String = JSONObject()
        .put("type", "anr")
        .put("reportedAt", reportedAt ?: System.currentTimeMillis())
        .put("stackTrace", stackTrace)
        .put("threadDump", threadDump)
        .toString()
}
