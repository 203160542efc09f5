/*
 * Stateless Page with one shared INSTANCE, compared by identity.
 */
package sylarex;

import app.datalayer.Page;

public final class NoDataPage implements Page {
    public static final NoDataPage INSTANCE = new NoDataPage();
}
