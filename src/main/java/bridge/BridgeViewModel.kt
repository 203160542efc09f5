// Missing project types, plainest targets written from their one reader (app.coroutine.DispatchAction's else kind, which nothing
// creates with a bridge view model): only the members it reads.
package bridge

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray

class BridgeViewModel(val contentRepository: ContentRepository, val sender: ContentSender) : ViewModel()

/** Holds the latest content snapshot. */
class ContentRepository {
    val state = MutableStateFlow<Any?>(null)
}

/** Sends content items to the web side. */
fun interface ContentSender {
    fun send(items: JSONArray)
}

/** How the content is refreshed: fetched anew, or resent from the cache. */
object FetchMode

object CachedMode
