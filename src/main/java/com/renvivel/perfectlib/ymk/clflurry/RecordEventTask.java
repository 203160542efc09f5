/*
 * Runnable that records one event. It blocks until the config provider's init future completes and
 * then checks whether recording is disabled. If not, it adds the SDK version to the parameters and
 * records the event through UmaCore, flushing at once when a test or debug flag asks for it.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.uma.UmaCore;

import java.util.Map;
import java.util.concurrent.Future;

final class RecordEventTask implements Runnable {
  private Map params;
  private BaseEvent event;

  public RecordEventTask(Map params, BaseEvent event) {
    this.params = params;
    this.event = event;
  }

  @Override
  public final void run() {
    final Future<?> future = ClFlurryConfigProvider.getInitFuture();
    // Waits through interrupts until init completes, so the disabled check below sees the
    // initialized state.
    MoreFutures.getUninterruptibly(future);

    if (!ClFlurryConfigProvider.isDisabled()) {
      // Writes into the caller's map, which must therefore be mutable.
      params.put("sdk_version", "5.26.2.109301853");
      Log.d("CLFlurryAgentHelper", "recordEvent (UMA) name=" + event.getNameWithPrefix() + ", " + "Parameters is " + params + ", Count: " + event.getCount());
      UmaCore.recordEvent(event.getNameWithPrefix(), params, event.getCount());
      // Either the test config file flag or the debug config field forces an immediate flush.
      if (TestConfigHelper.getInstance().isAlwaysFlushCountly() || (DebugConfig.instance.flushCountly)) {
        UmaCore.flush();
      }
    }
  }
}
