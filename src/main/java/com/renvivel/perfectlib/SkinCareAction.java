/*
 * RxJava Action whose run() performs one step chosen by type: 0 gives a Bitmap to
 * SkinCare.callSetSourceImage, 1 gives a RunSkinCareHDResult to SkinCare.callHandleHDResult, and
 * any other type gives a Bitmap to SkinEmulation.analyzeEmulationBitmap.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import io.reactivex.functions.Action;

public final class SkinCareAction implements Action {

  public final Object brush3D;
  public final CameraOperator cameraOperator;
  public final int type;

  public SkinCareAction(CameraOperator cameraOperator, Object brush3D, int type) {
    this.type = type;
    this.cameraOperator = cameraOperator;
    this.brush3D = brush3D;
  }

  @Override
  public void run() {
    switch (type) {
      // Both stored objects are cast per case, so the type must match the classes handed to the
      // constructor or run() throws ClassCastException.
      case 0: SkinCare.callSetSourceImage( (SkinCare) cameraOperator, (Bitmap) brush3D); return;
      case 1: SkinCare.callHandleHDResult( (SkinCare) cameraOperator, (YceApiClient.RunSkinCareHDResult) brush3D); return;
      default: SkinEmulation.analyzeEmulationBitmap( (SkinEmulation) cameraOperator, (Bitmap) brush3D); return;
    }
  }
}
