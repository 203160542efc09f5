/*
 * Validates and holds one raw camera frame buffer with its size and tracking-reset flag. It also
 * keeps an optional orientation that is later copied onto a FrameProcessingThread.Frame.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.core.FrameProcessingThread;

/** Represents a raw video data frame. */
@Keep
@KeepPublicClassMembers
public final class CameraFrame
{
    final byte[] data;

    final int width;

    final int height;

    final boolean needToResetTracking;

    private boolean frameOrientationSet;

    private int frameOrientation;

    /**
     * Marks the orientation as set so that setFrameOrientation(Frame) will apply it. The value is
     * not checked here.
     */
    public void setFrameOrientation(final int frameOrientation)
    {
        this.frameOrientationSet = true;
        this.frameOrientation = frameOrientation;
    }

    /**
     * Constructor
     *
     * @param data      frame data, must hold at least width * height * 3 / 2 bytes
     * @param width     frame width, must be positive and even number
     * @param height    frame height, must be positive and even number
     */
    public CameraFrame(final byte[] data, final int width, final int height, final boolean needToResetTracking)
    {
        if (width <= 0 || width % 2 != 0)
        {
            throw new IllegalArgumentException("width must be positive even number");
        }

        if (height <= 0 || height % 2 != 0)
        {
            throw new IllegalArgumentException("height must be positive even number");
        }

        // width * height * 1.5, written with a shift. For 640 x 480 that is 307200 + 153600 =
        // 460800 bytes, and a longer array is also accepted.
        final int expectedLength = (width * height) + ((width * height) >> 1);

        if (data.length < expectedLength)
        {
            throw new IllegalArgumentException("data has insufficient length");
        }

        this.data = data;
        this.width = width;
        this.height = height;
        this.needToResetTracking = needToResetTracking;
    }

    /**
     * Does nothing when no orientation was set, so frame keeps its value. 0, 90, 180 and 270 are
     * copied, and any other value, such as 45, becomes 0.
     */
    public void setFrameOrientation(FrameProcessingThread.Frame frame)
    {
        if (frameOrientationSet)
        {
            switch (frameOrientation)
            {
                case 0:
                case 90:
                case 180:
                case 270:
                    frame.frameOrientation = frameOrientation;
                    break;

                default:
                    frame.frameOrientation = 0;
            }
        }
    }
}
