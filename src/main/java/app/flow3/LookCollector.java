/*
 * Collects repository.a into a SuspendStateMachine wrapping the downstream collector; kind 0
 * builds that machine with 10, any other kind with 19.
 */
package app.flow3;

import app.flow.SuspendStateMachine;

import gz.r0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LookCollector implements Flow {
    public final int kind;
    public final r0_2 repository;

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SuspendStateMachine stateMachine = new SuspendStateMachine(flowCollector, 10);
                Object collect = this.repository.a.collect(stateMachine, continuation);
                // A suspended collect returns COROUTINE_SUSPENDED unchanged so the caller suspends
                // too; any other outcome maps to Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            default:
                SuspendStateMachine stateMachine2 = new SuspendStateMachine(flowCollector, 19);
                Object collect2 = this.repository.a.collect(stateMachine2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
        }
    }

    /**
     * The second argument becomes kind; 1 or any value other than 0 selects the 19 branch.
     */
    public LookCollector(r0_2 viewModel, int i) {
        this.kind = i;
        this.repository = viewModel;
    }
}
