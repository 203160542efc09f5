/*
 * Fans out caller-supplied bitmap frames to registered listeners, synchronously on the caller's
 * thread and in registration order.
 */
package com.selverel.mfemakeupkit;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class MFEMakeupCustomInputSource {
    public interface FrameListener {
        void onFrame(Bitmap frame, int frameTimestamp);
    }

    private final ArrayList<FrameListener> mListeners = new ArrayList<>();

    public void addListener(FrameListener frameListener) {
        // Duplicates are kept, so a listener added twice is called twice for each frame.
        mListeners.add(frameListener);
    }

    public void removeListener(FrameListener frameListener) {
        mListeners.remove(frameListener);
    }

    public void provideFrame(Bitmap frame, int frameTimestamp) {
        for (FrameListener frameListener : mListeners) {
            frameListener.onFrame(frame, frameTimestamp);
        }
    }
}
