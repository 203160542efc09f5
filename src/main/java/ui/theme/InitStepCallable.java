/*
 * Deferred recomposition call for two wishlist icons. Kind 0 redraws Utils.FilledWishlistIcon and
 * any other kind redraws Utils.OutlinedWishlistIcon, both with the stored modifier, width, height,
 * radius and changed flags.
 */
package ui.theme;

import androidx.compose.runtime.Composer;

import app.utils2.Utils;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class InitStepCallable implements Function2 {
   @Override
   public final Object invoke(final Object o1, final Object o2) {
      switch (kind) {
         case 0: {
            final Composer composer1 = (Composer) o1;
            // ORs in bit 0 to force recomposition, then lets updateChangedFlags adapt the stored
            // flags before passing them back for the new pass.
            final int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            Utils.FilledWishlistIcon(modifier, width, height, radius, composer1, updatedChanged);
            return Unit.INSTANCE;
         }
         default: {
            final Composer composer2 = (Composer) o1;
            // Same flag handling as kind 0, for the outlined icon.
            final int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            Utils.OutlinedWishlistIcon(modifier, width, height, radius, composer2, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }

   public InitStepCallable(
         final Modifier modifier, final float width, final float height, final float radius,
         final int changed, final int kind) {
      this.kind = kind;
      this.modifier = modifier;
      this.width = width;
      this.height = height;
      this.radius = radius;
      this.changed = changed;
   }

   public final float height;

   public final Modifier modifier;

   public final int changed;

   public final int kind;

   public final float radius;

   public final float width;
}
