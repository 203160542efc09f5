/*
 * Callable whose call() returns the result of one computation chosen by type: 0 runs
 * SkinCare.callRunSkinCareHd on an ArrayList, 1 runs callRenderFeatureImage on a String, and any
 * other type runs SkinEmulation.getEmulationResultFor on a Map.
 */
package com.renvivel.perfectlib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class SkinCareArgCallable implements Callable {

  public final CameraOperator cameraOperator;
  public final int type;
  public final Object argument;

  /**
   * The argument is typed Serializable here but cast in call(), so it must also be the class its
   * type expects.
   */
  public SkinCareArgCallable(CameraOperator cameraOperator, Serializable argument, int type) {
    this.type = type;
    this.cameraOperator = cameraOperator;
    this.argument = argument;
  }

  @Override
  public Object call() {
    switch (type) {
      case 0: return SkinCare.callRunSkinCareHd( (SkinCare) cameraOperator, (ArrayList) argument);
      case 1: return SkinCare.callRenderFeatureImage( (SkinCare) cameraOperator, (String) argument);
      default: return SkinEmulation.getEmulationResultFor( (SkinEmulation) cameraOperator, (Map) argument);
    }
  }
}
