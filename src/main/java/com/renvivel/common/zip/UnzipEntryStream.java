/*
 * Streams one zip entry's decompressed bytes. When the entry records a CRC, it compares a running
 * CRC-32 of everything read with that CRC once the stream reports end of data. Every read overload
 * passes its result through checkCrc, so the check runs on whichever read first returns a negative
 * value. The openEntry factories pick between this class and a subclass whose close also closes
 * the ZipFile.
 */
package com.renvivel.common.zip;

import com.renvivel.common.io.IO;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/** Decompresses one entry from a Zip file as a byte stream. */
public class UnzipEntryStream extends InputStream
{
    protected InputStream stream;
    private final String entryName;
    private final long crc;

    /**
     * A name that is not in the archive fails with EntryNotFoundException, which is a
     * ZipException.
     */
    private UnzipEntryStream(final ZipFile zipFile, final String entryName) throws IOException
    {
        final ZipEntry entry = zipFile.getEntry(entryName);

        if (entry == null)
        {
            throw new EntryNotFoundException(entryName + " entry does not exist.");
        }

        final InputStream in = zipFile.getInputStream(entry);
        Objects.requireNonNull(in, "FATAL: zip.getInputStream(entry) == null.");

        this.entryName = entryName;
        crc = entry.getCrc();
        // -1 means the entry's CRC is unknown, so nothing can be checked
        stream = (crc != -1L) ? new CheckedInputStream(in, new CRC32()) : in;
    }

    /**
     * Returns b unchanged. A negative b means end of stream, and only then is the checksum
     * compared, so a caller that stops early gets no check. The cast holds because the stream is
     * wrapped exactly when crc is not -1.
     */
    private int checkCrc(final int b) throws ZipException
    {
        if (b < 0 && crc != -1L)
        {
            final long checkedCRC = ((CheckedInputStream)stream).getChecksum().getValue();
            if (crc != checkedCRC)
            {
                throw new ZipException("CRC mismatch. " + this);
            }
        }

        return b;
    }

    @Override
    public int available() throws IOException
    {
        return stream.available();
    }

    /**
     * Setting stream to null after the first close makes any later close call do nothing.
     */
    @Override
    public void close() throws IOException
    {
        if (stream != null)
        {
            IO.closeNoThrow(stream);

            stream = null;
        }
    }

    @Override
    public int read() throws IOException
    {
        return checkCrc(stream.read());
    }

    @Override
    public String toString()
    {
        // %08X on the int-cast CRC prints its low 32 bits as eight hex digits: 0x1A2B3C4D gives
        // 1A2B3C4D, and an unknown -1 gives FFFFFFFF.
        return "UnzipEntryStream [entryName=" + "\'" + entryName + "\'" + ", crc32="
            + String.format(Locale.US, "%08X", (int)crc) + "]";
    }

    public final long getCrc()
    {
        return crc;
    }

    /**
     * The ZipFile stays open when this stream closes, and the caller still owns it.
     */
    public static UnzipEntryStream openEntry(final ZipFile zip, final String entryName) throws IOException
    {
        return openEntry(zip, entryName, false);
    }

    @Override
    public int read(final byte[] buffer) throws IOException
    {
        return checkCrc(stream.read(buffer));
    }

    @Override
    public int read(final byte[] buffer, final int off, final int len) throws IOException
    {
        return checkCrc(stream.read(buffer, off, len));
    }

    public static UnzipEntryStream openEntry(final ZipFile zip, final String entryName, final boolean closeZipOnClose)
        throws IOException
    {
        return closeZipOnClose ? new OwningUnzipEntryStream(zip, entryName) : new UnzipEntryStream(zip, entryName);
    }

    public static final class EntryNotFoundException extends ZipException
    {
        public EntryNotFoundException(final String message)
        {
            super(message);
        }
    }

    public static final class OwningUnzipEntryStream extends UnzipEntryStream
    {
        private final ZipFile zipFile;

        private OwningUnzipEntryStream(final ZipFile zipFile, final String entryName) throws IOException
        {
            super(zipFile, entryName);

            this.zipFile = zipFile;
        }

        /**
         * The ZipFile is closed only on the first call, after the entry stream. An IOException
         * from it propagates.
         */
        @Override
        public final void close() throws IOException
        {
            if (stream != null)
            {
                IO.closeNoThrow(stream);

                stream = null;

                zipFile.close();
            }
        }
    }
}
