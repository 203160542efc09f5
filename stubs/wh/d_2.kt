// Stand-in for an SDK's service holder (obfuscated wh.d_2; the SDK can't be had): c is the service whose scope
// ae.SuspendTask kind 22 launches qj.b_2 in.
package wh

import kotlinx.coroutines.CoroutineScope

class d_2(val c: Service) {
    class Service(val c: CoroutineScope, val work: suspend () -> Unit)
}
