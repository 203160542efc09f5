/*
 * Abstract subtype of SkinBaseSub that declares no members of its own.
 */
package app.skin2;

public abstract class SkinBaseN extends SkinBaseSub {
}
