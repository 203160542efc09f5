/*
 * Static drawing helpers: trimming a Path to a fractional range with an offset, measuring a
 * matrix's scale, caching display density, resizing bitmaps and closing streams. Trimming and
 * scale measurement borrow scratch objects from the ScratchHolder fields instead of allocating on
 * each call, so every caller shares those objects.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.cache.ScratchHolder;

import com.airbnb.lottie.L;

import java.io.Closeable;

public abstract class CanvasUtils {
    public static final ScratchHolder pathMeasures = new ScratchHolder(2);
    public static final ScratchHolder tmpPaths = new ScratchHolder(3);
    public static final ScratchHolder segmentPaths = new ScratchHolder(4);
    public static final ScratchHolder matrixPoints = new ScratchHolder(5);
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * -1 means the density has not been read yet.
     */
    public static float density = -1.0f;

    /**
     * Start, end and offset are fractions of the path length. For example, with length 100, start
     * 0.2, end 0.5 and offset 0.7, the range becomes 90..120 and the result is the pieces 90..100
     * and 0..20.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasures.get();
        Path trimmedPath = (Path) tmpPaths.get();
        Path extraPath = (Path) segmentPaths.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Start 1 with end 0, a path shorter than 1, or a range within 0.01 of the full length all
        // leave the path unchanged.
        if (start == 1.0f && end == 0.0f) {
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        float startLength = start * length;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // When both ends run past the end, both wrap; for length 100, 130 and 160 become 30 and
        // 60, with fractional parts dropped by floorMod.
        if (newStart >= length && newEnd >= length) {
            newStart = PointMath.floorMod(newStart, length);
            newEnd = PointMath.floorMod(newEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = PointMath.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PointMath.floorMod(newEnd, length);
        }
        // A zero-length range empties the caller's path.
        if (newStart == newEnd) {
            path.reset();
            L.endSection("applyTrimPathIfNeeded");
            return;
        }
        // A start at or after the end is moved back one length, for example 80..30 becomes
        // -20..30; the second branch below then adds 80..100.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimmedPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
        // Wrap around the path end when the trimmed range crosses it.
        if (newEnd > length) {
            extraPath.reset();
            pathMeasure.getSegment(0.0f, newEnd % length, extraPath, true);
            trimmedPath.addPath(extraPath);
        } else if (newStart < 0.0f) {
            extraPath.reset();
            pathMeasure.getSegment(newStart + length, length, extraPath, true);
            trimmedPath.addPath(extraPath);
        }
        // The trimmed result replaces the caller's path in place.
        path.set(trimmedPath);
        L.endSection("applyTrimPathIfNeeded");
    }

    /**
     * Null is ignored, runtime exceptions propagate and checked exceptions from close are
     * swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Read lazily from the system resources on first use and cached after that.
     */
    public static float getDensity() {
        if (density == -1.0f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) matrixPoints.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        // The unit-length vector from (0,0) to (√2/2, √2/2) measures 1 under the identity, so its
        // mapped length gives the matrix's scale factor.
        float halfSqrt2 = HALF_SQRT2;
        points[2] = halfSqrt2;
        points[3] = halfSqrt2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * When the size differs, the input bitmap is recycled, so the caller must use only the
     * returned bitmap afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }
}
