/*
 * RxJava Consumer that hands an HD image result to a GetAnalyzedHDImageCallback through SkinCare:
 * type 0 casts the value to Bitmap and reports success, any other type casts it to Throwable and
 * reports failure.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class AnalyzedHDImageConsumer implements Consumer {

  public final SkinCare.GetAnalyzedHDImageCallback callback;
  public final int type;

  public AnalyzedHDImageConsumer(SkinCare.GetAnalyzedHDImageCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void accept(Object hdimg) {
    switch (type) {
      case 0: SkinCare.callNotifyHDImageSuccess(callback, (Bitmap) hdimg); return;
      default: SkinCare.callNotifyHDImageFailure(callback, (Throwable) hdimg); return;
    }
  }
}
