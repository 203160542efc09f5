// Missing project class, written from its caller: the companion object of EventPayload (no members are called).
package analytics;

public final class SkinCareTaskAction {
}
