// Stand-in for the com.evtetra agent's network-request capture entry under the name ZenvotoPushSynchronizer uses (the same call as fw.d_2.c).
package app.globals

object Globals2 {
    @JvmStatic
    fun executeRequest(url: String, name: String): nw.b_2 = fw.d_2.c(url, name)
}
