// Stand-in for the com.zenvoto SDK's async proxy handler (the SDK can't be had): each call runs later on the SDK's core worker; results come through the call's listener.
package ga

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.Executor

class c_2(private val target: Any, private val coreWorker: Executor) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        coreWorker.execute { method.invoke(target, *(args ?: emptyArray())) }
        return null
    }
}
