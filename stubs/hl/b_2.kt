// Stand-in for the com.zenvoto SDK's exception-logging proxy handler (the SDK can't be had): a failing call is logged, not thrown at the caller.
package hl

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class b_2(private val target: Any) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? =
        try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            Log.e("ZenvotoSdk", "Exception in ${target.javaClass.simpleName}.${method.name}", e.targetException)
            null
        }
}
