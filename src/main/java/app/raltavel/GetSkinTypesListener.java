/*
 * Resumes a suspended skin-type request from the SDK's callback. On failure the waiting coroutine
 * is resumed with the exception. On success the skin type of the first analysis entry is taken out
 * and handed, with the continuation, to a CoroutineTask launched in the owner's scope, which runs
 * apart from this callback.
 */
package app.raltavel;

import com.renvivel.perfectlib.SkinCare;
import com.renvivel.perfectlib.SkinType;
import com.renvivel.perfectlib.SkinTypeAnalysisData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;

import app.flow.CoroutineTask;

public final class GetSkinTypesListener implements SkinCare.GetSkinTypesCallback {
    public final SylaRexManager owner;
    public final CancellableContinuation continuation;

    public GetSkinTypesListener(final SylaRexManager owner, final CancellableContinuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable exception) {
        // A null exception returns without resuming the continuation.
        if (exception == null) {
            return;
        }
        // createFailure wraps the exception in a failed Result, so the awaiting coroutine resumes
        // by throwing it.
        this.continuation.resumeWith(ResultKt.createFailure(exception));
    }

    @Override
    public final void onSuccess(final List list) {
        SkinType skinType;
        if (list != null) {
            // Only the first entry is read, so a non-null list must hold at least one element;
            // that element itself may be null.
            final SkinTypeAnalysisData skinTypeAnalysisData = (SkinTypeAnalysisData)list.get(0);
            if (skinTypeAnalysisData != null) {
                skinType = skinTypeAnalysisData.getSkinType();
            }
            else {
                skinType = null;
            }
        }
        else {
            skinType = null;
        }
        final CancellableContinuation continuation = this.continuation;
        // skinType is null when the list or its first entry is null, and it is passed on that way
        // rather than replaced by a default.
        BuildersKt.launch(this.owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(continuation, skinType, null, 25));
    }
}
