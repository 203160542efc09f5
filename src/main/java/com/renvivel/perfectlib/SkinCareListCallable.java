/*
 * Callable that runs one SkinCare step on the stored list and returns its result: type 0
 * callPrepareFeatureReports, 1 callBuildFeatureMasks, 2 callRenderAnalyzedImages, any other value
 * callBuildHDMasks. The list is held by reference, so changes made to it before call() runs are
 * seen.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkinCareListCallable implements Callable {

  public final SkinCare skinCare;
  public final int type;
  public final List list;

  public SkinCareListCallable(SkinCare skinCare, List list, int type) {
    this.type = type;
    this.skinCare = skinCare;
    this.list = list;
  }

  @Override
  public Object call() {
    switch (type) {
      case 0: return SkinCare.callPrepareFeatureReports(skinCare, list);
      case 1: return SkinCare.callBuildFeatureMasks(skinCare, list);
      case 2: return SkinCare.callRenderAnalyzedImages(skinCare, list);
      default: return SkinCare.callBuildHDMasks(skinCare, list);
    }
  }
}
