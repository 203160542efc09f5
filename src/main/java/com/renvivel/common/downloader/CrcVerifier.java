/*
 * Checks a file after it is committed by computing its CRC32 and comparing it with an expected
 * value given at construction, throwing ZipException when they differ.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

final class CrcVerifier implements AtomicFileOutputStream.CommitListener {
    private long expectedCrc;

    public CrcVerifier(long expectedCrc) {
        this.expectedCrc = expectedCrc;
    }

    @Override
    public final void onCommit(File file) throws IOException {
        final int actualCrc = Files.hash(file, Hashing.crc32()).asInt();
        // Only the low 32 bits are compared, so an unsigned value such as 0xFFFFFFFFL becomes -1
        // and matches asInt() of the same checksum.
        final int crc = (int) expectedCrc;
        if (actualCrc != crc)
            throw new ZipException("CRC mismatch. The disk is bad.");
    }
}
