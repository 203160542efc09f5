// Stand-in for the Forter SDK's event category enum (only the category the app uses).
package events;

public enum EventCategory {
    APP
}
