/*
 * Closeable whose close() ends only the current entry of the wrapped ZipInputStream, leaving the
 * stream itself open.
 */
package com.renvivel.common.downloader;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipInputStream;

final class ZipEntryCloser implements Closeable {
    private ZipInputStream zipStream;

    public ZipEntryCloser(ZipInputStream zipStream) {
        this.zipStream = zipStream;
    }

    @Override
    public final void close() throws IOException {
        zipStream.closeEntry();
    }
}
