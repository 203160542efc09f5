// Stand-in for the com.evtetra agent's context holder: hands the agent the application context.
package agentcontext

import android.content.Context

class ContextProvider(context: Context) {
    val context: Context = context.applicationContext ?: context
}
