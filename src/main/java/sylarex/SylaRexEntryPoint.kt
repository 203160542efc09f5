// Missing project class, written from its caller (SylaRexPlugin): the entry point the plugin reads the skin-analysis store through.
package sylarex

import app.skin.SylaRexStore

interface SylaRexEntryPoint {
    val analysisListViewModel: SylaRexStore
}
