package events;

import kotlinx.coroutines.channels.Channel;

import kotlin.Unit;

import app.error.ActionDispatcher;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.ChannelKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

import app.navigation3.Route;

/**
 * One channel is exposed as a flow; everything sent here is read through flow.
 */
public final class SharedEvents {
    public final Channel<NavigationEvent> channel = ChannelKt.Channel(0);
    public final Flow<NavigationEvent> flow = FlowKt.receiveAsFlow(channel);

    public final Object emitInitialize(final Continuation<? super Unit> completion) {
        Object result = this.channel.send(Initialize.INSTANCE, completion);
        // The suspension marker is passed through so the caller suspends; otherwise Unit is
        // reported.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static Object send(
            SharedEvents events,
            Route destination,
            Continuation<? super Unit> completion
    ) {
        // Wraps destination in a Navigate event and suspends exactly when channel.send does.
        final ActionDispatcher location = new ActionDispatcher(24);
        final Object result = events.channel.send(new Navigate(destination, location), completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
