/*
 * Receiver-free property with get, its delegate, and a GetterLike getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface PropertyReader extends PropertyInfo, Function0 {
   Object get();

   Object getDelegate();

   GetterLike getGetter();
}
