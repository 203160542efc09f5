/*
 * PropertyGetter that is also a PropertyInfo and adds no members.
 */
package app.reflect;

public interface ReadOnlyProperty extends PropertyGetter, PropertyInfo {
}
