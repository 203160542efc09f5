package forced.update

import kotlinx.serialization.Serializable

/**
 * The "status" value of the forced update API. The ordinal order is the one
 * app.forcedupdate.ForcedUpdateStatusSwitchMap reads (1 required, 2 recommended, 0 none).
 */
@Serializable
enum class ForcedUpdateStatusType {
    NO_UPDATE_NEEDED,
    UPDATE_REQUIRED,
    UPDATE_RECOMMENDED
}
