/*
 * Fixed ConfigurationAction with width 24, height 24 and offset 0. next() steps to SpacingLarge,
 * starting the cycle Compact, Large, Medium, Small and back.
 */
package ui.theme;

public final class SpacingCompact extends ConfigurationAction {
   @Override
   public final ConfigurationAction next() {
      return SpacingLarge.instance;
   }

   public SpacingCompact(final float width, final float height, final int offset) {
      super(width, height, offset);
   }

   public static final SpacingCompact instance = new SpacingCompact(24, 24, 0);
}
