/*
 * Reacts to changes of the monitor's two flags, both starting false, by scheduling or cancelling
 * the monitor's own frame callback, with a 4000 ms delay before the first frame is handled.
 */
package app.frameskip

import logging.Logger2
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable flag of [FrameSkipMonitor]: kind 0 backs [FrameSkipMonitor.enabled],
 * any other kind backs [FrameSkipMonitor.appInBackground]. Changes start or stop
 * the monitor's frame callbacks.
 */
class FrameCallbackToggle(val owner: FrameSkipMonitor, val kind: Int) :
    ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (kind) {
            0 -> {
                val cc = owner.choreographer
                if (oldValue != newValue) {
                    if (newValue) {
                        cc.postFrameCallbackDelayed(owner, 4000L)
                    } else if (!newValue) {
                        cc.removeFrameCallback(owner)
                    }
                }
                // Logged on every assignment, including one that leaves the value unchanged.
                Logger2.debug("FrameSkipMonitor enabled: $newValue")
            }
            else -> {
                val cc = owner.choreographer
                // Background changes act only while enabled: leaving the background re-posts the
                // callback, entering it removes it, and a disabled monitor is left untouched.
                if (oldValue != newValue && owner.enabled) {
                    if (!newValue) {
                        cc.postFrameCallbackDelayed(owner, 4000L)
                    } else if (newValue) {
                        cc.removeFrameCallback(owner)
                    }
                }
            }
        }
    }
}
