package app.ixtetor

import app.analytics.zenvoto.ErrorResult
import app.analytics.zenvoto.MessagesSuccess
import app.analytics.zenvoto.Progress
import app.analytics.zenvoto.ZenvotoDismissAction
import app.analytics.zenvoto.ZenvotoInboxMessage
import app.analytics.zenvoto.ZenvotoOpenExternalUrlAction
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.defaults.ProductSearchSuccess
import app.inbox2.DismissAction
import app.inbox2.InboxMessage
import app.inbox2.InboxMessageUpdateIdle
import app.inbox2.InboxMessageUpdateLoaded
import app.inbox2.InboxMessageUpdateState
import app.inbox2.InboxMessageUpdateUpdated
import app.inbox2.OpenExternalUrlAction
import app.inbox2.ResultError
import app.zenvoto.ZenvotoTrackerRegistry
import inbox.InboxMessageTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Holds the registry reference only and fetches no tracker at construction.
 */
class ZenvotoWrapperHolder(val zenvotoWrapper: ZenvotoTrackerRegistry) {
    /**
     * Starts a fetch and gives the tracker's inbox state as the inbox store shows it: fetched
     * messages as Updated, the ones known while loading as Loaded, a failure with its cause as
     * ResultError, any other failure as Idle.
     */
    suspend operator fun invoke(): Flow<InboxMessageUpdateState> =
        zenvotoWrapper.getTracker().updateSubscriptionState().filterNotNull().map { state ->
            when (state) {
                is InboxResultSuccess -> InboxMessageUpdateUpdated((state.data as MessagesSuccess).messages.map { toInboxMessage(it as ZenvotoInboxMessage) })
                is ProductSearchSuccess -> InboxMessageUpdateLoaded((state.data as Progress?)?.messages?.map(::toInboxMessage))
                is Failure -> (state.value as? ErrorResult)?.let { ResultError(it.errorCause) } ?: InboxMessageUpdateIdle
                else -> InboxMessageUpdateIdle
            }
        }

    companion object {
    /** Tags the app does not know, and action kinds the inbox does not show, are left out. */
    fun toInboxMessage(message: ZenvotoInboxMessage) = InboxMessage(
        message.id,
        message.campaignId,
        message.collapseId,
        message.title,
        message.body,
        message.imageUrl,
        message.receivedAt,
        message.expiresAt,
        message.tags.orEmpty().mapNotNull { tag -> InboxMessageTag.entries.firstOrNull { it.name == tag } },
        message.properties?.mapValues { it.value.toString() },
        message.actions?.mapNotNull { action ->
            when (action) {
                is ZenvotoDismissAction -> DismissAction(action.id, action.title, action.type)
                is ZenvotoOpenExternalUrlAction -> OpenExternalUrlAction(action.id, action.title, action.type, action.url)
                else -> null
            }
        }
    )
    }
}
