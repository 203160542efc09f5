/*
 * Watchdog for an HTTP/2 connection. When it fires, it asks the holder to close with code 9 and,
 * if no ping is waiting for an ack, schedules a new ping at once.
 */
package app.http2;

import bytes.WatchdogTimeout;
import app.coroutine.ExceptionFactory;
import java.net.SocketTimeoutException;
import model.Group2;

public final class PingTimeout extends WatchdogTimeout {
    public final ConnectionHolder connectionHolder;

    public PingTimeout(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public final void timedOut() {
        long j;
        // The close request comes first, before the connection lock is taken.
        this.connectionHolder.closeLater(9);
        Http2Connection http2Connection = this.connectionHolder.connection;
        synchronized (http2Connection) {
            long j2 = http2Connection.acknowledgedPings;
            long j3 = http2Connection.sentPings;
            // A ping is sent only when every ping sent so far has been acknowledged. Otherwise j
            // stays -1 and nothing is scheduled.
            if (j2 >= j3) {
                http2Connection.sentPings = j3 + 1;
                // The deadline is one second, 10^9 ns, from now.
                http2Connection.pingDeadline = System.nanoTime() + 1000000000;
                j = 0;
            } else {
                j = -1;
            }
        }
        // The task is scheduled after the lock is released, with no delay, on the connection's
        // queue under the name "<connectionName> ping".
        if (j != -1) {
            Group2 group2 = http2Connection.taskQueue;
            String format = ExceptionFactory.format(new StringBuilder(), http2Connection.connectionName, " ping");
            group2.schedule(new PingTask(format, http2Connection, 0), 0L);
        }
    }

    /**
     * Turns an expired timeout into a SocketTimeoutException with the message "timeout".
     */
    public final void throwIfReached() throws SocketTimeoutException {
        if (isTimedOut()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
