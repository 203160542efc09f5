/*
 * Consumer that reports an error to a SetImageCallback: type 0 through
 * SkinCare.callNotifySetImageFailure, any other type through SkinEmulation.reportSetImageFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class SkinCareErrorConsumer implements Consumer {
  public final int type;
  public final SkinCare.SetImageCallback callback;

  public SkinCareErrorConsumer(SkinCare.SetImageCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void accept(Object error) {
    // The cast comes before the switch, so a value that is not a Throwable fails for every type.
    Throwable throwable = (Throwable) error;
    switch (type) {
      case 0: SkinCare.callNotifySetImageFailure(callback, throwable); return;
      default: SkinEmulation.reportSetImageFailure(callback, throwable); return;
    }
  }
}
