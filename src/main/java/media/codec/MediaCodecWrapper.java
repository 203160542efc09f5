/*
 * Adapts android.media.MediaCodec to the CodecAdapter interface. Most calls forward directly, with
 * input offsets fixed at 0 and dequeues that never block. On API 35 and up, an optional
 * CodecLifecycle is told when the codec is wrapped and when it is released. release orders stop,
 * notification and release so the codec is released even if stopping throws.
 */
package media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import media.decoder.CryptoInfoHolder;
import media.render.RenderListener;
import media.util.VersionInfo;

import java.nio.ByteBuffer;

public final class MediaCodecWrapper implements CodecAdapter {
    public final android.media.MediaCodec codec;
    public final CodecLifecycle lifecycle;

    public MediaCodecWrapper(android.media.MediaCodec mediaCodec, CodecLifecycle codecLifecycle) {
        this.codec = mediaCodec;
        this.lifecycle = codecLifecycle;
        // The lifecycle hook fires only on API 35 and up and only when one was supplied; release
        // applies the same checks so the calls stay paired.
        if (VersionInfo.sdkInt >= 35 && codecLifecycle != null) {
            codecLifecycle.onCreated(mediaCodec);
        }
    }

    @Override
    public final void release() {
        CodecLifecycle codecLifecycle = this.lifecycle;
        android.media.MediaCodec mediaCodec = this.codec;
        int i;
        // i is read inside the try so the normal path below can reuse it.
        try {
            i = VersionInfo.sdkInt;
            // API 30 to 32 stop the codec before releasing it.
            if (i >= 30 && i < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable th) {
            // If stop throws, the lifecycle is still notified and the codec still released before
            // the original exception propagates.
            if (VersionInfo.sdkInt >= 35 && codecLifecycle != null) {
                codecLifecycle.onReleased(mediaCodec);
            }
            mediaCodec.release();
            throw th;
        }
        if (i >= 35 && codecLifecycle != null) {
            codecLifecycle.onReleased(mediaCodec);
        }
        mediaCodec.release();
    }

    @Override
    public final void queueSecureInputBuffer(int i, CryptoInfoHolder cryptoInfoHolder, long j, int i2) {
        // The whole CryptoInfo is read from the holder; the offset is fixed at 0, like plain input
        // buffers.
        this.codec.queueSecureInputBuffer(i, 0, cryptoInfoHolder.cryptoInfo, j, i2);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void queueInputBuffer(int i, int i2, int i3, long j) {
        // Interface order is index, size, flags, time, while MediaCodec takes index, offset, size,
        // time, flags, so i3 is moved to the end.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void releaseOutputBuffer(int i) {
        // false returns the buffer to the codec without rendering it to the surface.
        this.codec.releaseOutputBuffer(i, false);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // A zero timeout makes this return at once with INFO_TRY_AGAIN_LATER (-1) when no input
        // buffer is free.
        return this.codec.dequeueInputBuffer(0);
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return this.codec.getInputBuffer(i);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return this.codec.getOutputBuffer(i);
    }

    @Override
    public final void setFrameRenderedListener(RenderListener renderListener, Handler handler) {
        // The listener is wrapped so callbacks pass through this adapter, delivered on the given
        // handler.
        this.codec.setOnFrameRenderedListener(new FramebufferDirtyListener(this, renderListener, 1), handler);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Skip INFO_OUTPUT_BUFFERS_CHANGED results.
        do {
            // Still a zero timeout, so callers can get -1 or INFO_OUTPUT_FORMAT_CHANGED (-2), but
            // never -3.
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public final void releaseOutputBufferAt(int i, long j) {
        // Renders the buffer to the output surface, with j as the presentation time in
        // nanoseconds.
        this.codec.releaseOutputBuffer(i, j);
    }
}
