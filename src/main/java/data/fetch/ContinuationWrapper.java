/*
 * Continuation frame for ViewModelLazy.fetch. When resumed, it stores the resume value in result,
 * flags label and calls fetch again with itself, so fetch can pick up from this frame.
 */
package data.fetch;

import app.compat.ViewModelLazy;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
   @Override
   public final Object invokeSuspend(final Object o) {
      result = o;
      // Sets the sign bit to mark the continuation as resumed.
      label |= 0x80000000;
      return owner.fetch(this);
   }

   public ContinuationWrapper(final ViewModelLazy owner, final ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   public int label;

   public final ViewModelLazy owner;

   public Object result;
}
