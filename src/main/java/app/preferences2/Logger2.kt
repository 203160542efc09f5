/*
 * Gates Android log calls behind one flag and forwards recorded errors to Firebase Crashlytics.
 * The record methods first log through the gated helpers. They then wrap the exception in a new
 * Throwable labelled with the tag and message. That Throwable is dropped when the exception or any
 * of its causes is one of the listed network exceptions.
 */
package app.preferences2

import android.util.Log
import app.config2.ConfigReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object Logger2 {

    var reporter: ConfigReporter? = null

    // reporter is still unset when this is evaluated
    private val debuggable: Boolean = reporter?.let { "release" } != "release"

    /**
     * Matched by exact class, so subclasses of these types are not treated as ignorable.
     */
    private val ignoredExceptions: Array<Class<*>> = arrayOf(
        SocketException::class.java,
        SocketTimeoutException::class.java,
        UnknownHostException::class.java
    )

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        if (isLoggingEnabled) {
            Log.d(tag, msg)
        }
    }

    fun info(tag: String, msg: String) {
        if (isLoggingEnabled) {
            Log.i(tag, msg)
        }
    }

    fun warn(tag: String?, msg: String) {
        if (isLoggingEnabled) {
            Log.w(tag, msg)
        }
    }

    fun warnWithThrowable(tag: String?, msg: String, exc: Throwable?) {
        if (isLoggingEnabled) {
            Log.w(tag, msg, exc)
        }
    }

    fun error(tag: String, msg: String) {
        if (isLoggingEnabled) {
            Log.e(tag, msg)
        }
    }

    fun errorWithThrowable(tag: String, msg: String, exc: Throwable?) {
        if (isLoggingEnabled) {
            Log.e(tag, msg, exc)
        }
    }

    fun logThrowable(tag: String?, exc: Throwable?) {
        if (isLoggingEnabled) {
            Log.e(tag, exc?.localizedMessage ?: "", exc)
        }
    }

    fun recordError(tag: String, msg: String, exc: Throwable) {
        errorWithThrowable(tag, msg, exc)
        reportToCrashlytics(tag, msg, exc)
    }

    @JvmStatic
    fun recordException(tag: String?, exc: Throwable) {
        logThrowable(tag, exc)
        reportToCrashlytics(tag, exc.localizedMessage ?: exc.message, exc)
    }

    fun reportToCrashlytics(tag: String?, msg: String?, exc: Throwable): Unit? {
        // The message reads "tag: msg"; a null tag or message appears as "null" in the text.
        var throwable: Throwable? = Throwable("$tag: $msg", exc)

        if (isIgnorable(exceptionClass = exc)) {
            throwable = null
        }

        // Returns null when the exception was ignored, Unit after a report.
        return throwable?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }

    /**
     * Recurses through the cause chain, e.g. a RuntimeException caused by an UnknownHostException
     * counts as ignorable.
     */
    fun isIgnorable(exceptionClass: Throwable): Boolean {
        val cls: Class<*> = exceptionClass.javaClass
        if (cls in ignoredExceptions) {
            return true
        }

        return exceptionClass.cause?.let { isIgnorable(it) } ?: false
    }

    /**
     * Returns the value fixed when the object was initialized; assigning reporter later does not
     * change it.
     */
    val isLoggingEnabled: Boolean
        get() = debuggable
}
