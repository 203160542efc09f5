package app.ixtetor

import app.analytics.zenvoto.ErrorResult
import app.defaults.ComposeDefaults
import app.defaults.Failure
import app.defaults.InboxResultSuccess
import app.inbox.InboxAccess
import app.skin.model.DatabaseBundle
import app.skin.model.InboxMessageAction
import app.zenvoto.ZenvotoTrackerRegistry
import com.zenvoto.core.api.result.CompletionListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Same shape as ZenvotoWrapperHolder, exposing the registry as a public property.
 */
class ZenvotoWrapperProvider(val zenvotoWrapper: ZenvotoTrackerRegistry) {
    /**
     * Sends one tag update to the Zenvoto inbox; the flow gives one result, InboxResultSuccess or
     * Failure with the cause, and ends.
     */
    operator fun invoke(update: DatabaseBundle): Flow<ComposeDefaults> = callbackFlow {
        val listener = CompletionListener { error ->
            trySend(if (error == null) InboxResultSuccess(null) else Failure(ErrorResult(error)))
            close()
        }
        val inbox = InboxAccess.messageInbox()
        when (update.action) {
            InboxMessageAction.ADD -> inbox.addTag(update.openState.name, update.id, listener)
            InboxMessageAction.REMOVE -> inbox.removeTag(update.openState.name, update.id, listener)
        }
        awaitClose()
    }
}
