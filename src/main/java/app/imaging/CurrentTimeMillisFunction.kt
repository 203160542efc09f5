/*
 * Exposes the wall-clock time in milliseconds as a no-argument function value.
 */
package app.imaging

object CurrentTimeMillisFunction : kotlin.jvm.functions.Function0<Long> {
    override fun invoke(): Long = System.currentTimeMillis()
}
