/*
 * Suspend lambda for a ConnectionStatusViewModel whose kind selects one of two jobs. Kind 0 drives
 * the view model's SwipeStateHolder timer. When connected outside an allowed SSID, it passes 120
 * to the offset state, shows the timer and launches a SuspendTask on the timer's scope. It then
 * hides the timer again if wifi is off or an allowed SSID is connected. Any other kind calls
 * updateFromCapabilities(null). create makes a fresh copy for a new completion, and invoke runs
 * that copy at once.
 */
package app.inbox.ui2;

import kotlinx.coroutines.BuildersKt;

import app.main.bridge.SuspendTask;
import ui.state.SwipeStateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshSuspendLambda extends SuspendLambda implements Function2 {

    public final int kind;
    public final ConnectionStatusViewModel owner;

    public RefreshSuspendLambda(ConnectionStatusViewModel owner, Continuation completion, int kind) {
        // The 2 given to super is the lambda's arity, matching the two arguments of Function2.
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // obj is ignored, and any kind except 0 is copied as 1, so a lambda built with kind 5
        // yields a copy with kind 1.
        switch (kind) {
            case 0 -> {
                return new RefreshSuspendLambda(owner, completion, 0);
            }
            default ->
            {
                return new RefreshSuspendLambda(owner, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation completion2 = (Continuation) completion;
        // Both branches do the same thing: they build a fresh copy, run invokeSuspend on it at
        // once, and return Unit.INSTANCE without using its result.
        switch (kind) {
            case 0 -> {
                RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default ->
            {
                RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(scope2, completion2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ConnectionStatusViewModel owner = this.owner;
        switch (kind) {
            case 0 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when result carries a failure, so a failed resumption
                // changes no timer state.
                kotlin.ResultKt.throwOnFailure(result);
                boolean outsideAllowedSsid = owner.isConnectedOutsideAllowedSsid();
                SwipeStateHolder timer = owner.timer;
                if (outsideAllowedSsid) {
                    // two minutes, in seconds
                    long seconds = 120000L / 1000;
                    timer.offsetMutableState.h(seconds);
                    timer.visibleMutableState.setValue(Boolean.TRUE);
                    // launch returns without waiting, so the task runs on the timer's own scope,
                    // apart from this lambda.
                    BuildersKt.launch(timer.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendTask(timer, null, 26));
                }
                // This check comes after the show step, so when wifi is off the timer just made
                // visible is hidden again. getValue must hold a non-null Boolean, or the unboxing
                // throws.
                if (!(Boolean) owner.isWifiState.getValue()) {
                    timer.visibleMutableState.setValue(Boolean.FALSE);
                }
                // Runs even when the wifi check already hid the timer, and either condition alone
                // is enough to leave it hidden.
                if (owner.isConnectedToAllowedSsid()) {
                    timer.visibleMutableState.setValue(Boolean.FALSE);
                }
            }
            default ->
            {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                owner.updateFromCapabilities(null);
            }
        }
        return unit;
    }
}
