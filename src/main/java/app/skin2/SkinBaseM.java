/*
 * Abstract subtype of SkinBaseO, extended by SkinObjectJ, SkinObjectL and SkinObjectM.
 */
package app.skin2;

public abstract class SkinBaseM extends SkinBaseO {
}
