// Stand-in for an internal type of the com.zenvoto SDK (not served), written from its one caller, androidx.camera.core.a0_2's ResultListener
// role, which reads no member of it: the result a sinks.ValueSink receives.
package results

class ListenerResult
