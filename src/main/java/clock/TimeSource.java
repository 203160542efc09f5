/*
 * Supplies a timestamp as a long through a single method.
 */
package clock;

public interface TimeSource {
    long timestamp();
}
