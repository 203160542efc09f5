/*
 * Adapts a ReleaseCallback to the release future: onSuccess and onFailure do nothing, and only
 * onFinish acts, calling onReleased without passing on any result or error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.DefaultFutureCallback;

class PerfectLib$4 extends DefaultFutureCallback<Object>
{
    private PerfectLib.ReleaseCallback callback;

    public PerfectLib$4(final PerfectLib.ReleaseCallback cb)
    {
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object result)
    {

    }

    @Override
    public void onFailure(final Throwable tr)
    {

    }

    @Override
    public void onFinish()
    {
        this.callback.onReleased();
    }
}
