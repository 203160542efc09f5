/*
 * Abstract subtype of SkinBaseJ that declares no members of its own.
 */
package app.skin2;

public abstract class SkinBaseI extends SkinBaseJ {
}
