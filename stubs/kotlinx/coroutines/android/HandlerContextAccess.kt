// Stand-in for HandlerContext's private cancellation handler (scheduleResumeAfterDelay's invokeOnCancellation block, which removes the scheduled block from the handler) as DispatchAction kind 7 calls it: reflection on the real dispatcher's private handler.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.android

import android.os.Handler

/** Removes [block] from the dispatcher's handler when the delayed resumption is cancelled. */
internal fun HandlerContext.removeScheduled(block: Runnable, cause: Throwable?) {
    (HandlerContext::class.java.getDeclaredField("handler").also { it.isAccessible = true }.get(this) as Handler)
        .removeCallbacks(block)
}
