/*
 * Consumer forwarding reports to a GetReportsCallback through SkinCare: type 0 expects a List and
 * reports success, any other type expects a Throwable and reports failure, and a value of the
 * wrong class throws ClassCastException.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class GetReportsConsumer implements Consumer {

  public final int type;
  public final SkinCare.GetReportsCallback callback;

  public GetReportsConsumer(SkinCare.GetReportsCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void accept(Object report) throws Exception {
    switch (type) {
      case 0: SkinCare.callNotifyReportsSuccess(callback, (List) report); return;
      default: SkinCare.callNotifyReportsFailure(callback, (Throwable) report); return;
    }
  }
}
