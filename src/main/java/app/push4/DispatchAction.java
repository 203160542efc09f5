// Missing project class, written from its one user: the (empty) companion of ZenvotoCompanionHolder.
package app.push4;

public final class DispatchAction {
}
