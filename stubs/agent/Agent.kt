// Stand-in for the com.evtetra monitoring agent's global state (its reporting backend can't be had): session, profiles, shared attributes, and the API context whose sink keeps beacons in a local file.
package agent

import agentconfig.AgentConfig
import android.app.Application
import attributes.ItemIntervals
import org.json.JSONObject
import profile.EventPayload
import java.io.File
import java.util.Locale

object Agent {
    @JvmField
    var config: AgentConfig? = null

    @JvmField
    var app: Application? = null

    @JvmField
    var lifecycleCallbacks: Any? = null

    /** The running core; null until AgentInitializer has run. */
    val core: ApiContext? get() = apiContext

    /** Set once the agent has started; null means events are dropped. */
    @JvmField
    @Volatile
    var apiContext: ApiContext? = null

    @JvmField
    @Volatile
    var sessionId: String? = null

    /** Attributes added to every custom event. */
    @JvmField
    val intervals = ItemIntervals(null, 8)

    @JvmField
    val appProfile = AppProfile()

    @JvmField
    val deviceProfile = DeviceProfile()

    @JvmField
    val userProfile = LinkedHashMap<String, String>()

    @Volatile
    private var advertisingId: String? = null

    /** Launch timing: when the app start began (elapsed realtime), and whether it has been reported. */
    @JvmField
    @Volatile
    var appStartTimeMillis = 0L

    @JvmField
    @Volatile
    var appStartReported = false

    @JvmField
    @Volatile
    var tracingEnabled = false

    fun advertisingId(): String? = advertisingId

    /** Reports the app start once, with its type (1 or 2, as the lifecycle tracker tells) and the time since appStartTimeMillis. */
    fun reportAppStartType(startType: Int) {
        if (appStartReported || appStartTimeMillis == 0L) return
        appStartReported = true
        val duration = android.os.SystemClock.elapsedRealtime() - appStartTimeMillis
        apiContext?.report(JSONObject().put("appStartType", startType).put("duration", duration))
    }

    /** Makes the folder that keeps the beacons. */
    fun initializeStorage() {
        app?.let { File(it.filesDir, "evtetra").mkdirs() }
    }

    class AppProfile {
        var appVersion = ""
        var appBuild = ""
        var appId = ""

        override fun toString() = JSONObject().put("appVersion", appVersion).put("appBuild", appBuild).put("appId", appId).toString()
    }

    class DeviceProfile {
        var platform = 0
        var osName = ""
        var osVersion = ""
        var deviceManufacturer = ""
        var deviceModel = ""
        var deviceHardware = ""
        var locale: Locale? = null
        var viewportWidth = 0
        var viewportHeight = 0

        override fun toString() = JSONObject().put("platform", platform).put("osName", osName).put("osVersion", osVersion)
            .put("manufacturer", deviceManufacturer).put("model", deviceModel).put("hardware", deviceHardware)
            .put("locale", locale?.toLanguageTag()).put("viewport", "${viewportWidth}x$viewportHeight").toString()
    }

    class ApiContext(val application: Application, val apiKey: String, val eventSink: BeaconSink) {
        /** Keeps a report (ANR, network usage) in the beacon file. */
        fun report(report: Any) = eventSink.write(report.toString())
    }

    /** Appends each payload as one line to a file in the app's files folder; nothing leaves the device. */
    class BeaconSink(private val file: File) {
        fun send(payload: EventPayload) = write(payload.toString())

        fun write(line: String) {
            synchronized(this) {
                file.parentFile?.mkdirs()
                file.appendText(line + "\n")
            }
        }
    }
}
