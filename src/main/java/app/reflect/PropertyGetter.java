/*
 * Property read through get with a receiver, also usable as Function1.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface PropertyGetter extends PropertyInfo, Function1 {
   Object get(Object receiver);
}
