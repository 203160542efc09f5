/*
 * Two logger choices: one backed by Android logging, one that discards everything.
 */
package com.renvivel.uma;

public interface Logger2 {
  Logger2 ANDROID_LOGGER = new AndroidLogger();
  Logger2 NO_OP_LOGGER = new NoOpLogger();

  int println(int priority, String tag, String msg);

  int wtf(String tag, String msg, Throwable t);
}
