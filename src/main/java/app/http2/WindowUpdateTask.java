/*
 * Queued task that sends one flow-control window update for a stream.
 */
package app.http2;

import java.io.IOException;
import model.NamedItem;

public final class WindowUpdateTask extends NamedItem {
    public final Http2Connection connection;
    public final int streamId;
    /**
     * Kept as a long and passed to the writer unchanged.
     */
    public final long windowSizeIncrement;

    public WindowUpdateTask(String str, Http2Connection http2Connection, int i, long j) {
        super(str, true);
        this.connection = http2Connection;
        this.streamId = i;
        this.windowSizeIncrement = j;
    }

    @Override
    public final long getElapsed() {
        Http2Connection http2Connection = this.connection;
        try {
            http2Connection.writer.windowUpdate(this.streamId, this.windowSizeIncrement);
        } catch (IOException e) {
            // A write failure fails the whole connection with codes 2, 2 and the exception, and
            // the method still returns -1L.
            http2Connection.failConnection(2, 2, e);
        }
        return -1L;
    }
}
