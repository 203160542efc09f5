/*
 * Packs one of several deferred actions into a Runnable chosen by kind, carrying an int and a
 * target object that run() casts to the type its kind expects. Kind 0 uploads a PointF as a vec2
 * uniform, 1 hands both values to an external routine, 2 smooth-scrolls a RecyclerView, 3 and 6
 * pass the int to a dispatcher or listener, 4 notifies a list of init listeners, 5 reports a
 * status to a request's receiver, and any other kind calls cancel on a member of a
 * SystemForegroundService. The constructor decides the kind, except the three-argument one, which
 * takes it as a parameter.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import checks.NullChecks;
import dispatch.IntDispatcher;
import initialization.InitListener;
import listeners.IntListener;
import receivers.StatusReceiver;
import recycler.LayoutController;
import requests.PendingRequest;

import java.util.ArrayList;
import java.util.List;

public final class GlTask implements Runnable {

    /**
     * Fixed per instance; if target's runtime type does not match what this kind casts to, run
     * throws ClassCastException.
     */
    public final int kind;
    public int intValue;
    public Object target;

    public GlTask() {
        kind = 0;
    }

    public GlTask(int intValue, Object target) {
        kind = 1;
        this.intValue = intValue;
        this.target = target;
    }

    /**
     * Copies the list so that later changes to the caller's list do not change who gets notified.
     */
    public GlTask(List<?> list, int intValue, Throwable th) {
        kind = 4;
        NullChecks.checkNotNull(list, "initCallbacks cannot be null");
        target = new ArrayList(list);
        this.intValue = intValue;
    }

    /**
     * The only way to get kinds 2, 3, 5, 6 or the default case, since the other constructors fix
     * 0, 1 or 4.
     */
    public GlTask(Object obj, int i, int i2) {
        kind = i2;
        target = obj;
        intValue = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = 0;
        switch (kind) {
            case 0:
                PointF pointF = (PointF) target;
                float[] fArr = {pointF.x, pointF.y};
                GLES20.glUniform2fv(intValue, 1, fArr, 0);
                return;
            case 1:
                // Any Throwable from the call is caught and dropped, so this kind never throws out
                // of run.
                try {
                    com.forter.mobile.fortersdk.c_2.r.a(intValue, target);
                    return;
                } catch (Throwable th) {
                    return;
                }
            case 2:
                com.google.android.material.datepicker.l_2 view = (com.google.android.material.datepicker.l_2) target;
                RecyclerView view2 = view.f1;
                int position = intValue;
                // Nothing happens while the flag read here is set; otherwise scrolling needs a
                // layout controller, and without one an error is logged instead.
                if (!view2.y) {
                    LayoutController view3 = view2.p;
                    if (view3 == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    } else {
                        view3.smoothScrollToPosition(view2, position);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ((IntDispatcher) target).dispatch(intValue);
                return;
            case 4:
                ArrayList arrayList = (ArrayList) target;
                int size = arrayList.size();
                int state = intValue;
                // State 1 calls onInitialized on each listener in list order; every other value,
                // including 0, calls onFailed on each.
                if (state != 1) {
                    while (i < size) {
                        ((InitListener) arrayList.get(i)).onFailed();
                        i++;
                    }
                    return;
                }
                while (i < size) {
                    ((InitListener) arrayList.get(i)).onInitialized();
                    i++;
                }
                return;
            case 5:
                PendingRequest request = (PendingRequest) target;
                int statusID = intValue;
                StatusReceiver requestReceiver = (StatusReceiver) request.receiver;
                // A request with no receiver drops the status.
                if (requestReceiver != null) {
                    requestReceiver.onStatus(statusID);
                    return;
                }
                return;
            case 6:
                ((IntListener) target).onValue(intValue);
                return;
            default:
                ((SystemForegroundService) target).h.cancel(intValue);
                return;
        }
    }
}
