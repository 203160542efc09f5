/*
 * Runs frame work on its own Android looper thread, started by the constructor, and keeps only the
 * newest frame: sendNewFrame parks a frame in a one-slot AtomicReference and posts a runnable when
 * the slot was empty, and that runnable takes whatever frame is there and passes it to the
 * subclass's processing(). Other work reaches the same thread through post(), since getLooper()
 * hides the looper and start() refuses to run.
 */
package com.renvivel.perfectlib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torletro.clgpuimage.FilterMarker;
import com.torletro.clgpuimage.BitReader;
import com.torletro.clgpuimage.BitReaderSnapshot;


import java.util.concurrent.atomic.AtomicReference;

/**
 * Handler thread that processes the latest sent frame; it starts itself on construction.
 */
public abstract class FrameProcessingThread extends HandlerThread {
    /**
     * Non-null while a posted runnable has not yet taken its frame; the runnable empties it, so
     * the next send posts again.
     */
    private final AtomicReference<Frame> pendingFrame = new AtomicReference<>();
    private final Handler handler;
    private final Runnable frameRunnable = () -> triggerProcessing(this);
    /**
     * Every sendNewFrame call adds to frameCount; droppedFrameCount counts only frames that
     * replaced one still waiting.
     */
    private long frameCount;
    private long droppedFrameCount;

    public FrameProcessingThread(String name) {
        super(name);
        // Starts through super because start() is overridden to throw; the Handler needs the
        // started thread's looper, read with super.getLooper() since the override returns null.
        super.start();
        handler = new Handler(super.getLooper());
    }

    public static void triggerProcessing(final FrameProcessingThread thiz) {
        thiz.processPendingFrame();
    }

    // The looper is not handed out; use post() instead.
    @Override
    public final Looper getLooper() {
        return null;
    }

    public final void post(Runnable command) {
        handler.post(command);
    }

    @Override
    public final boolean quit() {
        Looper myLooper = super.getLooper();
        if (myLooper != null) {
            myLooper.quit();
            return true;
        }
        return false;
    }

    /**
     * Sends a frame to be processed. A frame still waiting to be processed is replaced and counted as dropped.
     */
    public final void sendNewFrame(Frame frame) {
        // Sending A then B before the runnable runs posts once for A, counts A as dropped when B
        // replaces it, and processing() then gets only B.
        if (pendingFrame.getAndSet(frame) == null) {
            handler.post(frameRunnable);
        } else {
            droppedFrameCount++;
        }
        frameCount++;
    }

    @Override
    public final synchronized void start() {
        throw new UnsupportedOperationException();
    }

    private void processPendingFrame() {
        // Clearing the slot before processing lets a frame sent during processing post a new run
        // instead of waiting unseen.
        final Frame f = pendingFrame.getAndSet(null);
        processing(f);
    }

    public abstract void processing(Frame frame);

    public static final class Frame {
        public int frameOrientation = -1;
        public byte[] data;
        public int width, height;
        public FilterMarker listener;
        public boolean needToResetTracking;
        public long timestamp = -1L;

        /**
         * The reader is given this frame's array itself, not a copy.
         */
        public final BitReaderSnapshot createBuffer() {
            BitReader buf = new BitReader();
            buf.data = this.data;
            buf.bytePos = this.width;
            buf.bitPos = this.height;
            return new BitReaderSnapshot(buf);
        }

        @Override
        public String toString() {
            // Prints the identity hash of the data array, not its contents, and length 0 when data
            // is null.
            return new StringBuilder().append("Frame data: ")
                    .append(Integer.toHexString(System.identityHashCode(this.data)))
                    .append(" data length: ")
                    .append(this.data != null ? this.data.length : 0)
                    .append(" width: ")
                    .append(this.width)
                    .append(" height: ")
                    .append(this.height).toString();
        }
    }
}
