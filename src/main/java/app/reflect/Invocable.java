/*
 * Joins Callable2 with kotlin.Function so callables are also function values.
 */
package app.reflect;

import kotlin.Function;

public interface Invocable extends Callable2, Function {
}
