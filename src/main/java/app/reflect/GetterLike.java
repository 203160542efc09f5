package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * FunctionLike that is also a Function0; declares no members itself.
 */
public interface GetterLike extends FunctionLike, Function0 {
}
