package forced.update

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import net.ixvito.ServiceProvider

/**
 * Checks the forced update API
 * When the status is 'recommended' an update is recommended but can be dismissed by the user.
 * When a recommended update has been dismissed, an empty model is returned instead of the fetched one.
 */
class ForcedUpdateChecker(private val provider: ServiceProvider) {
    /**
     * Set once the user dismisses a recommended update.
     */
    var recommendedDismissed = false

    suspend fun fetchForcedUpdate(locale: String): ForcedUpdateApiModel {
        val api = provider.getService(ForcedUpdateApi::class.java)
        val result = api.fetch(locale)
        // Only a recommended result is replaced by an empty model after dismissal; any other
        // status is returned as fetched, even after dismissal.
        if (result.status == ForcedUpdateStatusType.UPDATE_RECOMMENDED && this.recommendedDismissed) {
            return ForcedUpdateApiModel()
        }
        return result
    }
}
