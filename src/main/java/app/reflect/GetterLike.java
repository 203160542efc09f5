package app.reflect;

import app.functions.Callback;

/**
 * FunctionLike that is also a Callback; declares no members itself.
 */
public interface GetterLike extends FunctionLike, Callback {
}
