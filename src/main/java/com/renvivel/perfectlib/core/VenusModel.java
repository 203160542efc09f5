package com.renvivel.perfectlib.core;

import android.content.Context;
import android.text.TextUtils;

import com.renvivel.common.android.Apk;
import com.renvivel.common.utility.Log;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.ZipException;

/**
 * Manages model files in asset and copies them to storage.
 * <p>
 * This class helps you to copy model files to the app storage and returns the path.
 */
public final class VenusModel {

    /**
     * Model files in assets, yet will be copied to external storage.
     * Files will be copied only if they doesn't exist in external storage.
     */
    public static final class Assets {
        /**
         * Both are empty for single-argument instances, which turns clearOldVersions off.
         */
        private final String prefix;
        private final String postfix;

        /**
         * File name of the current model version.
         */
        private final String versionedName;

        /**
         * No prefix or postfix, so older copies of this model are never deleted.
         */
        public Assets(String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName), "versionedName can't be null or empty");
            this.prefix = "";
            this.postfix = "";
            this.versionedName = versionedName;
        }

        /**
         * Files in the model folder that start with prefix, end with postfix and are not
         * versionedName count as old versions and get deleted.
         */
        public Assets(String prefix, String postfix, String versionedName) {
            Preconditions.checkArgument(!TextUtils.isEmpty(prefix), "prefix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(postfix), "postfix can't be null or empty");
            Preconditions.checkArgument(!TextUtils.isEmpty(versionedName), "versionedName can't be null or empty");
            this.prefix = prefix;
            this.postfix = postfix;
            this.versionedName = versionedName;
        }

        /**
         * This sits under the internal files dir. The trailing slash lets file names be appended
         * directly.
         */
        public static String getExternalFolder(Context context) {
            return context.getFilesDir().getAbsolutePath() + "/mcsdk/makeup_model/";
        }

        /**
         * Get the absolute path of the model in external storage. If the model doesn't exist,
         * it will be copied from the assets.
         *
         * @param modelAssetFolder asset folder of the model */
        public static String getPath(Context context,
                                     String modelAssetFolder,
                                     Assets assets) {
            context = context.getApplicationContext();
            // Plain concatenation, so modelAssetFolder must end with "/" unless it is empty.
            String fileName = new StringBuilder().append(modelAssetFolder).append(
                    assets.versionedName).toString();
            String filePath = getExternalFolder(context)+ assets.versionedName;
            File file = new File(filePath);
            // An existing file is reused without comparing contents. Only a new versionedName
            // makes a new copy happen.
            if (!file.exists()) {
                try {
                    // Old versions are deleted before the copy, so only the current version stays
                    // on disk.
                    clearOldVersions(context, assets);
                    extractAsset(context, fileName, file);
                } catch (IOException e) {
                    throw new RuntimeException(
                            "Cannot copy model. fileName=" + assets.versionedName, e);
                }
            }
            return filePath;
        }

        /**
         * Get the absolute path of the model in external storage. If the model doesn't exist,
         * it will be copied from the assets; returns null if the assets don't have it either.
         *
         * @param modelAssetFolder asset folder of the model */
        public static String getPathIfExist(Context context,
                                            String modelAssetFolder,
                                            Assets assets) {
            context = context.getApplicationContext();
            String fileName = new StringBuilder().append(modelAssetFolder).append(
                    assets.versionedName).toString();
            String filePath = getExternalFolder(context)+ assets.versionedName;
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    clearOldVersions(context, assets);
                    // Probes the asset by opening it; any Throwable means the model is absent. Old
                    // versions have already been deleted even when this returns null.
                    try {
                        InputStream inputStream = Apk.openAsset(context, fileName);
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Throwable e) {
                        Log.d("VenusModel", "Doesn't have model " + fileName);
                        return null;
                    }
                    extractAsset(context, fileName, file);
                } catch (IOException e) {
                    throw new RuntimeException(
                            "Cannot copy model. fileName=" + assets.versionedName, e);
                }
            }
            return filePath;
        }

        private static void clearOldVersions(Context context, Assets assets) throws IOException {
            // Cleanup only runs when both prefix and postfix are set.
            if (TextUtils.isEmpty(assets.prefix) || TextUtils.isEmpty(assets.postfix)) {
                return;
            }
            // clear old model files
            File folder = new File(getExternalFolder(context));
            deleteMatching(folder, new ModelFilenameFilter(assets, 0));
        }

        public static boolean matchesModelFile(Assets assets, File dir, String fileName) {
            return isModelFile(assets, dir, fileName);
        }

        private static boolean isModelFile(Assets assets, File dir, String fileName) {
            // The current version is excluded so cleanup never deletes it. dir is not used.
            return fileName.startsWith(assets.prefix) &&
                    fileName.endsWith(assets.postfix) &&
                    !fileName.equals(assets.versionedName);
        }

        private static void extractAsset(Context context,
                                         String assetName,
                                         File target) throws IOException {
            File outFolder = target.getParentFile();
            Objects.requireNonNull(outFolder);
            if (!outFolder.isDirectory() && !outFolder.mkdirs()) {
                throw new IOException(
                        "Could not create directory at " + outFolder.getAbsolutePath());
            }
            // A ZipException is retried 5 times. The sixth attempt below lets its exception
            // propagate. Other IOExceptions propagate at once.
            int retryCount = 0;
            while (retryCount < 5) {
                try {
                    Apk.extractAsset(context, assetName, target);
                    return;
                } catch (ZipException ignored) {
                    ++retryCount;
                }
            }
            Apk.extractAsset(context, assetName, target);
        }

        private static void deleteMatching(File filesDir,
                                           FilenameFilter filter) throws IOException {
            // listFiles returns null if the folder is missing or unreadable; nothing is deleted
            // then.
            File[] filesToDelete = filesDir.listFiles(filter);
            if (filesToDelete != null) {
                deleteFiles(filesToDelete);
            }
        }

        private static void deleteFiles(File... files) throws IOException {
            for (File file : files) {
                boolean ret = file.delete();
                // A failed delete is only an error if the file still exists.
                if (!ret && file.exists()) {
                    throw new IOException("Delete file failed. file=" + file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * The path of model files in external storage.
     */
    public static final class Files {
        private final String fileName;

        public Files(String fileName) {
            this.fileName = fileName;
        }

        /**
         * Get the absolute path of the model in external storage.
         *
         * @param modelFolder folder of the model */
        public static String getPath(String modelFolder, Files files) {
            String path = new StringBuilder().append(modelFolder).append(files.fileName).toString();
            File file = new File(path);
            if (!file.exists()) {
                throw new RuntimeException("Cannot find model. fileName=" + files.fileName);
            }
            return path;
        }

        /**
         * Get the absolute path of the model in external storage.
         *
         * @param modelFolder folder of the model */
        public static String getPathIfExist(String modelFolder,
                                            Files files) {
            String path = new StringBuilder().append(modelFolder).append(files.fileName).toString();
            File file = new File(path);
            if (!file.exists()) {
                Log.d("VenusModel", "Doesn't have model " + path);
                return null;
            }
            return path;
        }
    }
}
