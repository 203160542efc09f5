// Missing project class, written from its callers: LooksViewModel collects `observeLooksUseCase()` into its look list, and
// ProductsViewModel's look mode picks the look whose id is the requested color. The looks come from the looks repository.
package app.beauty

import app.defaults.InboxResultSuccess
import app.product3.Look
import app.product3.Looks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import pt.NotificationPayloadParser

class ObserveLooksUseCase(private val repository: NotificationPayloadParser) {
    /** Emits the fetched looks once; a failed fetch emits nothing. */
    operator fun invoke(): Flow<List<Look>> = flow {
        val result = repository.fetchLooks()
        if (result is InboxResultSuccess) emit((result.data as Looks).looks as List<Look>)
    }
}
