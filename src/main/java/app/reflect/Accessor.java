/*
 * Joins Member with Function1 and adds no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Accessor extends Member, Function1 {
}
