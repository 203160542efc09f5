/*
 * Three request outcomes, declared as Requested, Complete and Failed, with ordinals 0, 1 and 2.
 */
package app.log;

public enum RequestState {
    Requested,
    Complete,
    Failed;

    private RequestState() {
    }
}
