// Missing project class, written from its callers: the kind of a route change and the web event that carries it.
package app.navigation3;

public enum NavigationEvent {
    TabChange("tabChange"),
    Back("back"),
    ShowConsent("showConsent"),
    ToDetailPage("toDetailPage"),
    Exit("exit");

    public final String eventName;

    NavigationEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
