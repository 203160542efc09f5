/*
 * Marker interface that extends Route and declares no members of its own.
 */
package app.scanner3;

import app.navigation3.Route;

public interface ScannerRoute extends Route {
}
