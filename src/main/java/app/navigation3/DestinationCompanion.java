// Missing project class, written from its caller: the companion object of Destination (no members are called).
package app.navigation3;

public final class DestinationCompanion {
}
