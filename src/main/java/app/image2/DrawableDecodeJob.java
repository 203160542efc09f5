/*
 * Turns an in-memory image value into a fetch result, picking the path from the kind given to the
 * constructor. A Bitmap or Drawable is handed back as a DrawableResult. A ByteBuffer is copied and
 * served from the app cache directory as a SourceResult. Each call reads only the three final
 * fields, so one job can be fetched again with the same outcome.
 */
package app.image2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import kotlin.coroutines.Continuation;
import app.cache.FileCacheSource;
import app.drawable.CompatVectorDrawable;
import app.imaging.ImageUtils;
import app.io.DataBuffer;
import app.request.LoadOptions;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableDecodeJob implements Fetcher {
    /**
     * Chooses the branch in fetch, and so decides which type data must hold; a mismatch fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Object data;
    public final LoadOptions options;

    public DrawableDecodeJob(Object data, LoadOptions options, int kind) {
        this.kind = kind;
        this.data = data;
        this.options = options;
    }

    // Kind 0 wraps a Bitmap, kind 1 caches a ByteBuffer on disk, any other kind wraps a Drawable.
    @Override
    public final Object fetch(Continuation resumable) {
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.data;
                LoadOptions loadOptions = this.options;
                Resources resources = loadOptions.context.getResources();
                return new DrawableResult(new BitmapDrawable(resources, bitmap), false, 2);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) this.data;
                LoadOptions loadOptions2 = this.options;
                DataBuffer dataBuffer;
                // The copy is made first, and the finally block then rewinds the caller's buffer
                // to position 0 even if copying throws, so the same ByteBuffer can be read again
                // from the start.
                try {
                    dataBuffer = new DataBuffer();
                    dataBuffer.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                Context context = loadOptions2.context;
                Bitmap.Config[] configArr = ImageUtils.SUPPORTED_CONFIGS;
                File cacheDir = context.getCacheDir();
                // mkdirs makes the cache directory if it is absent and just returns false when it
                // already exists, so the FileCacheSource is always given a directory path.
                cacheDir.mkdirs();
                FileCacheSource fileCacheSource = new FileCacheSource(dataBuffer, cacheDir, null);
                return new SourceResult(fileCacheSource, null, 2);
            default:
                Drawable drawable = (Drawable) this.data;
                LoadOptions loadOptions3 = this.options;
                Bitmap.Config[] configArr2 = ImageUtils.SUPPORTED_CONFIGS;
                // Both the platform VectorDrawable and CompatVectorDrawable count as vectors;
                // every other Drawable is passed through untouched.
                boolean z = drawable instanceof VectorDrawable ? true : drawable instanceof CompatVectorDrawable;
                if (z) {
                    // Vectors are drawn into a bitmap using the request's config, size, scale and
                    // allowInexactSize, then rewrapped, so the boolean passed to DrawableResult is
                    // true only when this conversion happened.
                    Bitmap sizedBitmapOfDrawable = com.google.common.util.concurrent.a_2.t(drawable, loadOptions3.config, loadOptions3.size, loadOptions3.scale, loadOptions3.allowInexactSize);
                    Resources resources2 = loadOptions3.context.getResources();
                    drawable = new BitmapDrawable(resources2, sizedBitmapOfDrawable);
                }
                return new DrawableResult(drawable, z, 2);
        }
    }
}
