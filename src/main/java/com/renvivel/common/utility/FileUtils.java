/*
 * Static file helpers: recursive copy, recursive delete, directory size, extension lookup and
 * reading text. copy ends in copyFile, which pumps bytes through a 4096-byte buffer and closes the
 * streams. The two readText overloads share one loop that reads UTF-8 text line by line. Failures
 * in deleteRecursive and readText are logged and turned into false or partial or empty strings,
 * while copy and copyFile throw IOException.
 */
package com.renvivel.common.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Objects;

public final class FileUtils {
    private FileUtils() {}

    public static void copy(File file, File destination) throws IOException {
        // Directories are walked child by child. mkdir creates only the last level, so the
        // destination's parent must already exist.
        if (file.isDirectory()) {
            if (!destination.exists()) {
                destination.mkdir();
            }
            for (String str : file.list()) {
                copy(new File(file, str), new File(destination, str));
            }
            return;
        }
        FileInputStream in = new FileInputStream(file);
        FileOutputStream out;
        try {
            // If the output cannot be opened, the already opened input is closed before
            // rethrowing. Otherwise copyFile closes both streams.
            out = new FileOutputStream(destination);
        } catch (Throwable t) {
            in.close();
            throw t;
        }
        copyFile(in, out);
    }

    public static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        copyFile(inputStream, outputStream, true);
    }

    /**
     * Returns true only when every descendant and the node itself were deleted. A failed child
     * does not stop the walk, so as much as possible is removed.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        try {
            Objects.requireNonNull(fileOrDirectory, "fileOrDirectory == null");
            boolean ok;
            boolean delete;
            File[] listFiles;
            if (fileOrDirectory.isDirectory() && (listFiles = fileOrDirectory.listFiles()) != null) {
                boolean ok2 = true;
                for (File file : listFiles)
                    if (!deleteRecursive(file) || !ok2) {
                        ok2 = false;
                    }
                ok = ok2;
            } else {
                ok = true;
            }
            // A directory is deleted after its children because File.delete fails on a directory
            // that is not empty.
            delete = fileOrDirectory.delete();
            if (delete && ok)
                return true;
            else
                return false;
        } catch (Throwable e) {
            // A null argument also ends up here and yields false.
            Log.e("FileUtils", "[deleteRecursive] failed.", e);
            return false;
        }
    }

    /**
     * Sums the lengths of regular files found recursively. A null argument, a plain file, or a
     * directory whose listing fails all contribute 0.
     */
    public static long getDirSize(File file) {
        if (file == null) {
            return 0L;
        }
        long size = 0;
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                size += (child == null || !child.isDirectory()) ?
                    (child == null || !child.isFile()) ? 0L : child.length() : getDirSize(child);
            }
        }
        return size;
    }

    public static String getExtension(File file) {
        String name = file.getName();
        // Character code 46 is '.'.
        int lastIndexOf = name.lastIndexOf(46);
        // A dot at the start or the end gives no extension. ".bashrc" and "file." both return "",
        // while "photo.JPG" returns "jpg".
        if (lastIndexOf <= 0 || lastIndexOf >= name.length() - 1) {
            return "";
        }
        return name.substring(lastIndexOf + 1).toLowerCase(Locale.US);
    }

    /**
     * Lines are joined without separators, so "a\nb" reads as "ab". On an IOException, the text
     * read so far is returned. The stream is closed in every case.
     */
    public static String readText(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try (InputStream stream = inputStream;
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e) {
            Log.e("FileUtils", "[readText] failed.", e);
        }
        return sb.toString();
    }

    public static void copyFile(InputStream inputStream, OutputStream outputStream, boolean closeOutput) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                // A read of zero or less ends the copy. The finally block always closes the input
                // but closes the output only when closeOutput is set.
                if (read <= 0) {
                    return;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
            if (closeOutput) {
                outputStream.close();
            }
        }
    }

    /**
     * Returns "" when the file cannot be opened.
     */
    public static String readText(String filePath) {
        String str = "";
        try {
            return readText(new FileInputStream(filePath));
        } catch (Throwable e) {
            Log.e("FileUtils", "[readText] failed.", e);
            return str;
        }
    }
}
