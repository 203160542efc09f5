/*
 * Fixed ConfigurationAction with width 24, height 24 and offset 0. next() wraps back to
 * SpacingCompact.
 */
package ui.theme;

public final class SpacingSmall extends ConfigurationAction {
   @Override
   public final ConfigurationAction next() {
      return SpacingCompact.instance;
   }

   public SpacingSmall(final float width, final float height, final int offset) {
      super(width, height, offset);
   }

   public static final SpacingSmall instance = new SpacingSmall(24, 24, 0);
}
