package app.forcedupdate

import com.talsarex.forced_update.domain.ForcedUpdateStatus
import forced.update.ForcedUpdateChecker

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
        // runCatching turns fetch and mapping exceptions, including CancellationException, into a
        // failed Result, so callers never get a throw from this call.
        return kotlin.runCatching {
            val apiResponse = repository.fetchForcedUpdate(appVersion)
            mapper.mapToStatus(apiResponse)
        }
    }
}
