/*
 * Forwards device-info tracking to one of two internal client services on the Logger2 singleton,
 * chosen by the constructor flag.
 */
package zenvoto;

import app.core.Logger2;
import app.dispatch.ComponentAccessor;
import com.zenvoto.clientservice.ClientServiceApi;
import com.zenvoto.core.api.result.CompletionListener;

public final class LoggingAwareClientService implements ClientServiceApi {
    public final boolean useLoggingService;

    public LoggingAwareClientService(boolean z) {
        this.useLoggingService = z;
    }

    @Override
    public final void trackDeviceInfo(CompletionListener completionListener) {
        Logger2 logger2 = Logger2.getInstance();
        // Logger2.getInstance() must also implement ComponentAccessor, or the cast throws
        // ClassCastException; the listener is passed through unchanged.
        if (this.useLoggingService) {
            ((ComponentAccessor) logger2).getLoggingClientServiceInternal().trackDeviceInfo(completionListener);
        } else {
            ((ComponentAccessor) logger2).getClientServiceInternal().trackDeviceInfo(completionListener);
        }
    }
}
