/*
 * Extracts zip archives into a directory under size and count limits. The stream overload writes
 * every entry into a sibling directory named after the destination plus "_temp", then renames it
 * onto the destination. On any failure it deletes both directories and rethrows the error
 * unchecked. unzipEntries walks the entries, rejecting any whose path leaves the target and
 * capping file count and total bytes, while copyEntry streams one entry to disk. transform hands a
 * download future's file to an UnzipFunction for the target directory on the given executor.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class UnzipHelper
{
    private static final int MAX_UNZIP_FILE_NUB = 1024;
    /**
     * 100 * 1024 * 1024 = 104857600 bytes, a budget shared by all entries of one archive rather
     * than applied per entry.
     */
    @SuppressWarnings("PointlessArithmeticExpression")
    private static final int MAX_UNZIP_BYTES = 100/*MBs*/ * 1024 * 1024;
    private static final int BUFFER_SIZE = 8192;

    private UnzipHelper()
    {
    }

    /**
     * Reads the current entry until read returns -1 at its end. The running byte count is checked
     * against the remaining budget before each write, and commit is reached only after the whole
     * entry fits. It returns the bytes copied so the caller can shrink the budget.
     */
    private static long copyEntry(
            ZipInputStream zipFile,
            File dstFile,
            long crc,
            long maxUnzipBytes) throws IOException
    {
        AtomicFileOutputStream output = null;

        try
        {
            long totalBytes = 0;
            output = new AtomicFileOutputStream(dstFile);

            // ZipEntry.getCrc returns -1 when the checksum is unknown, so a verifier is attached
            // only when an expected value exists.
            if (crc != -1)
            {
                output.setListener(new CrcVerifier(crc));
            }

            Preconditions.checkNotNull(zipFile);
            Preconditions.checkNotNull(output);

            byte[] buffer = new byte[BUFFER_SIZE];
            for (int readBytes; (readBytes = zipFile.read(buffer, 0, BUFFER_SIZE)) != -1; )
            {
                totalBytes += readBytes;
                // Example: with 10000 bytes of budget left, chunks of 8192 and 8192 reach 16384
                // and throw before the second chunk is written.
                if (totalBytes > maxUnzipBytes)
                {
                    throw new IllegalStateException("File being unzipped is too big.");
                }

                output.write(buffer, 0, readBytes);
            }

            output.commit();

            return totalBytes;
        }
        finally
        {
            IO.closeNoThrow(new ZipEntryCloser(zipFile));

            if (output != null)
            {
                output.close();
            }
        }
    }

    public static ListenableFuture<File> transform(ListenableFuture<File> downloadFuture, File dstDir, Executor executor)
    {
        return Futures.transform(downloadFuture, new UnzipFunction(dstDir), executor);
    }

    public static void unzip(final File zipFilePath, final File dstDir)
    {
        FileInputStream zipStream = null;
        try
        {
            zipStream = new FileInputStream(zipFilePath);
            unzip(zipStream, dstDir);
        }
        catch (Throwable e)
        {
            throw Unchecked.of(e);
        }
        finally
        {
            IO.closeNoThrow(zipStream);
        }
    }

    /**
     * maxUnzipLeft starts at the full budget and shrinks by each entry's size, so later entries
     * get only what earlier ones left.
     */
    private static void unzipEntries(ZipInputStream zipIn, File dstDir) throws IOException
    {
        int fileCount = 0;
        long maxUnzipLeft = MAX_UNZIP_BYTES;

        ZipEntry entry;
        while ((entry = zipIn.getNextEntry()) != null)
        {
            String fileName = entry.getName();

            final File dstFile = new File(dstDir, fileName);
            final String canonicalPath = dstFile.getCanonicalPath();
            // Adding the separator keeps a sibling such as /d/out2 from passing as inside /d/out;
            // an entry named ../x resolves outside and is rejected. The check also covers
            // directory entries.
            final String dstDirPath = dstDir.getCanonicalPath();
            // the entry must resolve to the destination directory or somewhere inside it
            if (!canonicalPath.equals(dstDirPath) && !canonicalPath.startsWith(dstDirPath + File.separator))
            {
                throw new SecurityException("zip file contains unsafe unzipping patterns, dstFile " +
                        "canonicalPath=" + canonicalPath);
            }

            if (entry.isDirectory())
            {
                // noinspection ResultOfMethodCallIgnored
                dstFile.mkdirs();
            }
            else
            {
                final File dstParentDir = dstFile.getParentFile();
                // Parents are created here too, so a file entry still extracts when no directory
                // entry for its folder came first.
                if (!dstParentDir.isDirectory())
                {
                    // noinspection ConstantConditions
                    if (!dstParentDir.mkdirs())
                    {
                        throw new IOException("mkdirs() failed at " + dstParentDir);
                    }
                }

                long crc = entry.getCrc();

                long unzippedBytes = copyEntry(zipIn, dstFile, crc, maxUnzipLeft);
                maxUnzipLeft -= unzippedBytes;

                // Only file entries count. The check runs after the copy, so the 1025th file is
                // written before the exception, and the caller's cleanup then deletes it.
                fileCount += 1;

                //限制解壓縮的檔案數最多為 MAX_UNZIP_FILE_NUB 個
                if (fileCount > MAX_UNZIP_FILE_NUB)
                {
                    throw new IllegalStateException("Too many files to unzip.");
                }
            }
        }
    }

    /**
     * Example: theDstDir /a/out extracts into /a/out_temp first. A .nomedia file is placed there
     * for the Android media scanner, and failing to create it is only logged.
     */
    public static void unzip(final InputStream srcStream, File theDstDir)
    {
        final File tempDstDir = new File(theDstDir.getAbsolutePath() + "_temp");
        tempDstDir.mkdirs();

        final File noMediaFile = new File(tempDstDir, ".nomedia");
        if (!noMediaFile.exists())
        {
            try
            {
                boolean createSucceeded = noMediaFile.createNewFile();
                if (!createSucceeded)
                {
                    throw new IOException("createNewFile() failed.");
                }
            }
            catch (Throwable e)
            {
                Log.w("UnzipHelper", "Failed to create file " + noMediaFile.getAbsolutePath(), e);
            }
        }

        ZipInputStream zipIn =  null;
        BufferedInputStream bufferedIn =  null;
        try
        {
            bufferedIn = new BufferedInputStream(srcStream);
            zipIn = new ZipInputStream(bufferedIn);
            unzipEntries(zipIn, tempDstDir);

            // renameTo reports failure by returning false, so it is turned into an exception to
            // reach the cleanup below.
            if (!tempDstDir.renameTo(theDstDir))
            {
                throw new IOException("Can't rename src=\"" + tempDstDir + "\" to dst=\"" + theDstDir + "\"");
            }
        }
        catch (Throwable e)
        {
            // Both directories are removed, so a failed unzip leaves no partial output and also
            // clears anything already at theDstDir.
            FileUtils.deleteRecursive(tempDstDir);
            FileUtils.deleteRecursive(theDstDir);

            throw Unchecked.of(e);
        }
        finally
        {
            // srcStream is closed here as well, so the caller passes ownership of it to this
            // method.
            IO.closeNoThrow(zipIn, bufferedIn, srcStream);
        }
    }
}
