/*
 * Sets a contact from contactId, contactValue and contactSource through one of two APIs when
 * invoked. Kind 0 calls MobileEngageApi.setContact from ViewModelOwnerUtils; any other kind calls
 * the PredictRestrictedApi overload. Either way the call passes through a ga.c_2 proxy, also given
 * the b field of f0.g_2.G(), wrapped around an hl.b_2 proxy, and Unit is returned.
 */
package coroutine

import com.zenvoto.mobileengage.MobileEngageApi
import com.zenvoto.predict.PredictRestrictedApi
import app.zenvoto.ZenvotoResumeListener
import java.lang.reflect.Proxy

class SetContactTask(
    val contactId: Int,
    val contactValue: String,
    val contactSource: ZenvotoResumeListener,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // The API is wrapped in two invocation-handler proxies before the call.
        when (kind) {
            0 -> {
                val api = ViewModelOwnerUtils.mobileEngageApi()
                val handlerHolder = (f0.g_2.G() as an.f_2).b
                val loggingApi = Proxy.newProxyInstance(
                    api.javaClass.classLoader,
                    api.javaClass.interfaces,
                    hl.b_2(api),
                ) as MobileEngageApi
                val asyncApi = Proxy.newProxyInstance(
                    loggingApi.javaClass.classLoader,
                    loggingApi.javaClass.interfaces,
                    ga.c_2(loggingApi, handlerHolder),
                ) as MobileEngageApi
                asyncApi.setContact(contactId, contactValue, contactSource)
            }
            else -> {
                // Field s is used when yl.a_2.c(cl.a_2.PREDICT) returns true, otherwise t; both
                // casts to an.f_2 throw ClassCastException if A() returns another type.
                val predict = if (yl.a_2.c(cl.a_2.PREDICT)) (a.a_2.A() as an.f_2).s else (a.a_2.A() as an.f_2).t
                val handlerHolder = (f0.g_2.G() as an.f_2).b
                val loggingApi = Proxy.newProxyInstance(
                    predict.javaClass.classLoader,
                    predict.javaClass.interfaces,
                    hl.b_2(predict),
                ) as PredictRestrictedApi
                val asyncApi = Proxy.newProxyInstance(
                    loggingApi.javaClass.classLoader,
                    loggingApi.javaClass.interfaces,
                    ga.c_2(loggingApi, handlerHolder),
                ) as PredictRestrictedApi
                // The predict form takes four arguments; the third is passed as null here.
                asyncApi.setContact(contactId, contactValue, null, contactSource)
            }
        }
        return Unit
    }
}
