package inbox

import app.skin.model.DatabaseBundle
import app.skin.model.InboxMessageAction
import app.skin.model.InboxMessageOpenState
import app.inbox2.InboxMessageTagUpdate
import app.inbox2.InboxMessageUpdateType as InboxMessageUpdateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.defaults.ComposeDefaults
import app.defaults.Failure
import app.defaults.InboxResultSuccess

/**
 * Applies a tag update to the local messages first, sends it to Zenvoto and
 * then either refetches the messages or rolls the local update back.
 */
class InboxMessageUpdateJob(
    private val store: InboxMessageStore,
    private val request: InboxMessageTagUpdate
) {
    /**
     * The UI sees the change before Zenvoto answers, and a failure reverts it.
     */
    suspend fun run(scope: CoroutineScope) {
        //Apply an optimistic update on the message.
        store.localInboxMessageUpdateEditor.applyUpdate(request)

        val flow = store.updateZenvotoInboxMessagesUseCase.invoke(
            DatabaseBundle(
                request.messageId,
                request.action.toModel(),
                request.tag.toModel()
            )
        )
        // launchIn returns at once, so run ends before any result. Results are handled in the
        // caller's scope.
        flow.onEach(::handleResult).launchIn(scope)
    }

    private suspend fun handleResult(result: ComposeDefaults) {
        // Results that are neither InboxResultSuccess nor Failure are ignored.
        if(result is InboxResultSuccess) {
            //Success so issue a refetch request.
            store.refetchZenvotoInboxMessagesUseCase.sendEvent()
        } else if(result is Failure) {
            //Fail so undo our optimistic edit.
            store.localInboxMessageUpdateEditor.applyUpdate(
                request.copy(
                    action = request.action.invert()
                )
            )

            // The shown messages are published again through the rolled-back edits.
            store.applyUpdate(store.state.value)
        }
    }

    /**
     * Swapping ADD and REMOVE undoes the optimistic edit. messageId and tag stay the same.
     */
    private fun InboxMessageUpdateAction.invert(): InboxMessageUpdateAction {
        return when(this) {
            InboxMessageUpdateAction.ADD -> InboxMessageUpdateAction.REMOVE
            InboxMessageUpdateAction.REMOVE -> InboxMessageUpdateAction.ADD
        }
    }

    private fun InboxMessageUpdateAction.toModel(): InboxMessageAction {
        return when(this) {
            InboxMessageUpdateAction.ADD -> InboxMessageAction.ADD
            InboxMessageUpdateAction.REMOVE -> InboxMessageAction.REMOVE
        }
    }

    private fun InboxMessageTag.toModel(): InboxMessageOpenState {
        return when(this) {
            InboxMessageTag.SEEN_UNOPENED -> InboxMessageOpenState.SEEN_UNOPENED
            InboxMessageTag.OPENED -> InboxMessageOpenState.OPENED
            InboxMessageTag.DELETED -> InboxMessageOpenState.DELETED
        }
    }
}
