/*
 * Continuation for GenericHelper.sendSingleRequest. On resume it records the value, sets the top
 * bit (0x80000000) of label, and calls sendSingleRequest with a null string and itself.
 */
package app.files;

import app.core.Result;
import app.coroutines.impl.ContinuationImpl;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.dialogs.GenericHelper;

public final class SendSingleRequestContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GenericHelper owner;

   public SendSingleRequestContinuation(GenericHelper owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      value = this.owner.sendSingleRequest((String)null, this);
      // A suspend marker passes up as is, and any other value comes back inside a Result.
      if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Result(value);
      }
   }
}
