/*
 * Stateless Page with one shared INSTANCE, compared by identity.
 */
package sylarex;

import app.datalayer.Page;

public final class NetworkErrorPage implements Page {
    public static final NetworkErrorPage INSTANCE = new NetworkErrorPage();
}
