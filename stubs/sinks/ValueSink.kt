// Stand-in for an internal type of the com.zenvoto SDK (not served), written from its one caller, androidx.camera.core.a0_2's ResultListener
// role: what a listener's result is handed on to.
package sinks

import results.ListenerResult

fun interface ValueSink {
    fun deliver(result: ListenerResult)
}
