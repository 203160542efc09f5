// Stand-in for the com.evtetra agent's configuration: the application key, where beacons would be reported, the reporting mode, and the app's hooks.
package agentconfig

import agentcontext.ContextProvider

class AgentConfig(val apiKey: String, val reportingUrl: String, var reportingMode: Int) {
    var errorHandler: Any? = null
    var sessionListener: Any? = null
    var contextProvider: ContextProvider? = null
}
