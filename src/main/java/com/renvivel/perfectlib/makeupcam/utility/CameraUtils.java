/*
 * Converts a Bitmap's pixels into an NV21 byte buffer and wraps such a buffer in a
 * FrameProcessingThread.Frame. getNV21 reads every pixel into an int array and computes Y, Cb and
 * Cr for each pixel. It writes a full-resolution luma plane padded to even dimensions, then one
 * interleaved V/U pair for each 2x2 block. newFrame then carries that buffer with the caller's
 * dimensions.
 */
package com.renvivel.perfectlib.makeupcam.utility;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.core.FrameProcessingThread;

public final class CameraUtils {
    private CameraUtils() {
    }

    public static class PictureTaken {
        private PictureTaken() {
        }

        /**
         * Converts a {@link Bitmap} to a byte array of NV21 format picture.
         */
        public static byte[] getNV21(Bitmap rgba, boolean recycle) {
            int inputWidth = rgba.getWidth();
            int inputHeight = rgba.getHeight();
            int pixelCount = inputWidth * inputHeight;

            int[] argb = new int[pixelCount];

            rgba.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);

            // Odd sizes round up to even so each 2x2 chroma block is whole, e.g. 5x3 becomes 6x4,
            // giving 24 luma bytes plus 12 chroma bytes, 36 in all; padded positions stay zero.
            int yuvWidth = (inputWidth + 1) & ~1;
            int yuvHeight = (inputHeight + 1) & ~1;
            int yuvSize = yuvWidth * yuvHeight * 3 / 2;

            byte[] yuvBuffer = new byte[yuvSize];

            // luma is written from the start, interleaved V/U samples right after the padded luma plane
            int yPosition = 0;
            int uvPosition = yuvWidth * yuvHeight;
            int rgbPos = 0;

            for (int i = 0; i < inputHeight; ++i) {
                // Each row starts at i * yuvWidth, so a padding column is skipped rather than
                // written.
                yPosition = i * yuvWidth;
                for (int j = 0; j < inputWidth; ++j) {
                    if (rgbPos < argb.length) {
                        int R = (argb[rgbPos] >> 16 & 0xFF);
                        int G = (argb[rgbPos] >> 8 & 0xFF);
                        int B = (argb[rgbPos] & 0xFF);

                        // White (255, 255, 255) gives Y of about 255.2, which is clamped to 255,
                        // and Cb = Cr = 128.
                        double Y = 0.2999 * R + 0.587 * G + 0.114 * B;
                        double Cb = -0.169 * R + -0.331 * G + 0.5 * B + 128.0;
                        double Cr = 0.5 * R + -0.419 * G + -0.081 * B + 128.0;

                        yuvBuffer[yPosition++] = (byte) (Y < 0 ? 0 : (Y > 255 ? 255 : Y));
                        // Only the top-left pixel of each 2x2 block supplies chroma, and V (Cr) is
                        // written before U (Cb), which is the NV21 order.
                        if (i % 2 == 0 && j % 2 == 0) {
                            if (uvPosition + 1 < yuvBuffer.length) {
                                yuvBuffer[uvPosition++] = (byte) (Cr < 0 ? 0 : (Cr > 255 ? 255 : Cr));
                                yuvBuffer[uvPosition++] = (byte) (Cb < 0 ? 0 : (Cb > 255 ? 255 : Cb));
                            }
                        }

                        rgbPos += 1;
                    }
                }
            }

            // The pixels were already copied into argb, so recycling here does not affect the
            // returned buffer; the caller must not use the bitmap afterwards.
            if (recycle) {
                rgba.recycle();
            }

            return yuvBuffer;
        }

        public static FrameProcessingThread.Frame newFrame(byte[] nv21, int width, int height) {
            final FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
            // The frame holds the same array the caller passed, so later writes to nv21 show up in
            // the frame; the timestamp is fixed at -1.
            frame.data = nv21;
            frame.width = width;
            frame.height = height;
            frame.timestamp = -1;
            return frame;
        }
    }
}
