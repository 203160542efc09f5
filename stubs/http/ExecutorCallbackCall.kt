// Stand-in for Retrofit's package-private ExecutorCallbackCall: a call whose callbacks run on the callback executor.
package http

import java.util.concurrent.Executor
import retrofit2.Call

class ExecutorCallbackCall(val callbackExecutor: Executor, val delegate: Call<Any?>) : Call<Any?> by delegate
