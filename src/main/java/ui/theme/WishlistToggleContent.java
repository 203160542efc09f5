/*
 * Deferred composable call that redraws Utils.AnimatedWishlistIcon with the stored modifier, the
 * toggle flag and two float values.
 */
package ui.theme;

import androidx.compose.runtime.Composer;

import app.utils2.Utils;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class WishlistToggleContent implements Function2 {
   public final Modifier wishlisted;

   @Override
   public final Object invoke(Object o1, Object o2) {
      final Composer composer1 = (Composer) o1;
      // Passes only the force bit through updateChangedFlags, so the icon recomposes from the
      // captured arguments.
      final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
      Utils.AnimatedWishlistIcon(wishlisted, enabled, label, tooltip, composer1, changed);
      return Unit.INSTANCE;
   }

   public WishlistToggleContent(final Modifier modifier, final boolean isToggle,
         final float label, final float tooltip, final int changed) {
      wishlisted = modifier;
      enabled = isToggle;
      this.label = label;
      this.tooltip = tooltip;
   }

   public final boolean enabled;

   public final float label;

   public final float tooltip;
}
