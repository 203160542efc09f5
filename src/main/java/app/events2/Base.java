/*
 * Empty abstract root type; Subject2 extends it without adding members.
 */
package app.events2;

public abstract class Base {
}
