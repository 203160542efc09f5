/*
 * Stateless Page with one shared INSTANCE, compared by identity.
 */
package sylarex;

import app.datalayer.Page;

public final class LoadingPage implements Page {
    public static final LoadingPage INSTANCE = new LoadingPage();
}
