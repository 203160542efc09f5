/*
 * Abstract subtype of SkinBaseSub, extended by SkinBaseI, SkinObjectF, SkinObjectG and
 * SkinObjectI.
 */
package app.skin2;

public abstract class SkinBaseJ extends SkinBaseSub {
}
