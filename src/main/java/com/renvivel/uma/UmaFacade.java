/*
 * Adapts UmaTracker onto the client from UmaCore.countlyProvider: the constructor initializes that
 * client with the application context and extra-data source, and each method forwards its
 * arguments unchanged. The client is looked up again on every call rather than stored.
 */
package com.renvivel.uma;

import android.content.Context;

import com.renvivel.uma.internal.ExtraDataSource;

import java.util.Map;

final class UmaFacade implements UmaTracker {
  public UmaFacade(Context context, ExtraDataSource ds) {
    // getApplicationContext() passes a context tied to the application's lifetime rather than to
    // the caller's component.
    UmaCore.countlyProvider.countly().init(context.getApplicationContext(), ds);
  }

  @Override
  public final void logView(String pageName) {
    UmaCore.countlyProvider.countly().logView(pageName);
  }

  @Override
  public final void startSession() {
    UmaCore.countlyProvider.countly().startSession();
  }

  @Override
  public final void endSession() {
    UmaCore.countlyProvider.countly().endSession();
  }

  @Override
  public final void terminate() {
    UmaCore.countlyProvider.countly().terminate();
  }

  @Override
  public final void setProperty(String key, String value) {
    UmaCore.countlyProvider.countly().setProperty(key, value);
  }

  @Override
  public final void recordEvent(String key, Map<String, String> segmentation, int count, double sum) {
    UmaCore.countlyProvider.countly().recordEvent(key, segmentation, count, sum);
  }
}
