package data.fetch;

import app.compat.ViewModelLazy;

import my.c_2;

public final class ContinuationWrapper extends c_2 {
   @Override
   public final Object invokeSuspend(final Object o) {
      // result is stored before fetch is called again with this same wrapper.
      result = o;
      // Sets the sign bit to mark the continuation as resumed.
      label |= 0x80000000;
      return owner.fetch(this);
   }

   public ContinuationWrapper(final ViewModelLazy owner, final c_2 continuation) {
      super(continuation);
      this.owner = owner;
   }

   public int label;

   public final ViewModelLazy owner;

   public Object result;
}
