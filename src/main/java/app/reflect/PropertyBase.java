package app.reflect;

import app.functions.SuspendFunction2;

/**
 * PropertyInfo also usable as a SuspendFunction2; no members of its own.
 */
public interface PropertyBase extends PropertyInfo, SuspendFunction2 {
}
