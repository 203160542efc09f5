/*
 * Forwards the outcome of the init future to the caller's InitialCallback and passes the wrapper's
 * errors map in both cases: a functionality set goes to onInitialized and a failure goes to
 * onFailure. init attaches one per call, so repeated init calls are each notified from the same
 * future.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.util.Set;

class PerfectLib$2 extends DefaultFutureCallback<Set<Functionality>>
{
    private PerfectLib.InitialCallbackWrapper wrapper;

    public PerfectLib$2(PerfectLib.InitialCallbackWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(Set<Functionality> result)
    {
        Log.d("InitialCallbackWrapper", "[onInitialized] preloadError=" + wrapper.errors);
        wrapper.callback.onInitialized(result, wrapper.errors);
    }

    @Override
    public void onFailure(Throwable tr)
    {
        Log.e("InitialCallbackWrapper", "[onFailure] preloadError=" + wrapper.errors);
        wrapper.callback.onFailure(tr, wrapper.errors);
    }
}
