/*
 * Copies a folder tree out of the app's bundled assets onto disk and decodes images from either
 * assets or the file system. copy lists one asset folder, rebuilds each entry's relative path
 * under the target directory and streams files across. Entries that cannot be opened as files are
 * treated as folders and copied by recursing with the longer asset path, so nesting is kept.
 * loadImage chooses the asset manager or a plain file stream from the path prefix. Both methods
 * log failures instead of throwing.
 */
package com.renvivel.common.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.io.IO;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtils {
    public static final String URI_SCHEME = "assets://";

    private AssetUtils() {}

    public static void copy(Context context, String assetFolder, File targetDir) {
        android.util.Log.d("AssetUtils", "Asset folder : " + assetFolder);
        AssetManager assetManager = context.getApplicationContext().getAssets();
        String[] list;
        try {
            // If listing fails, the whole copy is abandoned after logging and nothing is written.
            list = assetManager.list(assetFolder);
        } catch (Throwable e) {
            android.util.Log.e("AssetUtils", "List asset files failed.", e);
            return;
        }
        for (String name : list) {
            String assetFile = assetFolder + "/" + name;
            // The target path is targetDir, then a "/" unless it already ends in one, then the
            // asset path. For example "/data/x" with "fonts/a.ttf" gives "/data/x/fonts/a.ttf".
            File file = new File(new StringBuilder()
                    .append(targetDir.getAbsolutePath()).append((TextUtils.isEmpty(targetDir.getAbsolutePath())) ? ""
                            : (!targetDir.getAbsolutePath().endsWith("/")) ? "/" : "").append(assetFile).toString());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try {
                // This probe open only tells a file from a folder. It throws FileNotFoundException
                // before any output file is created.
                assetManager.open(assetFile).close();
                try (InputStream inputStream = assetManager.open(assetFile);
                        OutputStream outputStream = new FileOutputStream(file)) {
                    ByteStreams.copy(inputStream, outputStream);
                }
            } catch (FileNotFoundException unused) {
                // An asset that can't be opened as a file is copied as a folder.
                try {
                    if (file.mkdirs() || file.isDirectory()) {
                        // The recursion keeps the same targetDir and passes the longer asset path,
                        // so nested entries land at their full relative path.
                        copy(context, assetFile, targetDir);
                    } else {
                        throw new IOException("Create folder failed. folder=" + file);
                    }
                } catch (Throwable e2) {
                    android.util.Log.e("AssetUtils", "Copy asset files failed.", e2);
                }
            } catch (Throwable e) {
                android.util.Log.e("AssetUtils", "Copy asset files failed.", e);
            }
        }
    }

    /**
     * Returns null on any failure, including a missing file or a null path.
     */
    public static Bitmap loadImage(String imagePath) {
        InputStream inputStream = null;
        try {
            AssetManager assetManager = PfCommons.getApplicationContext().getAssets();
            if (imagePath.startsWith(URI_SCHEME)) {
                inputStream = assetManager.open(imagePath.substring(URI_SCHEME.length()));
            } else {
                inputStream = new FileInputStream(imagePath);
            }
            return BitmapFactory.decodeStream(inputStream);
        } catch (Throwable e) {
            Log.e("AssetUtils", "loadImage", e);
            return null;
        } finally {
            // The stream stays null if opening failed, and it is handed to IO.closeNoThrow on
            // every path.
            IO.closeNoThrow(inputStream);
        }
    }
}
