/*
 * Copies one zip entry into destFile through an AtomicFileOutputStream. When the entry has a CRC,
 * the data is checked twice: once by the entry stream at end of data, and once by CrcFileVerifier
 * hashing the written file on commit.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipEntryExtractor
{
    public static void extractTo(final ZipFile zipFile, final String entryName, final File destFile) throws IOException
    {
        AtomicFileOutputStream out = null;
        UnzipEntryStream uzes = null;

        try
        {
            uzes = UnzipEntryStream.openEntry(zipFile, entryName);
            out = new AtomicFileOutputStream(destFile);

            final long crc = uzes.getCrc();
            // -1 means the entry's CRC is unknown
            if (crc != -1L)
            {
                out.setListener(new CrcFileVerifier(crc));
            }

            IO.copyStream(uzes, out, false);

            // Reached only if the copy finished without throwing.
            out.commit();
        }
        finally
        {
            IO.closeNoThrow(uzes);

            if (out != null)
            {
                out.close();
            }
        }
    }
}
