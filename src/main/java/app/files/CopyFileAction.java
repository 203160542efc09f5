/*
 * Coroutine body that copies one file to another path and returns the outcome as a Result instead
 * of throwing. create binds a fresh instance to the scope, and invoke runs it at once with Unit.
 * Every check and the copy itself sit inside one catch that turns any Throwable into a failure.
 */
package app.files;

import app.core.Result;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.functions.SuspendFunction2;
import app.support.ResultKt;

import io.ionic.libs.ionfilesystemlib.model.IONFILEExceptions;

import java.io.File;

public final class CopyFileAction extends SuspendLambda implements SuspendFunction2 {
   public final String sourcePath;
   public final String destinationPath;
   public Object scope;

   public CopyFileAction(String sourcePath, String destinationPath, Continuation completion) {
      super(2, completion);
      this.sourcePath = sourcePath;
      this.destinationPath = destinationPath;
   }

   public final Continuation create(Object value, Continuation completion) {
      CopyFileAction action = new CopyFileAction(this.sourcePath, this.destinationPath, completion);
      action.scope = value;
      return action;
   }

   public final Object invoke(Object value, Object completion) {
      return ((CopyFileAction)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object value) {
      // Rethrows before any file work if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(value);
      String sourcePath = this.sourcePath;
      String destinationPath = this.destinationPath;
      Object outcome;
      try {
         File source = new File(sourcePath);
         File destination = new File(destinationPath);
         // File.equals compares path strings, not resolved files, so only identical path strings
         // skip straight to success.
         if (!source.equals(destination)) {
            if (!source.exists()) {
               throw new IONFILEExceptions.DoesNotExist(sourcePath, null);
            }

            // Either side being a directory fails, and that includes a destination that already
            // exists as a directory.
            if (source.isDirectory() || destination.isDirectory()) {
               throw new IONFILEExceptions.CopyRenameFailed.MixingFilesAndDirectories();
            }

            // A destination with no parent part, such as a bare file name, skips this check.
            File parent = destination.getParentFile();
            if (parent != null && !parent.exists()) {
               throw new IONFILEExceptions.CopyRenameFailed.NoParentDirectory();
            }

            // copy, overwriting an existing destination
            kotlin.io.i_2.l0(source, destination, true);
            // A copy that returns without leaving the destination in place becomes UnknownError.
            if (!destination.exists()) {
               throw new IONFILEExceptions.UnknownError(null);
            }
         }

         outcome = Unit.INSTANCE;
      } catch (Throwable error) {
         outcome = ResultKt.createFailure(error);
      }

      return new Result(outcome);
   }
}
