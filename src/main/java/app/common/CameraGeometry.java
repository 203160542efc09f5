/*
 * Static helpers for camera geometry: a matrix mapping one rectangle onto another with rotation
 * and optional mirroring, a rotation check, an aspect-ratio match that allows one pixel of
 * rounding, and width/height swapping for rotations. rotateSize checks its input, normalizes it
 * with normalizeDegrees and only then calls isSidewaysRotation, which accepts just four exact
 * angles.
 */
package app.common;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import text.TextBuilder;

import app.shared.util.SharedUtils;

public abstract class CameraGeometry {
    public static final RectF normalizedRect = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    /**
     * Rotation and mirroring happen in the -1..1 square, so they pivot on its centre; postConcat
     * then maps that square onto destRect.
     */
    public static Matrix createTransformMatrix(RectF sourceRect, RectF destRect, int rotationDegrees, boolean isFrontCamera) {
        Matrix normalizeMatrix = new Matrix();
        normalizeMatrix.setRectToRect(sourceRect, normalizedRect, Matrix.ScaleToFit.FILL);
        normalizeMatrix.postRotate(rotationDegrees);
        if (isFrontCamera) {
            normalizeMatrix.postScale(-1.0f, 1.0f);
        }
        Matrix denormalizeMatrix = new Matrix();
        denormalizeMatrix.setRectToRect(normalizedRect, destRect, Matrix.ScaleToFit.FILL);
        normalizeMatrix.postConcat(denormalizeMatrix);
        return normalizeMatrix;
    }

    /**
     * Only 0, 90, 180 and 270 are accepted; 360 or -90 throws, so callers normalize first.
     */
    public static boolean isSidewaysRotation(int rotationDegrees) {
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            return true;
        }
        if (rotationDegrees == 0 || rotationDegrees == 180) {
            return false;
        }
        throw new IllegalArgumentException(TextBuilder.format(rotationDegrees, "Invalid rotation degrees: "));
    }

    /**
     * Each size yields a ratio range from (w-1)/(h+1) to (w+1)/(h-1), and the result is whether
     * the ranges overlap; quantization collapses the source to its exact ratio. 1920x1080 (1.7778)
     * lies within 1280x720's 1.7739..1.7816, so it matches.
     */
    public static boolean isCompatibleAspect(Size source, boolean quantization, Size target) {
        float lower1;
        float upper1;
        if (quantization) {
            lower1 = (float) source.getWidth() / source.getHeight();
            upper1 = lower1;
        } else {
            lower1 = (source.getWidth() + 1.0f) / (source.getHeight() - 1.0f);
            upper1 = (source.getWidth() - 1.0f) / (source.getHeight() + 1.0f);
        }
        float lower2 = (target.getWidth() + 1.0f) / (target.getHeight() - 1.0f);
        float upper2 = (target.getWidth() - 1.0f) / (target.getHeight() + 1.0f);
        return lower1 >= upper2 && lower2 >= upper1;
    }

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static Size rotateSize(Size size, int rotationDegrees) {
        SharedUtils.checkArgument("Invalid rotation degrees: " + rotationDegrees, rotationDegrees % 90 == 0);
        // Normalizing before the sideways check turns -90 into 270, so such sizes are swapped
        // instead of throwing.
        return isSidewaysRotation(normalizeDegrees(rotationDegrees)) ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    public static int normalizeDegrees(int degrees) {
        // Java's % keeps the dividend's sign, so -90 % 360 is -90; adding 360 and reducing again
        // gives 270.
        return ((degrees % 360) + 360) % 360;
    }
}
