package app.flow

import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loading state (a [ProductSearchSuccess] with no data yet). */
suspend fun emitLoading(collector: FlowCollector<Any>) = collector.emit(ProductSearchSuccess(null))

/** Emits [failure] wrapped in a [Failure]. */
suspend fun emitFailure(collector: FlowCollector<Any>, failure: Any?) = collector.emit(Failure(failure))

/** Emits the found product page's URL as the successful result. */
suspend fun fetchProductPage(collector: FlowCollector<Any>, url: String) = collector.emit(InboxResultSuccess(url))
