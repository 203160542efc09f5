package app.zenvoto.field;

/**
 * Companion of ZenvotoField; it holds no members.
 */
public final class ZenvotoFieldCompanion {
}
