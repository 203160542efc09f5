/*
 * Abstract subtype of Base that declares no members of its own.
 */
package app.events2;

public abstract class Subject2 extends Base {
}
