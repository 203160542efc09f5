/*
 * Callback that init attaches to the pending release future, so a new init chain starts only after
 * any earlier release has settled. When the release succeeds it runs PerfectLib.runInitChain with
 * the future, configuration and wrapper it was built with. When the release fails it logs the
 * error and fails that init future with the same error.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Set;

class PerfectLib$1 extends DefaultFutureCallback<Object>
{
    private Configuration configuration;
    private SettableFuture<Set<Functionality>> future;
    private PerfectLib.InitialCallbackWrapper wrapper;

    public PerfectLib$1(final SettableFuture<Set<Functionality>> future, final Configuration configuration, final PerfectLib.InitialCallbackWrapper wrapper)
    {
        this.future = future;
        this.configuration = configuration;
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(final Object result)
    {
        PerfectLib.runInitChain(this.future, this.configuration, this.wrapper);
    }

    @Override
    public void onFailure(Throwable tr)
    {
        Log.e("PerfectLib", "Init task waits for release task but release task failed. This should not happen!!", tr);
        this.future.setException(tr);
    }
}
