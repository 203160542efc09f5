// Missing project class, written from its one caller (OpTask kind 0, which hands a surface to the preview's surface request, kind 4):
// passes the surface request's result on to the completer of the provided-surface future.
package completers;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class ResultForwarder implements Consumer<SurfaceRequest.Result> {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public ResultForwarder(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        completer.set(result);
    }
}
