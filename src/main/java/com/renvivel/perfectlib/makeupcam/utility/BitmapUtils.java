package com.renvivel.perfectlib.makeupcam.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.renvivel.common.utility.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap utility methods
 */
public final class BitmapUtils {
    public static final String TAG = "BitmapUtils";
    /**
     * Both option sets are shared by every caller that uses them; BitmapFactory writes decode
     * results such as outWidth and outHeight back into the Options object it is given.
     */
    public static final Options defaultOpt;
    public static final Options alpha8Opt;

    static {
        defaultOpt = new Options();
        defaultOpt.inPreferredConfig = Config.ARGB_8888;

        alpha8Opt = new Options();
        alpha8Opt.inPreferredConfig = Config.ALPHA_8;
    }

    private BitmapUtils() {
    }

    /**
     * @param context required to access asset files
     * @param path    file path to the bitmap file, support asset path with "assets://" prefix
     * @return the bitmap object
     */
    public static Bitmap getBitmap(final Context context, final String path) {
        return getBitmap(context, path, defaultOpt);
    }

    /**
     * @param context required to access asset files
     * @param path    file path to the bitmap file, support asset path with "assets://" prefix
     * @return the bitmap object
     */
    public static Bitmap getBitmap(final Context context, final String path, final Options opts) {
        // A null path returns null without touching the context.
        if (path == null) {
            return null;
        }

        Bitmap result = null;
        try {
            if (path.indexOf("assets://") == 0) {
                final InputStream is = new BufferedInputStream(context.getAssets().open(path.substring(9)));
                try {
                    result = BitmapFactory.decodeStream(is, null, opts);
                } finally {
                    is.close();
                }
            } else {
                result = BitmapFactory.decodeFile(path, opts);
            }
        } catch (IOException e) {
            Log.e(TAG, "", e);
        }
        return result;
    }
}
