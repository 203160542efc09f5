/*
 * Marker subtype of Invocable that adds no members.
 */
package app.reflect;

public interface Member extends Invocable {
}
