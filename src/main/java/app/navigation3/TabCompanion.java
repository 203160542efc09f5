// Missing project class, written from its caller: the companion object of TabDestination (no members are called).
package app.navigation3;

public final class TabCompanion {
}
