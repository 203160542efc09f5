/*
 * Consumer that delivers a skin type image result to a GetSkinTypeAnalyzedImageCallback: with type
 * 0 the value must be a Bitmap and goes to the success notice, with any other type it must be a
 * Throwable and goes to the failure notice.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class SkinAnalyzedImageConsumer implements Consumer {

  public final SkinCare.GetSkinTypeAnalyzedImageCallback callback;
  public final int type;

  public SkinAnalyzedImageConsumer(SkinCare.GetSkinTypeAnalyzedImageCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public void accept(Object param) {
    switch (type) {
      case 0:  SkinCare.callNotifySkinTypeImageSuccess(callback, (Bitmap) param); return;
      default: SkinCare.callNotifySkinTypeImageFailure(callback, (Throwable) param); return;
    }
  }
}
