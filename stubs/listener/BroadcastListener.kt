// Stand-in for a library listener that a broadcast only triggers (MultiEventReceiver flag 1 reads no intent content).
package listener

fun interface BroadcastListener {
    fun onBroadcast()
}
