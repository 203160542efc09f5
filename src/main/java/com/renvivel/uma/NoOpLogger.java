/*
 * Discards all output; unlike the Android logger, wtf returns 0 instead of throwing.
 */
package com.renvivel.uma;

final class NoOpLogger implements Logger2 {
  @Override
  public final int println(int priority, String tag, String msg) {
    return 0;
  }

  @Override
  public final int wtf(String tag, String msg, Throwable t) {
    return 0;
  }
}
