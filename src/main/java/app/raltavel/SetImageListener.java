/*
 * Reacts to the SDK's set-image result by launching follow-up work in the owner manager's scope. A
 * failure is logged and launches a stage 0 StageAnalysisHandler, which resets the held result to
 * Idle. Success is logged and launches an ActionContinuation for the owner, with the stored image
 * request passed to the launcher.
 */
package app.raltavel;

import app.coroutines.ActionContinuation;

import android.util.Log;

import com.renvivel.perfectlib.SkinCare;

import images.ImageRequest;

import scope.CoroutineLauncher;
import scope.TaskScope;

public final class SetImageListener implements SkinCare.SetImageCallback {
    public final SylaRexManager owner;
    public final ImageRequest callback;

    public SetImageListener(final SylaRexManager owner, final ImageRequest callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Throwable t) {
        Log.e("SylaRex", "SkinCare set image failed.", t);
        final SylaRexManager owner = this.owner;
        // The reset runs as a launched coroutine, so onFailure returns before Idle is written.
        CoroutineLauncher.launch(owner.scope, null, new StageAnalysisHandler(owner, null, 0), 3);
    }

    @Override
    public final void onSuccess() {
        Log.d("SylaRex", "SkinCare set image succeeded.");
        final SylaRexManager owner = this.owner;
        TaskScope scope = owner.scope;
        ActionContinuation continuation = new ActionContinuation(owner, null, 24);
        // The stored ImageRequest is used only on this success path; onFailure passes null in its
        // place.
        CoroutineLauncher.launch(scope, this.callback, continuation, 2);
    }
}
