/*
 * RxJava Function that maps one stream value by type: 0 passes a RunSkinCareHDResult to
 * SkinCare.callBuildHDCompletable, 1 passes a SkinFeatureReport to callToSylaRexData, and any
 * other type passes a String to SkinCareLive.joinEngineForName.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import io.reactivex.functions.Function;

public final class SkinCareFunction implements Function {

  public final CameraOperator cameraOperator;
  public final int type;

  public SkinCareFunction(CameraOperator cameraOperator, int type) {
    this.type = type;
    this.cameraOperator = cameraOperator;
  }

  @Override
  public Object apply(Object param) {
     switch (type) {
       case 0: return SkinCare.callBuildHDCompletable((SkinCare) cameraOperator, (YceApiClient.RunSkinCareHDResult) param);
       case 1: return SkinCare.callToSylaRexData((SkinCare) cameraOperator, (SkinCare3.SkinFeatureReport) param);
       // Here the operator must be a SkinCareLive, while types 0 and 1 need a SkinCare.
       default: return SkinCareLive.joinEngineForName((SkinCareLive) cameraOperator, (String) param);
     }
  }
}
