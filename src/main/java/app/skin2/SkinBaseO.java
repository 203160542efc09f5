/*
 * Abstract subtype of SkinBaseRoot, extended by SkinBaseM and SkinObjectN.
 */
package app.skin2;

public abstract class SkinBaseO extends SkinBaseRoot {
}
