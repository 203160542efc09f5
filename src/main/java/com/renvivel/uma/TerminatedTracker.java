/*
 * Stands in after termination: debug builds throw on any call, others silently drop it.
 */
package com.renvivel.uma;

final class TerminatedTracker extends DelegatingTracker {
  @Override
  public final UmaTracker delegate() {
    if (UmaCore.DEBUG) {
      throw new IllegalStateException("Already terminated! onTerminate() was called.");
    } else {
      return UmaTracker.NO_OP;
    }
  }
}
