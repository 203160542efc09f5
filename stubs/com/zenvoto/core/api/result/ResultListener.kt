// Stand-in for the Zenvoto SDK's result callback.
package com.zenvoto.core.api.result

fun interface ResultListener<T> {
    fun onResult(result: T)
}
