/*
 * Checks, as a coroutine body, that the platform CookieManager can be obtained, and records a
 * failure instead of letting it escape. invoke builds a fresh copy bound to the given scope
 * through create and runs its body once with Unit. The body catches any Throwable from
 * CookieManager.getInstance and stores it as a Result failure. When the resulting error value is
 * not null, it wraps that value in WebViewNotAvailableException and passes it to
 * Logger2.recordException under MultiRoleHolder's class name.
 */
package com.talsarex.appstart.domain;

import android.webkit.CookieManager;

import app.weburl.CrashlyticsLogUseCase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.preferences2.Logger2;

public final class CookieManagerCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object coroutineScope;

    public final MultiRoleHolder owner;

    public CookieManagerCheck(MultiRoleHolder multiRoleHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = multiRoleHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CookieManagerCheck check = new CookieManagerCheck(owner, continuation);
        check.coroutineScope = value;
        return check;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CookieManagerCheck check = (CookieManagerCheck) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object instance;
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        // Touching the CookieManager fails when no WebView implementation is available
        try {
            instance = CookieManager.getInstance();
        } catch(Throwable t) {
            instance = kotlin.ResultKt.createFailure(t);
        }
        Throwable error = fy.l_2.a(instance);
        if (error != null) {
            CrashlyticsLogUseCase logUseCase = (CrashlyticsLogUseCase) this.owner.first;
            String name = MultiRoleHolder.class.getName();
            WebViewNotAvailableException exc = new WebViewNotAvailableException(error);
            // Acts only as a null check: a null owner.first throws here.
            logUseCase.getClass();
            Logger2.recordException(name, exc);
        }
        return Unit.INSTANCE;
    }
}
