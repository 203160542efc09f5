package app.raltavel;

import android.graphics.Bitmap;

import channels.ResultTarget;
import channels.SuspendableContinuation;

import com.renvivel.perfectlib.SkinCare;

import logging.Logger2;

import scope.CoroutineLauncher;

/**
 * Failure resumes the caller with the exception; success passes the bitmap to the job.
 */
public final class GetSkinTypeAnalyzedImageListener implements SkinCare.GetSkinTypeAnalyzedImageCallback {
    public final SylaRexManager owner;
    public final ResultTarget continuation;

    public GetSkinTypeAnalyzedImageListener(final SylaRexManager owner, final ResultTarget continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable t) {
        Logger2.debug("SylaRex", "getSkinTypeAnalyzedImage failed: " + t);
        ((SuspendableContinuation)this.continuation).resumeWithException(t);
    }

    @Override
    public final void onSuccess(final Bitmap bitmap) {
        // Variant 1 of SylaRexBitmapJob; the analysed-image listener uses 0.
        CoroutineLauncher.launch(this.owner.scope, null, new SylaRexBitmapJob(this.continuation, bitmap, null, 1), 3);
    }
}
