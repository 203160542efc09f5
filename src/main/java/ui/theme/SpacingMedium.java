/*
 * Fixed ConfigurationAction with width 24, height 24 and offset 50. next() moves on to
 * SpacingSmall.
 */
package ui.theme;

public final class SpacingMedium extends ConfigurationAction {
   @Override
   public final ConfigurationAction next() {
      return SpacingSmall.instance;
   }

   public SpacingMedium(final float width, final float height, final int offset) {
      super(width, height, offset);
   }

   public static final SpacingMedium instance = new SpacingMedium(24, 24, 50);
}
