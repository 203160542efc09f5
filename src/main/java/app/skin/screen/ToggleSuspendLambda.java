/*
 * Coroutine body that reports a stored boolean to a callback. invoke builds a fresh copy bound to
 * the given continuation and runs it once; that run rethrows a failed resume result or else passes
 * enabled to the callback. Both kinds behave the same, and the kind is only carried into each
 * copy. The body has no suspension point, so invoke finishes synchronously and returns Unit.
 */
package app.skin.screen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ToggleSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final boolean enabled;
    public final int kind;

    public ToggleSuspendLambda(Function1 callback, boolean enabled, Continuation continuation, int kind) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is not used, and any kind other than 0 becomes 1 in the copy; for
        // example, kind 5 yields a copy of kind 1.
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
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (kind) {
            case 0:
                // A new instance per call keeps this object free of per-run state, so it can be
                // invoked again.
                ToggleSuspendLambda toggleSuspendLambda = (ToggleSuspendLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is not used, and Unit is returned directly because
                // the body never suspends.
                toggleSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                ToggleSuspendLambda toggleSuspendLambda2 = (ToggleSuspendLambda) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                toggleSuspendLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean enabled = this.enabled;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // ResultKt.throwOnFailure sees the resume result before the callback runs; if it throws, the
                // callback is skipped.
                kotlin.ResultKt.throwOnFailure(result);
                callback.invoke(Boolean.valueOf(enabled));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                callback.invoke(Boolean.valueOf(enabled));
                return unit;
        }
    }
}
