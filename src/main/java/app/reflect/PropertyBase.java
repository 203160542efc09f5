package app.reflect;

import kotlin.jvm.functions.Function2;

/**
 * PropertyInfo also usable as a Function2; no members of its own.
 */
public interface PropertyBase extends PropertyInfo, Function2 {
}
