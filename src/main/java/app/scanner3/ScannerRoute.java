package app.scanner3;

import events.Route;

/**
 * Adds no members to Route; it only gives scanner routes their own type.
 */
public interface ScannerRoute extends Route {
}
