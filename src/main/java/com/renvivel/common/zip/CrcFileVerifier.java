package com.renvivel.common.zip;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class CrcFileVerifier implements AtomicFileOutputStream.CommitListener
{
    private long CRC;

    public CrcFileVerifier(long inputCRC)
    {
        this.CRC = inputCRC;
    }

    @Override
    public final void onCommit(final File file) throws IOException
    {
        // The stored CRC is cast to int so that it compares with the int value from asInt(). On a
        // mismatch the commit fails with ZipException.
        if (Files.hash(file, Hashing.crc32()).asInt() != (int)CRC)
        {
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }
}
