/*
 * Routes log calls to android.util.Log; wtf logs and then throws instead of returning.
 */
package com.renvivel.uma;

import android.util.Log;


final class AndroidLogger implements Logger2 {
  @Override
  public final int println(int priority, String tag, String msg) {
    return Log.println(priority, tag, msg);
  }

  @Override
  public final int wtf(String tag, String msg, Throwable t) {
    Log.wtf(tag, msg, t);
    // Throws the given throwable unchecked, or an AssertionError naming tag and message when t is
    // null.
    throw sneakyThrow(t != null ? t : new AssertionError("WTF tag:" + tag + " msg:" + msg));
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
