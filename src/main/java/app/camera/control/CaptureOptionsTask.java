/*
 * Resolver that hands a CallbackToFutureAdapter completer to an OptionsUpdateTask run on the
 * holder's executor: type 0 posts update type 1, and any other type posts update type 0.
 */
package app.camera.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.executor.TaskExecutor;

public final class CaptureOptionsTask implements CallbackToFutureAdapter.Resolver {
   public final int type;
   public final CameraOptionsHolder holder;

   public CaptureOptionsTask(CameraOptionsHolder holder, int type) {
      this.type = type;
      this.holder = holder;
   }

   /**
    * Returns only a label for the future's debug output, while the completer stays open and is
    * passed on to be stored in the holder.
    */
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      switch(this.type) {
      case 0:
         CameraOptionsHolder addTarget = this.holder;
         ((TaskExecutor)addTarget.executor).execute(new OptionsUpdateTask(addTarget, completer, 1));
         return "addCaptureRequestOptions";
      default:
         CameraOptionsHolder clearTarget = this.holder;
         ((TaskExecutor)clearTarget.executor).execute(new OptionsUpdateTask(clearTarget, completer, 0));
         return "clearCaptureRequestOptions";
      }
   }
}
