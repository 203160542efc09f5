/*
 * Reads assets directly from the app's APK files as zip archives, searching the base and split
 * APKs, and falls back to the AssetManager when no APK has the entry. usedApkPaths records each
 * APK that served an entry, and getCandidateApkPaths puts those first so later lookups try them
 * early. extractAsset writes the asset to a file and openAsset returns an open stream.
 */
package com.renvivel.common.android;

import android.content.Context;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;
import com.renvivel.common.zip.UnzipEntryStream;
import com.renvivel.common.zip.ZipEntryExtractor;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipFile;


public final class Apk {
    /**
     * Concurrent queue so lookups on several threads can record hits; it may hold the same path
     * many times, and the set copy in getCandidateApkPaths drops those duplicates.
     */
    private static final Collection<String> usedApkPaths = new ConcurrentLinkedQueue<String>();

    private Apk() {
    }

    /**
     * On success the ZipFile stays open behind the returned stream; on any failure it is closed,
     * close errors are swallowed, and the first throwable is rethrown.
     */
    private static InputStream openEntry(String apkPath, String entryPath) throws IOException {
        final ZipFile zipFile = new ZipFile(apkPath);
        try {
            final InputStream entryStream = UnzipEntryStream.openEntry(zipFile, entryPath, true);
            usedApkPaths.add(apkPath);
            return entryStream;
        } catch (Throwable thr) {
            try {
                zipFile.close();
            } catch (Throwable ignore) {
            }
            throw thr;
        }
    }

    public static void extractAsset(final Context context, final String path, final File destFile) throws IOException {
        final List<String> apkPaths = getCandidateApkPaths(context);
        final String apkAssetsPath = toAssetPath(path);
        for (int i = 0, len = apkPaths.size(); i < len; i++) {
            final String apkPath = apkPaths.get(i);
            // try-with-resources closes the archive after extraction; only EntryNotFoundException
            // moves on to the next APK, and other IOExceptions end the search.
            try (final ZipFile zipFile = new ZipFile(apkPath)) {
                ZipEntryExtractor.extractTo(zipFile, apkAssetsPath, destFile);
                usedApkPaths.add(apkPath);
                return;
            } catch (UnzipEntryStream.EntryNotFoundException ignore) {
                // not in this APK, try the next one
            }
        }

        // Reached only when no APK had the entry; AssetManager.open throws if the asset is missing
        // there too.
        InputStream assetStream = null;
        AtomicFileOutputStream destFileStream = null;
        try {
            assetStream = context.getApplicationContext().getAssets().open(path);
            destFileStream = new AtomicFileOutputStream(destFile);
            IO.copyStream(assetStream, destFileStream, false);
            // commit runs only after the whole copy succeeded; close in the finally block runs in
            // both cases.
            destFileStream.commit();
        } finally {
            IO.closeNoThrow(assetStream);
            if (destFileStream != null) {
                destFileStream.close();
            }
        }
    }

    public static InputStream openAsset(final Context context, final String path) throws IOException {
        final List<String> apkPaths = getCandidateApkPaths(context);
        final String apkAssetsPath = toAssetPath(path);
        for (int i = 0, len = apkPaths.size(); i < len; i++) {
            final String apkPath = apkPaths.get(i);
            try {
                return openEntry(apkPath, apkAssetsPath);
            } catch (UnzipEntryStream.EntryNotFoundException ignore) {
                // not in this APK, try the next one
            }
        }

        return context.getApplicationContext().getAssets().open(path);
    }

    private static String toAssetPath(String path) {
        // Example: "fonts/a.ttf" becomes the zip entry "assets/fonts/a.ttf".
        return "assets/" + path;
    }

    // APKs that already served an asset come first, then the base and split APKs not yet used.
    private static List<String> getCandidateApkPaths(Context context) {
        // Snapshot of the shared queue so concurrent additions can't change the order while it is
        // built.
        final ImmutableSet<String> usedApkPaths = ImmutableSet.copyOf(Apk.usedApkPaths);
        final FluentIterable<String> apkPaths = FluentIterable.of(context.getApplicationInfo().sourceDir);
        // Example: used {B}, base A, splits [B, C] gives [B, A, C]; B is filtered out of the
        // second part.
        return FluentIterable.concat(usedApkPaths, (context.getApplicationInfo().splitSourceDirs != null && context.getApplicationInfo().splitSourceDirs.length > 0 ? apkPaths.append(context.getApplicationInfo().splitSourceDirs) : apkPaths).filter(Predicates.not(Predicates.in(usedApkPaths)))).toList();
    }

}
