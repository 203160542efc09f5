/*
 * Immutable pair of booleans, isWishlisted and heartAnimation, compared by value.
 */
package ui.theme;

import text.TextBuilder;

public final class WishlistUpdate {
   public final boolean isWishlisted;

   public WishlistUpdate(final boolean isWishlisted, final boolean heartAnimation) {
      this.isWishlisted = isWishlisted;
      this.heartAnimation = heartAnimation;
   }

   public final boolean equals(final Object other) {
      if (this != other) {
         if (other instanceof WishlistUpdate) {
            final WishlistUpdate wishlistupdate = (WishlistUpdate) other;
            // Equal only when both flags match, so (true, false) and (true, true) differ.
            if (isWishlisted != wishlistupdate.isWishlisted || heartAnimation != wishlistupdate.heartAnimation) {
               return false;
            }
            return true;
         }
         return false;
      }
      return true;
   }

   /**
    * Computed as 31 * hash(isWishlisted) + hash(heartAnimation). Boolean.hashCode gives 1231 for
    * true and 1237 for false, so the four combinations hash to 39392, 39398, 39578 and 39584, all
    * distinct.
    */
   public final int hashCode() {
      int result = Boolean.hashCode(isWishlisted) * 31;
      return Boolean.hashCode(heartAnimation) + result;
   }

   /**
    * Builds "WishlistUpdate(isWishlisted=<flag>, heartAnimation=" here and leaves the last flag
    * and ')' to TextBuilder.appendFlagAndToString.
    */
   public final String toString() {
      return TextBuilder.appendFlagAndToString(new StringBuilder("WishlistUpdate(isWishlisted=").append(isWishlisted)
            .append(", heartAnimation="), heartAnimation, ')');
   }

   public final boolean heartAnimation;
}
