/*
 * Carries one-shot navigation events to collectors through a rendezvous channel exposed as a Flow.
 * Both senders wrap an event, call channel.send, and return either the suspension marker or Unit,
 * in the continuation-passing form of a suspend function.
 */
package events;

import kotlinx.coroutines.channels.Channel;

import kotlin.Unit;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

import app.navigation3.Route;

public final class SharedEvents {
    /**
     * Capacity 0 with SUSPEND means send suspends until a receiver takes the event, so nothing is
     * buffered or dropped.
     */
    public final Channel<NavigationEvent> channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * receiveAsFlow lets several collectors share the channel, but each event reaches only one of
     * them.
     */
    public final Flow<NavigationEvent> flow = FlowKt.receiveAsFlow(channel);

    public final Object emitInitialize(final Continuation<? super Unit> completion) {
        Object result = this.channel.send(Initialize.INSTANCE, completion);
        // Any result from send other than the marker is reported as Unit, so callers see only the
        // suspension marker or Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static Object send(
            SharedEvents events,
            Route destination,
            Continuation<? super Unit> completion
    ) {
        // Wraps destination in a Navigate event and suspends exactly when channel.send does.
        // No options: the empty NavOptionsBuilder block (merged group app.error.ActionDispatcher, kind 24).
        final Function1<NavOptionsBuilder, Unit> location = builder -> Unit.INSTANCE;
        final Object result = events.channel.send(new Navigate(destination, location), completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
