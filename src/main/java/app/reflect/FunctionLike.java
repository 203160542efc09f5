/*
 * Subtype of Invocable with no members of its own.
 */
package app.reflect;

public interface FunctionLike extends Invocable {
}
