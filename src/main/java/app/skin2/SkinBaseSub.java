package app.skin2;

/**
 * Root of the analysis events: the quality conditions and the result (SkinBaseN) and the
 * SkinBaseJ/SkinObjectK signals.
 */
public abstract class SkinBaseSub {
}
