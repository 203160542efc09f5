package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Holds the completer of a future that a submitted task completes (TaskRunner kind 7). */
open class CompleterHolder(@JvmField val completer: CallbackToFutureAdapter.Completer<*>)
