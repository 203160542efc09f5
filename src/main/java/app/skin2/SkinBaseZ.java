/*
 * Abstract subtype of SkinBaseA, extended only by SkinObjectX.
 */
package app.skin2;

public abstract class SkinBaseZ extends SkinBaseA {
}
