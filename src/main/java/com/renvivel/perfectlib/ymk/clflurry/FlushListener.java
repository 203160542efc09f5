/*
 * Flush callback that ignores per-item notices and only logs a debug line when a whole flush
 * finishes.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import com.renvivel.common.utility.Log;
import com.renvivel.uma.countly.EventFlusher;

class FlushListener implements EventFlusher.FlushCallback {

  public FlushListener() {
  }

  @Override
  public final void onFlushItem(String eventName, int index) {

  }

  @Override
  public final void onFlushDone() {
    Log.d("CLFlurryAgentHelper", "onFlushDone");
  }
}
