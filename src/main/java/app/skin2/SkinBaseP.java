/*
 * Abstract subtype of SkinBaseB, extended by SkinObjectR, S, T, U and V.
 */
package app.skin2;

public abstract class SkinBaseP extends SkinBaseB {
}
