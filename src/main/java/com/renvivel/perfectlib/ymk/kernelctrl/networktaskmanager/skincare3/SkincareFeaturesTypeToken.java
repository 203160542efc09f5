/*
 * Carries the SkincareFeaturesResponse type to the Gson converter in
 * SkincareFeaturesRequestBuilder.build, which passes itself as builder.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.google.gson.reflect.TypeToken;

class SkincareFeaturesTypeToken extends TypeToken<SkincareFeaturesResponse> {
  private SkincareFeaturesRequestBuilder builder;

  public SkincareFeaturesTypeToken(SkincareFeaturesRequestBuilder builder) {
    this.builder = builder;
  }
}
