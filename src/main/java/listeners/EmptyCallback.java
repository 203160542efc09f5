/*
 * Implements DataCallback while declaring no members of its own.
 */
package listeners;

import app.datalayer.DataCallback;

public final class EmptyCallback implements DataCallback {
}
