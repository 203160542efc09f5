/*
 * Queued connection task chosen by kind. Kind 0 writes a ping acknowledgement carrying streamId
 * and code as its two payload values. Kind 1 checks code and removes the stream. Any other kind
 * checks code and sends a stream reset with it. All of them return -1L.
 */
package app.http2;

import java.io.IOException;
import model.NamedItem;
import text.TextBuilder;

public final class FrameErrorTask extends NamedItem {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    /**
     * Kind 0 sends this as the second ping payload value. The other kinds check it and use it as
     * an error or status code.
     */
    public final int code;

    public FrameErrorTask(String str, Http2Connection http2Connection, int i, int i2, int i3) {
        super(str, true);
        this.kind = i3;
        this.connection = http2Connection;
        this.streamId = i;
        this.code = i2;
    }

    @Override
    public final long getElapsed() {
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = this.connection;
                int i = this.streamId;
                int i2 = this.code;
                try {
                    // The true argument makes this ping an acknowledgement. Write failures fail
                    // the connection with codes 2, 2 and the exception.
                    http2Connection.writer.ping(i, i2, true);
                    return -1L;
                } catch (IOException e) {
                    http2Connection.failConnection(2, 2, e);
                    return -1L;
                }
            case 1:
                // getClass() throws NullPointerException if readerLock is null, before the stream
                // is removed.
                this.connection.readerLock.getClass();
                int i3 = this.code;
                TextBuilder.checkCode(i3, "errorCode");
                Http2Connection http2Connection2 = this.connection;
                // Removal is done under the connection's monitor because streams is shared with
                // other tasks.
                synchronized (http2Connection2) {
                    http2Connection2.streams.remove(this.streamId);
                }
                return -1L;
            default:
                Http2Connection http2Connection3 = this.connection;
                try {
                    if (false) {
                        throw ((IOException) null);
                    }
                    int i4 = this.streamId;
                    int i5 = this.code;
                    // The code is checked before anything is written, so a failed check sends no
                    // reset.
                    TextBuilder.checkCode(i5, "statusCode");
                    http2Connection3.writer.rstStream(i4, i5);
                } catch (IOException e2) {
                    // Unlike the cancel tasks, a write failure here fails the whole connection.
                    http2Connection3.failConnection(2, 2, e2);
                }
                return -1L;
        }
    }
}
