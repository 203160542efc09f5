/*
 * ProgressListener that, on each onProgress call, gives the callback a CallbackDispatchConsumer
 * built from an empty list; onFinished does nothing.
 */
package app.windowlayout;

import android.content.Context;

import app.listener.ProgressListener;

import c0.InitializeCallable;

import f9.SkinCareTaskAction;

import kotlin.collections.EmptyList;

import ia.CallbackDispatchConsumer;

public final class WindowLayoutInitializer implements ProgressListener {
    @Override
    public final void onProgress(Context context, SkinCareTaskAction skinCareTaskAction, InitializeCallable initializeCallable) {
        initializeCallable.accept(new CallbackDispatchConsumer(EmptyList.INSTANCE));
    }

    @Override
    public final void onFinished(InitializeCallable initializeCallable) {
    }
}
