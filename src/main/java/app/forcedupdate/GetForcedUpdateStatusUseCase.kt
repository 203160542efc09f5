package app.forcedupdate

import com.talsarex.forced_update.domain.ForcedUpdateStatus
import forced.update.ForcedUpdateChecker
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case for checking app version against forced/recommended update API.
 *
 * @param repository The ForcedUpdateChecker
 * @param mapper The ForcedUpdateMapper instance
 * @param appVersion The app's version name
 */
class GetForcedUpdateStatusUseCase(
    private val repository: ForcedUpdateChecker,
    private val mapper: ForcedUpdateMapper,
    private val appVersion: String
) {

    /**
     * Executes the forced update check against the API.
     *
     * @return Result containing ForcedUpdateStatus or any error
     */
    @JvmName("execute")
    suspend fun execute(): Result<ForcedUpdateStatus> {
        // runCatching turns fetch and mapping exceptions into a failed Result; CancellationException
        // is rethrown so that cancellation still propagates to the caller.
        return kotlin.runCatching {
            val apiResponse = repository.fetchForcedUpdate(appVersion)
            mapper.mapToStatus(apiResponse)
        }.onFailure { if (it is CancellationException) throw it }
    }
}
