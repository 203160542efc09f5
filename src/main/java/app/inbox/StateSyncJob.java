/*
 * Keeps the inbox view model's two state flows in step with the inbox use case, with kind choosing
 * the role. Kind 2, or any value other than 0 or 1, receives a coroutine scope and launches two
 * collectors in it. The first copies each value from observeInbox into messagesState through a
 * kind 0 copy. The second turns each messagesState value into an InboxOverviewMessageState for
 * inboxUiState through a kind 1 copy. Every run finishes without suspending and returns Unit, and
 * the argument field must be set by create before invokeSuspend reads it.
 */
package app.inbox;

import app.inbox2.InboxMessageUpdateIdle;
import app.inbox2.InboxMessageUpdateLoaded;
import app.inbox2.InboxMessageUpdateState;
import app.inbox2.InboxMessageUpdateUpdated;
import app.inbox2.ResultError;

import app.inbox3.InboxOverviewMessage;

import app.inbox4.InboxOverviewMessageState;

import autofill.InboxStateProvider;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Holds the value given to create: the flow element for kinds 0 and 1, the coroutine scope
     * otherwise.
     */
    public Object argument;
    public final InboxViewModel viewModel;

    public StateSyncJob(InboxViewModel inboxViewModel, Continuation continuation, int kind) {
        // Arity 2 matches the two parameters of invoke: the element or scope, and the
        // continuation.
        super(2, continuation);
        this.kind = kind;
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                StateSyncJob messagesJob = new StateSyncJob(this.viewModel, continuation, 0);
                messagesJob.argument = obj;
                return messagesJob;
            case 1:
                StateSyncJob uiStateJob = new StateSyncJob(this.viewModel, continuation, 1);
                uiStateJob.argument = obj;
                return uiStateJob;
            default:
                StateSyncJob launchJob = new StateSyncJob(this.viewModel, continuation, 2);
                launchJob.argument = obj;
                return launchJob;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The casts are the only type check; a value of another type fails here with
                // ClassCastException before any state changes.
                return ((StateSyncJob) create((InboxMessageUpdateState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateSyncJob) create((InboxMessageUpdateState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateSyncJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InboxOverviewMessageState inboxOverviewMessageState;
        int id = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        InboxViewModel inboxViewModel = this.viewModel;
        switch (id) {
            case 0:
                InboxMessageUpdateState inboxMessageUpdateState = (InboxMessageUpdateState) this.argument;
                // Rethrows if the coroutine was resumed with a failure result, before any state is
                // touched.
                ResultKt.throwOnFailure(obj);
                MutableStateFlow mutableStateFlow = inboxViewModel.messagesState;
                // Retries the compare-and-set against a freshly read value until it succeeds, so
                // the new state is written even when another writer changes the flow between the
                // read and the swap.
                do {
                } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), inboxMessageUpdateState));
                return unit;
            case 1:
                InboxMessageUpdateState inboxMessageUpdateState2 = (InboxMessageUpdateState) this.argument;
                ResultKt.throwOnFailure(obj);
                // A null update leaves inboxUiState as it was.
                if (inboxMessageUpdateState2 != null) {
                    InboxStateProvider inboxStateProvider = inboxViewModel.inboxStateProvider;
                    inboxStateProvider.getClass();
                    // Default list for the error and idle branches and for loaded data that is
                    // null.
                    List emptyList = EmptyList.INSTANCE;
                    if (inboxMessageUpdateState2 instanceof InboxMessageUpdateUpdated) {
                        List mapReceivedItems = inboxStateProvider.mapReceivedItems(((InboxMessageUpdateUpdated) inboxMessageUpdateState2).getData());
                        int unopenedCount = 0;
                        if (!mapReceivedItems.isEmpty()) {
                            Iterator it = mapReceivedItems.iterator();
                            int count = 0;
                            while (it.hasNext()) {
                                if (((InboxOverviewMessage) it.next()).getUnopened()) {
                                    count++;
                                    // A negative count means the int wrapped past
                                    // Integer.MAX_VALUE, which is thrown instead of publishing a
                                    // wrong number.
                                    if (count < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                            unopenedCount = count;
                        }
                        // Example: three mapped messages of which two are unopened give a state
                        // with both flags false, the three items and count 2.
                        inboxOverviewMessageState = new InboxOverviewMessageState(false, false, mapReceivedItems, unopenedCount);
                    } else if (inboxMessageUpdateState2 instanceof InboxMessageUpdateLoaded) {
                        InboxMessageUpdateLoaded inboxMessageUpdateLoaded = (InboxMessageUpdateLoaded) inboxMessageUpdateState2;
                        List list = inboxMessageUpdateLoaded.getData();
                        // Loaded data may be null; the list then stays empty and the count loop
                        // leaves 0.
                        if (list != null) {
                            emptyList = inboxStateProvider.mapReceivedItems(list);
                        }
                        List list2 = emptyList;
                        Iterator it2 = list2.iterator();
                        int unopenedCount = 0;
                        while (it2.hasNext()) {
                            if (((InboxOverviewMessage) it2.next()).getUnopened()) {
                                unopenedCount++;
                                if (unopenedCount < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // Only the loaded branch sets the first flag to true.
                        inboxOverviewMessageState = new InboxOverviewMessageState(true, false, list2, unopenedCount);
                    } else if (inboxMessageUpdateState2 instanceof ResultError) {
                        inboxOverviewMessageState = new InboxOverviewMessageState(false, true, emptyList, 0);
                    } else {
                        // Idle yields the same state as an error, second flag true with no items;
                        // any other subtype throws NoWhenBranchMatchedException.
                        if (!(inboxMessageUpdateState2 instanceof InboxMessageUpdateIdle)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        inboxOverviewMessageState = new InboxOverviewMessageState(false, true, emptyList, 0);
                    }
                    MutableStateFlow mutableStateFlow2 = inboxViewModel.inboxUiState;
                    do {
                    } while (!mutableStateFlow2.compareAndSet(mutableStateFlow2.getValue(), inboxOverviewMessageState));
                }
                return unit;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(obj);
                // launchIn ties both collectors to the received scope, so cancelling that scope
                // stops them; the observeInbox collector is started first and the messagesState
                // one second.
                FlowKt.launchIn(FlowKt.onEach(inboxViewModel.getInboxMessagesUseCase.observeInbox(), new StateSyncJob(inboxViewModel, null, 0)), coroutineScope);
                FlowKt.launchIn(FlowKt.onEach(inboxViewModel.messagesState, new StateSyncJob(inboxViewModel, null, 1)), coroutineScope);
                return unit;
        }
    }
}
