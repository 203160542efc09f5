// Stand-in for the com.evtetra agent's start: opens a session and the local beacon sink for the configured key.
package agent

import agentconfig.AgentConfig
import android.app.Application
import java.io.File
import java.util.UUID

class AgentInitializer(private val agent: Agent, private val config: AgentConfig, private val application: Application) : Runnable {
    @Volatile
    var finished = false

    override fun run() {
        synchronized(this) {
            val sink = Agent.BeaconSink(File(File(application.filesDir, "evtetra"), "beacons.log"))
            agent.config = config
            agent.apiContext = Agent.ApiContext(application, config.apiKey, sink)
            agent.sessionId = UUID.randomUUID().toString()
            finished = true
            (this as Object).notifyAll()
        }
    }
}
