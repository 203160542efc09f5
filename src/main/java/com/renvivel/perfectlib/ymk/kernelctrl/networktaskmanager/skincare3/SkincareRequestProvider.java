/*
 * HttpRequestProvider that delegates to SkincareFeaturesRequestBuilder.createRequest, so each get
 * call returns a newly built features request.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;

public final class SkincareRequestProvider implements HttpRequestProvider {
  @Override
  public final HttpRequest get() {
    return SkincareFeaturesRequestBuilder.createRequest();
  }
}
