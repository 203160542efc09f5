/*
 * Handles the load timeout signal. On each emitted Unit, it reports a TIMEOUT result to the
 * loader's start duration tracker. It then records a WebAppLoadTimeout through Logger2 under the
 * tag WebAppLoader, and finally emits a failure state carrying the General error.
 */
package com.talsarex.appstart.domain;

import com.talsarex.appstart.WebAppStartError;

import app.weburl.CrashlyticsLogUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.events2.WithFailure;

import app.startup3.LoadResult;

import app.preferences2.Logger2;

public final class TimeoutCollector implements FlowCollector {
    public final WebAppLoader loader;

    public TimeoutCollector(WebAppLoader webAppLoader) {
        this.loader = webAppLoader;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = (Unit) value;
        WebAppLoader webAppLoader = this.loader;
        webAppLoader.webStartDurationTracker.reportLoadResult(LoadResult.TIMEOUT);
        CrashlyticsLogUseCase crashlyticsLogUseCase = webAppLoader.logToFirebaseCrashlyticsUseCase;
        WebAppLoadTimeout webAppLoadTimeout = new WebAppLoadTimeout();
        // getClass serves only as a null check on the use case.
        crashlyticsLogUseCase.getClass();
        Logger2.recordException("WebAppLoader", webAppLoadTimeout);

        webAppLoader.emitState(new WithFailure(WebAppStartError.General.INSTANCE));

        return Unit.INSTANCE;
    }
}
