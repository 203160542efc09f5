/*
 * Continuation for FileSystemOperations.resolveTriple. Resuming saves the value, sets the top bit
 * of label (0x80000000), and calls resolveTriple with two null paths and this object.
 */
package app.files;

import app.core.Result;
import app.coroutines.impl.ContinuationImpl;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.filesystem.FileSystemOperations;

public final class ResolveTripleContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FileSystemOperations owner;

   public ResolveTripleContinuation(FileSystemOperations owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      value = this.owner.resolveTriple((String)null, (String)null, this);
      // A returned suspend marker is propagated untouched, and anything else is wrapped in a
      // Result.
      if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new Result(value);
      }
   }
}
