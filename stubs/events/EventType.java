// Stand-in for the Forter SDK's event type enum (only the types the app uses).
package events;

public enum EventType {
    WEBVIEW_TOKEN,
    APP_ACTIVE
}
