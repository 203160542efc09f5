package app.compose2

import app.coroutine.AppContextProvider
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import kotlinx.coroutines.CoroutineScope
import app.install.AppStoreLinks
import app.forcedupdate.ForcedUpdateRepositoryHolder
import net.ixvito.Label

/**
 * Holds the screen status and use cases as public properties; status and appContext may be null.
 */
class ForcedUpdateViewModel(
    val status: ForcedUpdateStatus?,
    val appContext: AppContextProvider?,
    val ioScope: CoroutineScope,
    val openAppStoreUseCase: AppStoreLinks,
    val clearOkhttpCachesUseCase: Label,
    val notifyUpdateDismissedUseCase: ForcedUpdateRepositoryHolder
) {
    /** Opens this app's listing in the store it was installed from. */
    fun openAppStore() {
        openAppStoreUseCase()
    }

    /** Closes the screen (the activity's finish), after a skip or when the store can't be opened. */
    var onClose: () -> Unit = {}

    /** Remembers that the recommended update was dismissed, so later checks return no update. */
    fun skipUpdateAndExit() {
        notifyUpdateDismissedUseCase.repository.recommendedDismissed = true
    }

    private companion object
}
