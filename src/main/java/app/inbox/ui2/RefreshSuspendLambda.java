package app.inbox.ui2;

import app.main.bridge.SuspendTask;
import ui.state.SwipeStateHolder;

public final class RefreshSuspendLambda extends my.i_2 implements ty.e_2 {

    public final int kind;
    public final ConnectionStatusViewModel owner;

    public RefreshSuspendLambda(ConnectionStatusViewModel owner, ky.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final ky.c_2 create(Object obj, ky.c_2 completion) {
        // obj is ignored. Kind 0 stays 0 and every other kind becomes 1, matching the two branches
        // of invokeSuspend.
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
        ez.y_2 scope2 = (ez.y_2) scope;
        ky.c_2 completion2 = (ky.c_2) completion;
        // Both branches do the same thing: they build a fresh copy, run invokeSuspend on it at
        // once, and return fy.z_2.a without using its result.
        switch (kind) {
            case 0 -> {
                RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(scope2, completion2);
                fy.z_2 unit = fy.z_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default ->
            {
                RefreshSuspendLambda lambda = (RefreshSuspendLambda) create(scope2, completion2);
                fy.z_2 unit = fy.z_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        fy.z_2 unit = fy.z_2.a;
        ConnectionStatusViewModel owner = this.owner;
        switch (kind) {
            case 0 -> {
                ly.a_2 suspended = ly.a_2.COROUTINE_SUSPENDED;
                ed.a_2.Y(result);
                boolean outsideAllowedSsid = owner.isConnectedOutsideAllowedSsid();
                SwipeStateHolder timer = owner.timer;
                // The two hide checks below run after this start, so they can hide a timer just
                // shown. The task launched here is not cancelled by them.
                if (outsideAllowedSsid) {
                    // two minutes, in seconds
                    long seconds = 120000L / 1000;
                    // 120000 / 1000 gives 120. It is written to the offset before the timer is
                    // made visible and before the task is launched.
                    timer.offsetMutableState.h(seconds);
                    timer.visibleMutableState.setValue(Boolean.TRUE);
                    ez.a0_2.y(timer.scope, null, new SuspendTask(timer, null, 26), 3);
                }
                if (!(Boolean) owner.isWifiState.getValue()) {
                    timer.visibleMutableState.setValue(Boolean.FALSE);
                }
                if (owner.isConnectedToAllowedSsid()) {
                    timer.visibleMutableState.setValue(Boolean.FALSE);
                }
            }
            default ->
            {
                ly.a_2 suspended = ly.a_2.COROUTINE_SUSPENDED;
                ed.a_2.Y(result);
                owner.updateFromCapabilities(null);
            }
        }
        return unit;
    }
}
