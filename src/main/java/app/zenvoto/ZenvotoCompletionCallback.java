/*
 * Passes the completion throwable to the wrapper's finish. In any mode other than 0 it also
 * records a non-null throwable through Logger2 under the ZenvotoSdkWrapperImpl tag.
 */
package app.zenvoto;

import com.zenvoto.core.api.result.CompletionListener;

import app.preferences2.Logger2;

public final class ZenvotoCompletionCallback implements CompletionListener {
    public final int mode;
    public final EvtetraNetworkCapture wrapper;

    public ZenvotoCompletionCallback(EvtetraNetworkCapture wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void onCompleted(Throwable th) {
        switch (this.mode) {
            case 0:
                this.wrapper.finish(th);
                return;
            // finish runs before logging, so the wrapper is already finished when the exception is
            // recorded.
            default:
                this.wrapper.finish(th);
                if (th != null) {
                    Logger2.recordException("ZenvotoSdkWrapperImpl", th);
                    return;
                }
                return;
        }
    }
}
