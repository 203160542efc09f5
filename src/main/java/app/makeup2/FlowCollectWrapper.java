/*
 * Each collect wraps the downstream collector in a new SuspendStateMachine and hands it to
 * upstream. The machine uses variant 15 for case 0 and variant 18 for any other case.
 */
package app.makeup2;

import app.flow.CollectableFlow;
import app.flow.SuspendStateMachine;

import lang.Unit;

import flow.DataFlow;
import flow.FlowItem;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

// FlowCollectWrapper: adapts a CollectableFlow to DataFlow.
public final class FlowCollectWrapper implements DataFlow {

    public final CollectableFlow upstream;
    public final int caseIndex;

    public FlowCollectWrapper(CollectableFlow upstream, int caseIndex) {
        this.caseIndex = caseIndex;
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowItem s, Continuation k) {
        switch (caseIndex) {
            case 0: {
                // A fresh machine is built on every call, so repeated or concurrent collections
                // never share one.
                SuspendStateMachine machine = new SuspendStateMachine(s, 15);
                Object result = upstream.collect(machine, k);
                // The COROUTINE_SUSPENDED marker passes through so the caller suspends as well;
                // any other completed result collapses to Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                SuspendStateMachine machine = new SuspendStateMachine(s, 18);
                Object result = upstream.collect(machine, k);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
