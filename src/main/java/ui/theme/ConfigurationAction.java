// Missing project class, written from its four subclasses (SpacingLarge, SpacingMedium, SpacingSmall, SpacingCompact):
// a size preset of width by height with an offset, and the preset that follows it in the cycle.
package ui.theme;

public abstract class ConfigurationAction {
   public final float width;
   public final float height;
   public final int offset;

   public ConfigurationAction(final float width, final float height, final int offset) {
      this.width = width;
      this.height = height;
      this.offset = offset;
   }

   public abstract ConfigurationAction next();
}
