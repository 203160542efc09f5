/*
 * Holds resume state for a suspended GetForcedUpdateStatusUseCase.execute call. On resume it saves
 * the result, flags label and calls execute again with itself. It returns the suspension marker
 * unchanged and passes any other outcome through l_2.b.
 */
package app.forcedupdate;

import fy.l_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
  public GetForcedUpdateStatusUseCase useCase;
  public Object result;
  public int label;

  public final GetForcedUpdateStatusUseCase this$0;

  public FetchContinuation(GetForcedUpdateStatusUseCase useCase, ContinuationImpl completion) {
    super(completion);
    this.this$0 = useCase;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit of label marks this object as a resumed continuation when execute
    // receives it.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.this$0.execute(this);
    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return l_2.b(outcome);
  }
}
