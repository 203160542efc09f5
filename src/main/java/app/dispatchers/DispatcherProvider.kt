package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that services run their blocking work on.
 */
class DispatcherProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
)
