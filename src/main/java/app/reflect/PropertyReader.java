package app.reflect;

import app.functions.Callback;

/**
 * Property read without a receiver: value, delegate and getter access.
 */
public interface PropertyReader extends PropertyInfo, Callback {
   Object get();

   Object getDelegate();

   GetterLike getGetter();
}
