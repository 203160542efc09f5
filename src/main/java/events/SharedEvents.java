package events;

import channels.EventChannel;

import core.UnitValue;

import app.error.ActionDispatcher;

import flows.ChannelEventFlow;

import markers.SuspendMarker;

import shared.Globals;

import suspending.BaseSuspendLambda;

/**
 * One channel is exposed as a flow; everything sent here is read through flow.
 */
public final class SharedEvents {
    public final EventChannel channel = Globals.createChannel(0, 7, null);
    public final ChannelEventFlow flow = new ChannelEventFlow(channel, false);

    public final Object emitInitialize(final BaseSuspendLambda completion) {
        Object result = this.channel.send(InitializeCallable.INSTANCE, completion);
        // The suspension marker is passed through so the caller suspends; otherwise Unit is
        // reported.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    public static Object send(
            SharedEvents events,
            Destination destination,
            BaseSuspendLambda completion
    ) {
        // Wraps destination in a NavigateAction and suspends exactly when channel.send does.
        final ActionDispatcher location = new ActionDispatcher(24);
        final Object result = events.channel.send(new NavigateAction(destination, location), completion);
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
