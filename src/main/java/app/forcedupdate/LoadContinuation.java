package app.forcedupdate;

import fy.l_2;

import ly.a_2;

import my.c_2;

public final class LoadContinuation extends c_2 {
  public Object result;
  public int label;

  public final ShowForcedUpdateIfNeededUseCase this$0;

  public LoadContinuation(ShowForcedUpdateIfNeededUseCase useCase, c_2 completion) {
    super(completion);
    this.this$0 = useCase;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags the resume, and the low bits keep the state label read by showIfNeeded.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.this$0.showIfNeeded(this);
    // The suspension marker is returned as is. A finished outcome is wrapped in l_2.
    if (outcome == a_2.COROUTINE_SUSPENDED) {
      return outcome;
    }
    return new l_2(outcome);
  }
}
