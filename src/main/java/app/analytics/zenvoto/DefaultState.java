/*
 * Supplies one shared DEFAULT instance of an otherwise empty ResultState subclass.
 */
package app.analytics.zenvoto;

import app.result.ResultState;

public final class DefaultState extends ResultState {

    public static final DefaultState DEFAULT = new DefaultState();
}
