package app.ui.compose

import app.storefront.state.StorefrontHistoryUpdate
import com.talsarex.base.debug.CustomStorefrontConfig
import kotlinx.coroutines.withContext

/** Hands [storefrontConfig] to the repository on its IO dispatcher, then restarts the process. */
suspend fun StorefrontSettingsViewModel.applyStorefrontConfigCoroutine(
    storefrontConfig: CustomStorefrontConfig,
) {
    val repository = historyRepository
    // withContext suspends until the push has finished, so the restart below only runs after the
    // config is handed over. If pushCurrentHistory throws, the restart is skipped.
    withContext(repository.dispatchers.io) {
        StorefrontHistoryUpdate(StorefrontHistoryUpdate.MODE_UPDATE, repository, storefrontConfig).run()
    }
    // The argument 100 is passed through unchanged.
    restartProcessUseCase.scheduleJob(100)
}

/** Hands [storefrontConfig] to the repository on its IO dispatcher without restarting. */
suspend fun StorefrontSettingsViewModel.saveStorefrontConfigCoroutine(
    storefrontConfig: CustomStorefrontConfig,
) {
    val repository = historyRepository
    // Returns only after saveStorefrontConfig completes on the IO dispatcher. An exception from it
    // reaches the caller.
    withContext(repository.dispatchers.io) {
        StorefrontHistoryUpdate(StorefrontHistoryUpdate.MODE_UPDATE, repository, storefrontConfig).run()
    }
}
