/*
 * Holds resume state for a suspended ShowForcedUpdateIfNeededUseCase.showIfNeeded call. Each
 * resume saves the incoming value in result and hands this same object back to showIfNeeded, so
 * that call continues from the saved label.
 */
package app.forcedupdate;

import fy.l_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public final ShowForcedUpdateIfNeededUseCase this$0;

  public LoadContinuation(ShowForcedUpdateIfNeededUseCase useCase, ContinuationImpl completion) {
    super(completion);
    this.this$0 = useCase;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags this object as resumed. Without it, showIfNeeded could not tell a resumed
    // continuation from a fresh caller.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.this$0.showIfNeeded(this);
    // The suspension marker is returned as is. A finished outcome is boxed as a kotlin.Result.
    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return l_2.b(outcome);
  }
}
