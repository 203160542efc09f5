/*
 * Callback contract: progress is reported with a Context, a SkinCareTaskAction and an
 * InitializeCallable, and completion is signalled with the callable alone.
 */
package app.listener;

import android.content.Context;

import app.startup.InitializeCallable;

import app.skincare.SkinCareTaskAction;

public interface ProgressListener {
    void onFinished(InitializeCallable initializeCallable);

    void onProgress(Context context, SkinCareTaskAction skinCareTaskAction, InitializeCallable initializeCallable);
}
