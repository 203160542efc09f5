/*
 * Readable property that also exposes a setter Accessor and a set method.
 */
package app.reflect;

public interface MutableProperty extends PropertyReader, PropertyInfo {
   Accessor getSetter();

   void set(Object value);
}
