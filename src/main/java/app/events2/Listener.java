/*
 * Four no-argument callbacks an implementer must supply, all returning nothing.
 */
package app.events2;

public interface Listener {
    void start();

    void stop();

    void pause();

    void resume();
}
