/*
 * Stateless Page with one shared INSTANCE, compared by identity.
 */
package sylarex;

import app.datalayer.Page;

public final class ServerErrorPage implements Page {
    public static final ServerErrorPage INSTANCE = new ServerErrorPage();
}
