/*
 * Single entry point that builds a fresh SkincareFeaturesRequestBuilder per call and returns its
 * Single of the skincare-features response.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.RequestTask;
import io.reactivex.Single;

public final class SkincareFeaturesLoader {

  public static Single<RequestTask.Response<SkincareFeaturesResponse>> load() {
    return new SkincareFeaturesRequestBuilder().build();
  }

}
