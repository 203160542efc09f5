package app.raltavel;

import com.renvivel.perfectlib.SkinCare;
import com.renvivel.perfectlib.SkinType;
import com.renvivel.perfectlib.SkinTypeAnalysisData;

import java.util.List;

import results.ResultHelpers;

import scope.CoroutineLauncher;
import scope.PendingContinuation;

import app.flow.CoroutineTask;

public final class GetSkinTypesListener implements SkinCare.GetSkinTypesCallback {
    public final SylaRexManager owner;
    public final PendingContinuation continuation;

    public GetSkinTypesListener(final SylaRexManager owner, final PendingContinuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(final Throwable exception) {
        // A null exception leaves the continuation unresumed.
        if (exception == null) {
            return;
        }
        this.continuation.resumeWith(ResultHelpers.createFailure(exception));
    }

    @Override
    public final void onSuccess(final List list) {
        SkinType skinType;
        if (list != null) {
            // Only the first entry is read; a non-null empty list throws IndexOutOfBoundsException
            // here.
            final SkinTypeAnalysisData skinTypeAnalysisData = (SkinTypeAnalysisData)list.get(0);
            if (skinTypeAnalysisData != null) {
                skinType = skinTypeAnalysisData.getSkinType();
            }
            else {
                skinType = null;
            }
        }
        else {
            // A null list or a null first entry passes a null skin type on.
            skinType = null;
        }
        final PendingContinuation continuation = this.continuation;
        // Resumption happens through a task launched in owner.scope.
        CoroutineLauncher.launch(this.owner.scope, null, new CoroutineTask(continuation, skinType, null, 25), 3);
    }
}
