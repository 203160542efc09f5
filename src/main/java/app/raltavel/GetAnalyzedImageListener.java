/*
 * Turns the analysed-image callback into values on a coroutine producer of bitmaps. The owner
 * manager supplies the coroutine scope for follow-up work, and the ProducerScope is the channel
 * that a waiting flow reads from.
 */
package app.raltavel;

import android.graphics.Bitmap;

import app.preferences2.Logger2;

import com.renvivel.perfectlib.SkinCare;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * Failure closes the producer with the exception; success sends the bitmap through analyzeBitmap.
 */
public final class GetAnalyzedImageListener implements SkinCare.GetAnalyzedImageCallback {
    public final SylaRexManager owner;
    public final ProducerScope<Bitmap> continuation;

    public GetAnalyzedImageListener(final SylaRexManager owner, final ProducerScope<Bitmap> continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable t) {
        Logger2.debug("SylaRex", "getAnalyzedImage failed: " + t);
        this.continuation.close(t);
    }

    @Override
    public final void onSuccess(final Bitmap bitmap) {
        // The callback cannot suspend, so analyzeBitmap runs in a coroutine launched in the
        // owner's scope. onSuccess returns without waiting for it, and the producer is handed to
        // analyzeBitmap together with the bitmap.
        BuildersKt.launch(this.owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> SylaRexBitmapJobKt.analyzeBitmap(this.continuation, bitmap, completion));
    }
}
