// Stand-in for Room 2.7's internal FileLock: an exclusive lock on a lock file, held until its channel is closed.
package com.talsarex.appstart.domain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class CrossProcessLock {
    private final String lockFilename;
    /** The locked file's channel while the lock is held; closing it releases the lock. */
    public FileChannel channel;

    public CrossProcessLock(String lockFilename) {
        this.lockFilename = lockFilename;
    }

    /** Blocks until this process holds the lock. */
    public void acquire() throws IOException {
        if (channel != null) {
            return;
        }
        File parent = new File(lockFilename).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileChannel opened = new FileOutputStream(lockFilename).getChannel();
        try {
            opened.lock();
        } catch (IOException | RuntimeException e) {
            opened.close();
            throw e;
        }
        channel = opened;
    }
}
