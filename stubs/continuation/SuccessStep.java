// Name the decompiled code gives Play services' SuccessContinuation (raw: the step maps any result to a task).
package continuation;

@SuppressWarnings("rawtypes")
public interface SuccessStep extends com.google.android.gms.tasks.SuccessContinuation {
}
