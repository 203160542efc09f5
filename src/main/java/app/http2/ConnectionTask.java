/*
 * Function with three jobs chosen by kind. Kind 0 runs an HTTP/2 connection's reader loop until
 * input ends or fails, then reports how it ended and closes the reader. Kind 1 and the default
 * pass the source object to a value callback as a NewlyAvailableLanguage or a DisplayCountry.
 */
package app.http2;

import com.talsarex.base.locale.DisplayCountry;
import com.talsarex.base.locale.NewlyAvailableLanguage;
import functions.ValueCallback;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import util.Util;

public final class ConnectionTask implements Function0 {
    public final int kind;
    /**
     * For kind 0, callback holds the Http2Reader and source holds the connection. Other kinds hold
     * a ValueCallback and its argument.
     */
    public final Object callback;
    public final Object source;

    public ConnectionTask(int i, Object obj, ValueCallback valueCallback) {
        this.kind = i;
        this.callback = valueCallback;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = (Http2Connection) this.source;
                Http2Reader http2Reader = (Http2Reader) this.callback;
                try {
                    // The first frame read is required to be the SETTINGS preface. A false result
                    // becomes an IOException, which the catch below turns into a failed
                    // connection.
                    if (!http2Reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // After the preface, frames are read until nextFrame returns false. This task
                    // is passed to each read as the handler.
                    while (http2Reader.nextFrame(false, this)) {
                    }
                } catch (IOException e) {
                    // An I/O error fails the connection with codes 2, 2 and the exception, then
                    // closes the reader and returns normally.
                    http2Connection.failConnection(2, 2, e);
                    Util.closeQuietly(http2Reader);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    // Any other Throwable fails the connection with codes 3, 3, closes the reader,
                    // and is then rethrown.
                    http2Connection.failConnection(3, 3, null);
                    Util.closeQuietly(http2Reader);
                    throw th;
                }
                // A normal end of input fails the connection with codes 1 and 9, then closes the
                // reader.
                http2Connection.failConnection(1, 9, null);
                Util.closeQuietly(http2Reader);
                return Unit.INSTANCE;
            case 1:
                ((ValueCallback) this.callback).onValue((NewlyAvailableLanguage) this.source);
                return Unit.INSTANCE;
            default:
                ((ValueCallback) this.callback).onValue((DisplayCountry) this.source);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the reader-loop form, fixing kind at 0.
     */
    public ConnectionTask(Http2Connection http2Connection, Http2Reader http2Reader) {
        this.kind = 0;
        this.source = http2Connection;
        this.callback = http2Reader;
    }
}
