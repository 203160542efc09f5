/*
 * RxJava Consumer that passes a masks result to a GetAnalyzedImageMasksCallback through SkinCare:
 * type 0 casts the value to Map for the success notice, any other type casts it to Throwable for
 * the failure notice.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class AnalyzedMasksConsumer implements Consumer {

  public final int type;
  public final SkinCare.GetAnalyzedImageMasksCallback callback;

  public AnalyzedMasksConsumer(SkinCare.GetAnalyzedImageMasksCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void accept(Object masks) {
    switch (type) {
      case 0: SkinCare.callNotifyMasksSuccess(callback, (Map) masks); return;
      default: SkinCare.callNotifyMasksFailure(callback, (Throwable) masks); return;
    }
  }
}
