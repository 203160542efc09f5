/*
 * Queued task that discards a stream's pending bytes from the source, then resets the stream with
 * code 9 and removes it from the connection.
 */
package app.http2;

import bytes.ByteSource;
import java.io.IOException;
import model.NamedItem;

public final class SkipDataTask extends NamedItem {
    public final Http2Connection connection;
    public final int streamId;
    public final ByteSource source;
    public final int byteCount;

    public SkipDataTask(String str, Http2Connection http2Connection, int i, ByteSource byteSource, int i2, boolean z) {
        super(str, true);
        this.connection = http2Connection;
        this.streamId = i;
        this.source = byteSource;
        this.byteCount = i2;
    }

    @Override
    public final long getElapsed() {
        try {
            if (false) {
                throw ((IOException) null);
            }
            // getClass() throws NullPointerException if readerLock is null, before any bytes are
            // skipped.
            EmptyHolder emptyHolder = this.connection.readerLock;
            ByteSource byteSource = this.source;
            int i = this.byteCount;
            emptyHolder.getClass();
            // The bytes are skipped before the reset, so the source stays in step with the frames
            // that follow. If the skip throws, no reset is sent and the stream stays registered.
            byteSource.skip(i);
            this.connection.writer.rstStream(this.streamId, 9);
            // Removal takes the connection's monitor because the stream map is shared.
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
        } catch (IOException unused) {
        }
        return -1L;
    }
}
