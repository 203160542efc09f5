// Stand-in for the Forter SDK's event type enum (only the type the app uses).
package events;

public enum EventType {
    WEBVIEW_TOKEN
}
