/*
 * Broadcasts interactions through a shared flow, offering both a suspending and a non-suspending
 * way to publish.
 */
package interaction;

import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class InteractionSource {
    /**
     * Replays the latest interaction to new collectors and buffers 16 more; DROP_OLDEST discards
     * the oldest instead of suspending, so emit need not wait for slow collectors.
     */
    public final MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(16, 1, BufferOverflow.DROP_OLDEST);

    public final Object emit(androidx.compose.foundation.interaction.Interaction dispatchAction, Continuation continuation) {
        Object objEmit = this.flow.emit(dispatchAction, continuation);
        // The suspension marker must be passed back unchanged so the caller's coroutine resumes
        // once emission completes.
        if (objEmit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objEmit;
        }
        return Unit.INSTANCE;
    }

    public final void tryEmit(androidx.compose.foundation.interaction.Interaction dispatchAction) {
        this.flow.tryEmit(dispatchAction);
    }
}
