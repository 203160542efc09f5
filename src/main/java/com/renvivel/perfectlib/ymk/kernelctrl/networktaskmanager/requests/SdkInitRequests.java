/*
 * Builds the request that fetches SDK init data and turns its response text into an InitResponse.
 * newInitRequest wraps a lambda, so buildInitHttpRequest runs only when the provider is asked for
 * a request, and it reads the API key and default locale at that moment. toInitResponse is the
 * parsing side.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.requests;

import urlutil.UrlUtils;

import android.os.LocaleList;
import android.text.TextUtils;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;

import java.util.Objects;

import converter.SkinCareTaskAction;

public final class SdkInitRequests {

  /**
   * Builds the SDK init request.
   *
   * @param domain base url of the service
   */
  public static RequestTask.Builder<InitResponse> newInitRequest(
      String domain,
      boolean isDevMode) {
    // Fails fast here, when the request is built, rather than later inside the deferred lambda.
    Objects.requireNonNull(domain, "domain must not be null");
    return new RequestTask.Builder<>(
        new HttpRequestProviderAppender(() -> buildInitHttpRequest(domain, isDevMode)),
        new SkinCareTaskAction());
  }

  private static HttpRequest buildInitHttpRequest(String domain, boolean isDevelopMode) {
    HttpRequest req =
        new HttpRequest(UrlUtils.appendPath(domain, "/service/sdk/v2/init"));
    NetworkManager.appendPlatformProductVersionTypeAndOSVersion(req);
    req.addPara("apikey", SdkConfigLoader.config.apiKey);
    if (isDevelopMode) {
      req.addPara("mode", "develop");
    }
    // Takes the country of the first locale in the default list; a locale without a region gives
    // an empty country string.
    req.addPara("country", LocaleList.getDefault().get(0).getCountry());
    return req;
  }

  public static InitResponse toInitResponse(String str) {
    return parseInitResponse(str);
  }

  private static InitResponse parseInitResponse(String str) {
    // Null or empty text yields null instead of an error, so callers must check for null.
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    try {
      return new InitResponse(str);
    } catch (Throwable e) {
      throw Unchecked.of(e);
    }
  }
}
