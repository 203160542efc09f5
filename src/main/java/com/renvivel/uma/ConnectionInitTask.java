/*
 * Wraps a tracker and sets it up once on a single background thread that the constructor starts.
 * Setup hands the server URL and app key to the target through setProperty, tries a reflective
 * Defaults install, then registers the target with UmaCore unless the state is TERMINATED. Every
 * call made through delegate() first waits up to three seconds for that setup to finish.
 */
package com.renvivel.uma;

import android.content.Context;

import defaults.Defaults;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

final class ConnectionInitTask extends DelegatingTracker.TrackerWrapper implements Runnable {
  private Executor executor = Executors.newSingleThreadExecutor();
  private RunnableFuture<?> initFuture = new FutureTask<>(this, null);
  private Context appContext;
  private String appKey;
  private String serverUrl;

  public ConnectionInitTask(UmaTracker target, Context context, String key, String url) {
    super(target);
    this.appContext = context;
    this.appKey = key;
    this.serverUrl = url;
    executor.execute(initFuture);
    ((ExecutorService) executor).shutdown();
  }

  @Override
  public final UmaTracker delegate() {
    try {
      initFuture.get(3, TimeUnit.SECONDS);
    } catch (Throwable t) {
      UmaCore.UmaLog.log("UMA", "AsyncInitTask", t);
    }
    // A timeout or setup error is only logged; the target is still returned unless the state is
    // TERMINATED.
    return UmaCore.getState() != UmaTracker.TERMINATED ? target : UmaTracker.NO_OP;
  }

  @Override
  public final void run() {
    try {
      final UmaCore.ServerConfig server = new UmaCore.ServerConfig(appKey, serverUrl);
      UmaCore.UmaLog.log("UMA", "initConnectionQueue " + "appKey:" + server.appKey + ", serverURL:" + server.serverUrl);
      target.setProperty(server.serverUrl, server.appKey);
      int zero = Defaults.zero;
      Defaults.class.getMethod("installIfNeeded", Context.class).invoke(null, UmaCore.getAppContext());
    } catch (Throwable t) {
      // no-op
    }

    synchronized (UmaCore.getLock()) {
      if (UmaCore.getState() != UmaTracker.TERMINATED) {
        UmaCore.setTracker(target);
      }
    }
  }
}
