// Stand-in for the com.evtetra agent's user id: the stable id the app keeps for this install, and when it was made.
package agentsession

object UserSessionIdentifier {
    @JvmField
    var id: String? = null

    @JvmField
    var createdAt = 0L
}
