/*
 * Completion listener that finishes the wrapper with the outcome and then resumes a suspended
 * coroutine with a ViewState. A non-null throwable becomes an ErrorState carrying it, and null
 * becomes EnabledSuccess. Both mode branches run the same steps.
 */
package app.zenvoto;

import com.zenvoto.core.api.result.CompletionListener;

import app.zenvoto.field.EnabledSuccess;
import app.zenvoto.field.ErrorState;
import app.zenvoto.field.ViewState;

import kotlin.coroutines.Continuation;

public final class ZenvotoResumeListener implements CompletionListener {
    public final int mode;
    public final EvtetraNetworkCapture wrapper;
    public final Continuation continuation;

    public ZenvotoResumeListener(EvtetraNetworkCapture evtetraNetworkCapture, Continuation suspendedCall, ZenvotoContactTracker zenvotoContactTracker, int i) {
        this.mode = i;
        this.wrapper = evtetraNetworkCapture;
        this.continuation = suspendedCall;
    }

    @Override
    public final void onCompleted(Throwable th) {
        switch (this.mode) {
            case 0:
                {
                    // finish comes before resumeWith, so the wrapper has seen the result by the
                    // time the coroutine continues.
                    this.wrapper.finish(th);
                    ViewState viewState = th != null ? new ErrorState(true, th) : new EnabledSuccess();
                    // The ViewState is handed straight to resumeWith as the coroutine's result
                    // value.
                    this.continuation.resumeWith(viewState);
                    return;
                }
            default:
                {
                    this.wrapper.finish(th);
                    ViewState viewState = th != null ? new ErrorState(true, th) : new EnabledSuccess();
                    this.continuation.resumeWith(viewState);
                    return;
                }
        }
    }
}
