package app.callbacks;

import com.zenvoto.core.api.result.CompletionListener;

import app.zenvoto.EvtetraNetworkCapture;
import kotlin.jvm.functions.Function1;

/**
 * Completion of a Zenvoto call captured for Evtetra: the capture is finished first, then (kind 1)
 * the caller's callback gets the outcome, null on success.
 */
public final class ResultCallback implements CompletionListener {
    public final EvtetraNetworkCapture capture;
    public final int kind;
    public final Function1<Throwable, ?> callback;

    public ResultCallback(EvtetraNetworkCapture capture, int kind, Function1<Throwable, ?> callback) {
        this.capture = capture;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Throwable th) {
        this.capture.finish(th);
        if (this.kind == 1) {
            this.callback.invoke(th);
        }
    }
}
