/*
 * Adapts a custom input source's frame callback into the engine by passing each frame and its
 * timestamp, with the held engine and executor, to MFEMakeupEngine.onCustomInputFrame.
 */
package com.selverel.mfemakeupkit;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

public final class EngineFrameListener implements MFEMakeupCustomInputSource.FrameListener {
    public final MFEMakeupEngine engine;
    public final ExecutorService executor;

    public EngineFrameListener(MFEMakeupEngine engine, ExecutorService executor) {
        this.engine = engine;
        this.executor = executor;
    }

    @Override
    public final void onFrame(Bitmap frame, int frameTimestamp) {
        MFEMakeupEngine.onCustomInputFrame(engine, executor, frame, frameTimestamp);
    }
}
