// Missing project class, written from its callers: a place the app can navigate to (web route or native action).
package app.navigation3;

public interface Route {
}
