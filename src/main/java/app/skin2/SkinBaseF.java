/*
 * Abstract subtype of SkinBaseH, extended by SkinObjectD and SkinObjectE.
 */
package app.skin2;

public abstract class SkinBaseF extends SkinBaseH {
}
