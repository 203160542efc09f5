/*
 * Write calls go to a .part file created next to the destination. commit() only sets a flag and
 * blocks further writes; close() then publishes the file by renaming it over the destination, or
 * deletes the temp file if commit() was never called. A CommitListener, if set, is called twice:
 * with the finished temp file before the rename, and with the destination after it.
 */
package com.renvivel.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipException;

/* Writes to a temporary file that replaces the destination on close() only after commit() was called. */
public final class AtomicFileOutputStream extends OutputStream {
    private boolean committed;
    private CommitListener listener;
    private final File destination;
    private final File tempFile;
    private FileOutputStream tempStream;

    public interface CommitListener {
        void onCommit(File file) throws IOException;
    }

    public AtomicFileOutputStream(File file) throws IOException {
        if (file.isDirectory()) {
            throw new IOException(file + " is a directory.");
        }
        this.destination = file;
        // Creating the temp file in the destination's directory keeps the rename within one
        // directory; File.createTempFile requires the name to have at least three characters.
        this.tempFile = File.createTempFile(file.getName(), ".part", file.getParentFile());
        this.tempStream = new FileOutputStream(this.tempFile);
    }

    private void checkNotCommitted() {
        if (this.committed) {
            throw new IllegalStateException("No method can be called except close() after setTransactionSuccessful() being invoked.");
        }
    }

    public final AtomicFileOutputStream setListener(CommitListener commitListener) {
        this.listener = commitListener;
        return this;
    }

    @Override
    public final void close() throws IOException {
        // A null stream marks an earlier close, so repeated calls do nothing.
        if (this.tempStream != null) {
            // While this flag is true, any failure deletes the temp file in the catch below.
            boolean z = true;
            try {
                CommitListener commitListener;
                this.tempStream.close();
                this.tempStream = null;
                if (this.committed) {
                    commitListener = this.listener;
                    if (commitListener != null) {
                        // A listener that throws here leaves the destination untouched, and the
                        // catch deletes the temp file.
                        commitListener.onCommit(this.tempFile);
                    }
                    // An existing destination is removed only if the rename cannot replace it directly.
                    if (!this.tempFile.renameTo(this.destination)) {
                        this.destination.delete();
                        if (!this.tempFile.renameTo(this.destination)) {
                            // The temp file is kept so the written data is not lost.
                            z = false;
                            throw new IOException("Could not rename " + this.tempFile + " to " + this.destination);
                        }
                    }
                    // The data now lives only at the destination path, so the catch must not
                    // delete the temp path.
                    z = false;
                    commitListener = this.listener;
                    if (commitListener != null) {
                        try {
                            commitListener.onCommit(this.destination);
                        } catch (Throwable th) {
                            // If the listener rejects the published file, it is removed; the old
                            // destination contents are already gone.
                            this.destination.delete();
                            throw th;
                        }
                    }
                    return;
                }
            } catch (Throwable th2) {
                if (z) {
                    this.tempFile.delete();
                }
                throw th2;
            }
            // This line is reached only when commit() was not called, so the written data is
            // discarded.
            this.tempFile.delete();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            // Clearing the flag makes a stream that was never closed discard its data instead of
            // publishing it.
            this.committed = false;
            close();
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void flush() throws IOException {
        // After commit(), every write or flush throws, so nothing can follow the commit except
        // close().
        checkNotCommitted();
        this.tempStream.flush();
    }

    @Override
    public final void write(int i) throws IOException {
        checkNotCommitted();
        this.tempStream.write(i);
    }

    public final void commit() {
        this.committed = true;
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        checkNotCommitted();
        this.tempStream.write(bArr);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        checkNotCommitted();
        this.tempStream.write(bArr, i, i2);
    }
}
