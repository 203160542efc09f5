/*
 * Callback that release attaches to the pending init future, so release waits for init to settle.
 * After a successful init it runs PerfectLib.runReleaseChain. After a failed init it logs and
 * completes the release future at once, without running the chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.SettableFuture;

class PerfectLib$3 extends DefaultFutureCallback<Object>
{
    private SettableFuture<Object> future;

    public PerfectLib$3(SettableFuture<Object> future)
    {
        this.future = future;
    }

    @Override
    public void onSuccess(final Object result)
    {
        PerfectLib.runReleaseChain(this.future);
    }

    @Override
    public void onFailure(final Throwable tr)
    {
        Log.i("PerfectLib", "Release task waits for init task but init task failed. So, it already released SDK", tr);
        this.future.set("PerfectLib");
    }
}
