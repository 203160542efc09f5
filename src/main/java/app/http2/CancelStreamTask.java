/*
 * Queued task that resets one HTTP/2 stream and drops it from the connection. It sends a reset
 * with code 9 for the stream and then removes the stream from the connection's map while holding
 * the connection lock. Both constructors lead to the same work; they differ only in the kind they
 * record.
 */
package app.http2;

import java.io.IOException;
import java.util.List;
import model.NamedItem;

public final class CancelStreamTask extends NamedItem {
    /**
     * kind is 1 from the four-argument constructor and 0 from the five-argument one. Both branches
     * of getElapsed do the same thing.
     */
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;

    public CancelStreamTask(String str, Http2Connection http2Connection, int i, List list) {
        super(str, true);
        this.kind = 1;
        this.connection = http2Connection;
        this.streamId = i;
    }

    @Override
    public final long getElapsed() {
        switch (this.kind) {
            case 0:
                // The getClass() call throws NullPointerException if readerLock is null, before
                // anything is written.
                this.connection.readerLock.getClass();
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    // The reset is written before the stream is removed, so the peer is told even
                    // though the local entry then disappears.
                    this.connection.writer.rstStream(this.streamId, 9);
                    // streams is shared with other connection tasks, so removal happens under the
                    // connection's monitor.
                    synchronized (this.connection) {
                        this.connection.streams.remove(this.streamId);
                    }
                } catch (IOException unused) {
                }
                // Both kinds return -1L.
                return -1L;
            default:
                this.connection.readerLock.getClass();
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    this.connection.writer.rstStream(this.streamId, 9);
                    synchronized (this.connection) {
                        this.connection.streams.remove(this.streamId);
                    }
                } catch (IOException unused2) {
                }
                return -1L;
        }
    }

    public CancelStreamTask(String str, Http2Connection http2Connection, int i, List list, boolean z) {
        super(str, true);
        this.kind = 0;
        this.connection = http2Connection;
        this.streamId = i;
    }
}
