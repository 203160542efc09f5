/*
 * Assembles the skincare-features network call: an app-setting request for type
 * SkincareDetectionFeatures, supplied through SkincareRequestProvider, parsed by a Gson converter
 * into SkincareFeaturesResponse, then handed to the inherited
 * buildNetworkSingleWithResponseWrapper. The HttpRequest is created inside the provider's get, so
 * header and country values are read when the task asks for the request, not when build runs.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

final class SkincareFeaturesRequestBuilder extends Factory.Builder<RequestTask.Response<SkincareFeaturesResponse>> {
  public SkincareFeaturesRequestBuilder() {
  }

  private static HttpRequest createAppSettingRequest() {
    HttpRequest httpRequest = new HttpRequest(NetworkManager.Uris.getAppSetting());
    NetworkManager.appendHeaderInfos(httpRequest);
    SettingHelper.setupCountry(httpRequest, "country");
    // contentver and type select which app-setting content the server returns, and type pins it to
    // the skincare detection features.
    httpRequest.addPara("contentver", "1.0");
    httpRequest.addPara("type", "SkincareDetectionFeatures");
    return httpRequest;
  }

  public static HttpRequest createRequest() {
    return createAppSettingRequest();
  }

  @Override
  public final Single<RequestTask.Response<SkincareFeaturesResponse>> build() {
    HttpRequestProvider requestProvider = new SkincareRequestProvider();
    final ResponseConverter<SkincareFeaturesResponse> gsonConverter =
        new ResponseConverter.GsonConverter<>(GsonBaseResponse.GSON, new SkincareFeaturesTypeToken(this));

    final RequestTask.Builder<SkincareFeaturesResponse> builder =
        new RequestTask.Builder<>(new HttpRequestProviderAppender(requestProvider), gsonConverter);

    return buildNetworkSingleWithResponseWrapper(builder);
  }
}
