// Stand-in for the package-private listeners of Play services tasks (play-services-tasks 18.2.0: zzf continueWithTask, zzl failure listener, zzp onSuccessTask) and its direct executor, as app/dispatch3/DispatchRunnable kinds 1-3 (copies of their run lambdas) use them: reflection on the real listener, which the caller wraps.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.Executor

private fun Any.declared(name: String): Any? = javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** The executor the listeners run on: Play services' direct executor (TaskExecutors.zza). */
object MainExecutor {
    val executor: Executor = TaskExecutors::class.java.getDeclaredField("zza").also { it.isAccessible = true }.get(null) as Executor
}

/** A task's completion side: fails it with an exception (zzw.zza). */
class TaskResult(private val target: Any) {
    fun setException(e: Exception) {
        target.javaClass.getDeclaredMethod("zza", Exception::class.java).also { it.isAccessible = true }.invoke(target, e)
    }
}

/** A listener that takes a task's outcome: success, failure and cancellation go to the real listener. */
open class TaskListener(val target: Any) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) = (target as OnSuccessListener<Any?>).onSuccess(result)

    override fun onFailure(e: Exception) = (target as OnFailureListener).onFailure(e)

    override fun onCanceled() = (target as OnCanceledListener).onCanceled()
}

/** A continueWithTask listener (zzf): its continuation (zzb) and the task it completes (zzc). */
class ContinuationCallback(target: Any) : TaskListener(target) {
    @Suppress("UNCHECKED_CAST")
    val continuation: Continuation<Any?, Any?>
        get() = target.declared("zzb") as Continuation<Any?, Any?>

    val result: TaskResult
        get() = TaskResult(target.declared("zzc")!!)
}

/** A failure listener (zzl: lock zzb, listener zzc) or an onSuccessTask listener (zzp: continuation zzb). */
class TaskListenerHolder(target: Any) : TaskListener(target) {
    val payload: Any?
        get() = target.declared("zzb")

    val listener: Any?
        get() = target.declared("zzc")

    /** Cancels the task the listener completes. */
    fun markCanceled() = onCanceled()
}
