// Missing project class, written from its one caller (TextureViewImpl.nextFrameFuture, kind 21): the resolver of the next-frame future;
// it leaves the completer in the preview's surfaceRef, which the texture listener completes when the next frame is drawn.
package actions;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera3.TextureViewImpl;

public final class ActionWrapper implements CallbackToFutureAdapter.Resolver<Object> {
    public final Object target;
    public final int kind;

    public ActionWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        ((TextureViewImpl) target).surfaceRef.set(completer);
        return "TextureViewImpl next frame";
    }
}
