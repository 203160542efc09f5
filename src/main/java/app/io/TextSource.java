/*
 * Contract for a text source that returns its current text and can be reset.
 */
package app.io;

public interface TextSource {
    void reset();

    String getText();
}
