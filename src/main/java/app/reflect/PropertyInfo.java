/*
 * Property metadata on top of Callable2, with const and lateinit checks.
 */
package app.reflect;

public interface PropertyInfo extends Callable2 {
   boolean isConst();

   boolean isLateinit();
}
