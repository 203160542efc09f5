package app.skin.screen;

import ez.y_2;

import fy.z_2;

/**
 * Both kinds behave the same: each run passes the stored enabled flag to the callback exactly
 * once.
 */
public final class ToggleSuspendLambda extends my.i_2 implements ty.e_2 {
    public final ty.c_2 callback;
    public final boolean enabled;
    public final int kind;

    public ToggleSuspendLambda(ty.c_2 callback, boolean enabled, ky.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final ky.c_2 create(Object value, ky.c_2 continuation) {
        switch (this.kind) {
            case 0:
                boolean enabledFlag = this.enabled;
                return new ToggleSuspendLambda(this.callback, enabledFlag, continuation, 0);
            default:
                boolean enabledFlag2 = this.enabled;
                return new ToggleSuspendLambda(this.callback, enabledFlag2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int kind = this.kind;
        y_2 coroutineScope = (y_2) scopeArg;
        ky.c_2 continuation = (ky.c_2) continuationArg;
        switch (kind) {
            case 0:
                // A fresh copy runs on every invocation, so this instance is never resumed itself;
                // the copy's result is dropped and unit returned.
                ToggleSuspendLambda toggleSuspendLambda = (ToggleSuspendLambda) create(coroutineScope, continuation);
                z_2 unit = z_2.a;
                toggleSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                ToggleSuspendLambda toggleSuspendLambda2 = (ToggleSuspendLambda) create(coroutineScope, continuation);
                z_2 unit2 = z_2.a;
                toggleSuspendLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        z_2 unit = z_2.a;
        boolean enabled = this.enabled;
        ty.c_2 callback = this.callback;
        switch (kind) {
            case 0:
                ly.a_2 coroutineSingletons = ly.a_2.COROUTINE_SUSPENDED;
                // ed.a_2.Y sees the resume result before the callback runs; if it throws, the
                // callback is skipped.
                ed.a_2.Y(result);
                // The callback gets a boxed Boolean, and the body never returns
                // COROUTINE_SUSPENDED.
                callback.b(Boolean.valueOf(enabled));
                return unit;
            default:
                ly.a_2 coroutineSingletons2 = ly.a_2.COROUTINE_SUSPENDED;
                ed.a_2.Y(result);
                callback.b(Boolean.valueOf(enabled));
                return unit;
        }
    }
}
