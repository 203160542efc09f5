/*
 * Wraps one of three jobs in a Callable so it can be handed to an executor and run later, with the
 * int kind choosing the job and the three Object fields supplying its arguments. Kind 0 tracks
 * faces in an image, kind 1 submits a wrapped callable to a consumer's executor, and any other
 * kind runs two lookups by key on the work database.
 */
package com.selverel.mfemakeupkit.facetracking;

import androidx.work.impl.WorkDatabase;

import com.selverel.mfecommon.utils.MFEImage;
import com.selverel.mfemakeupkit.data.MFEFaceTrackingParameters;

import concurrency.DispatchConsumer;

import app.dispatch6.TaskRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import sylarex.SylaRexRunnable;

import storage.DatabaseHolder;

public final class FaceTrackingTaskCallable implements Callable {
    public final int kind;
    public final Object operand;
    public final Object source;
    public final Object extra;

    /**
     * Argument order differs from field order: obj becomes source, obj2 becomes operand and obj3
     * becomes extra. A mismatched type only shows up as a ClassCastException when call() runs.
     */
    public FaceTrackingTaskCallable(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.source = obj;
        this.operand = obj2;
        this.extra = obj3;
    }

    // Runs the task selected by kind on source, operand and extra.
    @Override
    public final Object call() {
        String key;
        switch (this.kind) {
            case 0:
                return FramebufferDirtyListener.trackFaces((FramebufferDirtyListener) this.source, (MFEImage) this.operand, (MFEFaceTrackingParameters) this.extra);
            case 1:
                return ((DispatchConsumer) this.source).executor.submit(new TaskRunner((Callable) this.operand, 7, (SylaRexRunnable) this.extra));
            default:
                DatabaseHolder databaseHolder = (DatabaseHolder) this.source;
                ArrayList arrayList = (ArrayList) this.operand;
                key = (String) this.extra;
                WorkDatabase workDatabase = databaseHolder.workDatabase;
                // The first lookup's results are appended to the caller's list as a side effect,
                // and the second lookup's value is returned, so the caller receives both.
                arrayList.addAll(workDatabase.A().o(key));
                return workDatabase.z().t(key);
        }
    }
}
