// Missing project class, written from its one caller (AppUtil.loadScaledBitmap): an exception as a log entry of the com.zenvoto SDK's logger.
package app.logging

import com.zenvoto.core.util.log.entry.LogEntry

class ExceptionLog(private val throwable: Throwable) : LogEntry {
    override fun getTopic(): String = "log_exception"

    override fun getData(): Map<String, Any> = mapOf(
        "exception" to throwable.javaClass.name,
        "reason" to (throwable.message ?: ""),
        "stackTrace" to throwable.stackTraceToString(),
    )
}
