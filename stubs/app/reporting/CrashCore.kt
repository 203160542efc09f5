// Stand-in for the package-private members of Firebase Crashlytics' CrashlyticsController and CrashlyticsCore (firebase-crashlytics 19.3.0) that app/dispatch6/TaskRunner kinds 19 and 20 (copies of their open-session and non-fatal-event lambdas) use: reflection on the real objects.
package app.reporting

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import java.util.concurrent.atomic.AtomicBoolean

private fun Any.declared(owner: Class<*>, name: String) = owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

private fun Any.call(name: String, types: Array<Class<*>>, vararg args: Any?) =
    javaClass.getDeclaredMethod(name, *types).also { it.isAccessible = true }.invoke(this, *args)

/** The core's session controller (controller). */
val CrashlyticsCore.delegate: CrashCore
    get() = CrashCore(declared(CrashlyticsCore::class.java, "controller")!!)

/** A CrashlyticsController. */
class CrashCore(val target: Any) {
    /** Opens the session [sessionId] (doOpenSession). */
    fun updateFlag(sessionId: String, flag: Boolean) {
        target.call("doOpenSession", arrayOf(String::class.java, Boolean::class.javaObjectType), sessionId, flag)
    }

    /** The uncaught-exception handler, null until exception handling is enabled (crashHandler). */
    val crashHandler: CrashHandler?
        get() = target.declared(target.javaClass, "crashHandler")?.let { CrashHandler(it) }

    /** The id of the open session, or null (getCurrentSessionId). */
    fun sessionId(): String? = target.call("getCurrentSessionId", arrayOf()) as String?

    /** Writes events of the session to disk (reportingCoordinator). */
    val eventWriter: EventWriter
        get() = EventWriter(target.declared(target.javaClass, "reportingCoordinator")!!)
}

/** A CrashlyticsUncaughtExceptionHandler. */
class CrashHandler(private val target: Any) {
    /** Set while a crash is being handled (isHandlingException). */
    val handlingCrash: AtomicBoolean
        get() = target.declared(target.javaClass, "isHandlingException") as AtomicBoolean
}

/** A SessionReportingCoordinator. */
class EventWriter(private val target: Any) {
    /** Persists an event of [type] for [sessionId] at [timestamp] seconds (persistEvent). */
    fun persist(event: Throwable, thread: Thread, sessionId: String, type: String, timestamp: Long, includeAllThreads: Boolean) {
        target.call(
            "persistEvent",
            arrayOf(Throwable::class.java, Thread::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!),
            event, thread, sessionId, type, timestamp, includeAllThreads,
        )
    }
}
