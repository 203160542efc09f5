/*
 * Fixed ConfigurationAction with width 34, height 34 and offset 50. next() moves on to
 * SpacingMedium.
 */
package ui.theme;

public final class SpacingLarge extends ConfigurationAction {
   @Override
   public final ConfigurationAction next() {
      return SpacingMedium.instance;
   }

   public SpacingLarge(final float width, final float height, final int offset) {
      super(width, height, offset);
   }

   public static final SpacingLarge instance = new SpacingLarge(34, 34, 50);
}
