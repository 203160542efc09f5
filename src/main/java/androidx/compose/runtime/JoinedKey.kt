package androidx.compose.runtime

/**
 * A special compound key used to join two key values into one value.
 */
internal class JoinedKey(val left: Any?, val right: Any?) {
  override fun hashCode(): Int {
    // left must not be null; hashCode and equals throw otherwise. Example: left 2, right null
    // hashes to 62.
    val leftHash = (if (left is Enum<*>) left.ordinal else left!!.hashCode()) * 31
    // Enums hash by ordinal, which, unlike their identity hash, is the same between runs.
    return (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0) + leftHash
  }
  override fun equals(other: Any?): Boolean =
    this === other || (other is JoinedKey && left!! == other.left && right == other.right)
  override fun toString(): String {
    return "JoinedKey(left=$left, right=$right)"
  }
}
