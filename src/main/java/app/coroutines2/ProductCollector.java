/*
 * Adapts an upstream flow: each collect wraps the downstream collector together with the stored
 * UrlResolver in an intermediate collector and collects the upstream flow into it. kind, fixed at
 * construction, picks a ServiceUrlResolver built with 0 (kind 0) or 1 (kind 1), or a
 * SuspendStateMachine built with 9 for any other kind.
 */
package app.coroutines2;

import app.flow.SuspendStateMachine;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductCollector implements Flow {
    public final int kind;
    public final Flow flow;
    public final UrlResolver transform;

    /**
     * Two-argument form always yields kind 0.
     */
    public ProductCollector(SharedFlow sharedFlow, UrlResolver urlResolver) {
        this.kind = 0;
        this.flow = sharedFlow;
        this.transform = urlResolver;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ServiceUrlResolver resolver = new ServiceUrlResolver(flowCollector, this.transform, 0);
                Object collect = this.flow.collect(resolver, continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends too; any
                // completed result is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                ServiceUrlResolver resolver2 = new ServiceUrlResolver(flowCollector, this.transform, 1);
                Object collect2 = this.flow.collect(resolver2, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                SuspendStateMachine stateMachine = new SuspendStateMachine(flowCollector, this.transform, 9);
                Object collect3 = this.flow.collect(stateMachine, continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }

    /**
     * i sets kind; e.g. 2 or -1 both reach the SuspendStateMachine branch.
     */
    public ProductCollector(SharedFlow flowRef, UrlResolver resolver, int i) {
        this.kind = i;
        this.flow = flowRef;
        this.transform = resolver;
    }
}
