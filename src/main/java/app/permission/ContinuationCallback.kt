/*
 * Turns two callback styles into one coroutine result by finishing the same
 * CancellableContinuation: Retrofit's Call callback and the Play services Task listener. An HTTP
 * response resumes with its body only when it succeeded and the body is present. A missing body, a
 * failed status or a transport failure resumes with an exception. A Task resumes with its result
 * or its exception, or cancels the continuation.
 */
package app.permission

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.HttpException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Invocation

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<Any?>, Callback<Any?> {
    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>,
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with no body, such as a 204, becomes an error that names the
            // interface method, read from the Invocation tag Retrofit attaches to the request.
            if (body == null) {
                // Look up the invocation tag attached to the request
                val invocation = Invocation::class.java.cast(
                    call.request().tag(Invocation::class.java)
                )!!
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " +
                            method.declaringClass.name +
                            '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
                return
            }
            continuation.resume(body)
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable,
    ) {
        continuation.resumeWithException(t)
    }

    override fun onComplete(task: Task<Any?>) {
        val e = task.exception
        if (e == null) {
            // This is checked only after the exception is found to be null, and a cancelled Task
            // then cancels the continuation instead of resuming with a result.
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resume(task.result)
            return
        }
        continuation.resumeWithException(e)
    }
}
