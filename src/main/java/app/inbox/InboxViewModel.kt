/*
 * Exposes the inbox list and the selected message's detail as state flows for the UI. The init
 * block starts one long-running sync job. The lookup methods read the latest messagesState
 * snapshot, and only its Updated and Loaded variants count as holding messages. The use-case
 * fields are public so that the opened, seen and delete extension functions can call them.
 */
package app.inbox

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inbox2.InboxMessage
import app.inbox2.InboxMessageUpdateLoaded
import app.inbox2.InboxMessageUpdateState
import app.inbox2.InboxMessageUpdateUpdated
import app.inbox3.InboxDetailMessage
import app.inbox4.InboxMessageDetailState
import app.inbox4.InboxOverviewMessageState
import events.SharedEvents
import app.resources.InboxMessageMapper
import app.dispatch5.MultiTypeHandler
import inbox2.DeleteInboxMessageUseCase
import inbox2.ZenvotoDeeplinkHandler
import inbox2.InboxObserver
import inbox2.InboxRepositoryContainer
import inbox2.InboxRepositoryHolder
import inbox2.InboxRepositoryWrapper
import autofill.InboxStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class InboxViewModel(
    @JvmField val getInboxMessagesUseCase: InboxObserver,
    @JvmField val inboxStateProvider: InboxStateProvider,
    private val inboxMessageMapper: InboxMessageMapper,
    val markMessageAsSeenUseCase: InboxRepositoryWrapper,
    val markMessageAsOpenedUseCase: InboxRepositoryContainer,
    val deleteMessageUseCase: DeleteInboxMessageUseCase,
    val forcedInboxRefetchUseCase: InboxRepositoryHolder,
    val handleInboxActionsUseCase: ZenvotoDeeplinkHandler,
    savedStateHandle: SavedStateHandle,
    private val multiTypeHandler: MultiTypeHandler,
    private val dispatcher: SharedEvents
) : ViewModel() {

    companion object {
        const val MESSAGE_ID_KEY = "messageId"
    }

    /**
     * Stays null until the sync job emits. Null, and any variant other than Updated or Loaded, are
     * treated below as having no messages.
     */
    @JvmField val messagesState: MutableStateFlow<InboxMessageUpdateState?> = MutableStateFlow(null)

    /** State of the inbox UI. */
    @JvmField val inboxUiState: MutableStateFlow<InboxOverviewMessageState> = MutableStateFlow(
        InboxOverviewMessageState(
            /* isLoading = */ true,
            /* hasError = */ false,
            /* inboxMessages = */ listOf<Any>(),
            /* numberUnreadMessages = */ 0,
        )
    )

    /**
     * A read-only view of inboxUiState, which starts loading with no error, an empty list and zero
     * unread. Observers see that loading state until the sync job maps the first messages.
     */
    val uiState: StateFlow<InboxOverviewMessageState> = inboxUiState.asStateFlow()

    /**
     * Null means either nothing has been selected or the last requested id matched no message.
     */
    private val selectedMessageState: MutableStateFlow<InboxMessageDetailState?> =
        MutableStateFlow(null)

    val selectedMessage: StateFlow<InboxMessageDetailState?> = selectedMessageState.asStateFlow()
    /**
     * Read from the saved state under MESSAGE_ID_KEY, and null when the handle holds nothing for
     * that key.
     */
    var messageId: String? = savedStateHandle[MESSAGE_ID_KEY]

    init {
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        // StateSyncJob kind 2 collects the use case into messagesState and maps messagesState into inboxUiState.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = StateSyncJob(this, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /** Find message by id. */
    fun findMessageById(messageId: String): InboxMessage? {
        // Returns null when there is no snapshot, when the state is neither Updated nor Loaded, or
        // when no message has this id. If ids repeat, the first match wins.
        return messagesState.value?.let { state ->
            when (state) {
                is InboxMessageUpdateUpdated -> state.data
                is InboxMessageUpdateLoaded -> state.data
                else -> null
            }?.find { it.id == messageId }
        }
    }

    /** Set selected message. */
    fun selectMessage(messageId: String) {
        // With no usable list the method returns early, so the previous selection stays as it was
        // rather than being cleared.
        val currentMessages = messagesState.value?.let { state ->
            when (state) {
                is InboxMessageUpdateUpdated -> state.data
                is InboxMessageUpdateLoaded -> state.data
                else -> null
            }
        } ?: return

        // An empty list also leaves the previous selection unchanged.
        if (currentMessages.isEmpty()) return

        // receivedAt is read as epoch seconds and formatted in the device's zone. For example, 0
        // gives 01.01.1970 in a UTC zone. legalText is null when properties is null or lacks that
        // key.
        val inboxDetailMessage: InboxDetailMessage? =
            currentMessages.find { messageId == it.id }?.let { message ->
                InboxDetailMessage(
                    id = message.id,
                    title = message.title,
                    body = message.body,
                    dateReceived = DateTimeFormatter.ofPattern("dd.MM.yyyy")
                        .withZone(ZoneId.systemDefault())
                        .format(Instant.ofEpochSecond(message.receivedAt)),
                    legalText = message.properties?.get("legalText"),
                    imageUrl = message.imageUrl,
                    actions = message.actions,
                )
            }

        // An id that matches no message sets the selection to null, unlike the early returns
        // above, which keep the old selection.
        selectedMessageState.value = inboxDetailMessage?.let { InboxMessageDetailState(it) }
    }
}
