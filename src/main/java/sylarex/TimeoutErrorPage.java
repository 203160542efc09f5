/*
 * Stateless Page with one shared INSTANCE, compared by identity.
 */
package sylarex;

import app.datalayer.Page;

public final class TimeoutErrorPage implements Page {
    public static final TimeoutErrorPage INSTANCE = new TimeoutErrorPage();
}
