package app.raltavel;

import android.graphics.Bitmap;

import channels.ResultTarget;
import channels.SuspendableContinuation;

import com.renvivel.perfectlib.SkinCare;

import logging.Logger2;

import scope.CoroutineLauncher;

/**
 * Failure resumes the caller with the exception directly; success goes through the bitmap job.
 */
public final class GetAnalyzedImageListener implements SkinCare.GetAnalyzedImageCallback {
    public final SylaRexManager owner;
    public final ResultTarget continuation;

    public GetAnalyzedImageListener(final SylaRexManager owner, final ResultTarget continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable t) {
        Logger2.debug("SylaRex", "getAnalyzedImage failed: " + t);
        ((SuspendableContinuation)this.continuation).resumeWithException(t);
    }

    @Override
    public final void onSuccess(final Bitmap bitmap) {
        // Variant 0 of SylaRexBitmapJob; the skin-type image listener uses 1.
        CoroutineLauncher.launch(this.owner.scope, null, new SylaRexBitmapJob(this.continuation, bitmap, null, 0), 3);
    }
}
