package app.forcedupdate

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import forced.update.ForcedUpdateStatusType

/**
 * Maps raw forced update API data to domain models.
 */
object ForcedUpdateMapper {

    /**
     * Maps the API's ForcedUpdateApiModel to domain ForcedUpdateStatus.
     *
     * @param apiModel The API response containing update status
     * @return Domain model ForcedUpdateStatus; a missing status means no update is needed
     */
    fun mapToStatus(apiModel: ForcedUpdateApiModel): ForcedUpdateStatus {
        val userHint = apiModel.userHint
        // A missing hint or missing fields become empty strings, so both update states always get
        // non-null text.
        val headline = userHint?.headline ?: ""
        val text = userHint?.text ?: ""

        return when (apiModel.status) {
            ForcedUpdateStatusType.UPDATE_REQUIRED ->
                ForcedUpdateStatus.UpdateRequired(
                    title = headline,
                    text = text
                )
            ForcedUpdateStatusType.UPDATE_RECOMMENDED ->
                ForcedUpdateStatus.UpdateRecommended(
                    title = headline,
                    text = text
                )
            // A null status is handled like NO_UPDATE_NEEDED, and any headline or text is dropped.
            ForcedUpdateStatusType.NO_UPDATE_NEEDED,
            null ->
                ForcedUpdateStatus.NoUpdateNeeded
        }
    }
}
