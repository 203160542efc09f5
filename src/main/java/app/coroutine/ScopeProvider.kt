// Missing project class, written from its callers: ConnectionStatusViewModel launches its background jobs on `io`, and
// NetworkCallbackAdapter hands network changes to the view model's Compose state on `dispatcher` (the main thread).
package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ScopeProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main,
)
