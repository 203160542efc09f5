/*
 * Continuation for GenericHelper.sendDescriptorRequest. On resume it keeps the value in result,
 * sets bit 31 (0x80000000) of label, and calls the method again with two null strings and itself.
 */
package app.files;

import app.core.Result;
import app.coroutines.impl.ContinuationImpl;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.dialogs.GenericHelper;

public final class SendDescriptorRequestContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GenericHelper owner;

   public SendDescriptorRequestContinuation(GenericHelper owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      value = this.owner.sendDescriptorRequest((String)null, (String)null, this);
      // The suspend marker passes straight through, and any other value is wrapped in a Result.
      if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Result(value);
      }
   }
}
