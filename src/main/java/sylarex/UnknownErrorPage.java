/*
 * Stateless Page singleton; LoadPageSuspend kind 0 never tracks it.
 */
package sylarex;

import app.datalayer.Page;

public final class UnknownErrorPage implements Page {
    public static final UnknownErrorPage INSTANCE = new UnknownErrorPage();
}
