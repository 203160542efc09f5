package app.skin2;

/**
 * Final class that declares no fields or methods.
 */
public final class SkinUtils {
}
