/*
 * Abstract subtype of SkinBaseRoot, extended by SkinBaseF and SkinObjectH.
 */
package app.skin2;

public abstract class SkinBaseH extends SkinBaseRoot {
}
