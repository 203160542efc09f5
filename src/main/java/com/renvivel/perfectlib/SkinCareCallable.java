/*
 * Callable that returns one SkinCare computation chosen by type and run on the stored SkinCare: 0
 * callDetectFitzpatrickScale, 1 callRenderSkinTypeImage, 2 callCollectSkinType, and any other
 * value callBuildOverallReport.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class SkinCareCallable implements Callable {

  public final SkinCare skinCare;
  public final int type;

  public SkinCareCallable(SkinCare skinCare, int type) {
    this.type = type;
    this.skinCare = skinCare;
  }

  @Override
  public Object call() {
    switch (type) {
      case 0:  return SkinCare.callDetectFitzpatrickScale(skinCare);
      case 1:  return SkinCare.callRenderSkinTypeImage(skinCare);
      case 2:  return SkinCare.callCollectSkinType(skinCare);
      default: return SkinCare.callBuildOverallReport(skinCare);
    }
  }
}
