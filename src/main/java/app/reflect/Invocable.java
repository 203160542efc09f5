package app.reflect;

import app.core.Marked;

/**
 * Callable2 plus the Marked tag; declares no members itself.
 */
public interface Invocable extends Callable2, Marked {
}
