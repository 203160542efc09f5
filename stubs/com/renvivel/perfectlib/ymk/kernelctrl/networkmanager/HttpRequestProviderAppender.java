// Missing com.renvivel SDK class: wraps a request provider and adds the SDK's platform, product,
// version and version-type parameters that the request does not carry yet.
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import com.renvivel.common.network.HttpRequestProvider;
import com.renvivel.common.utility.HttpRequest;

import java.util.Objects;

public final class HttpRequestProviderAppender implements HttpRequestProvider {
    private final HttpRequestProvider provider;

    public HttpRequestProviderAppender(HttpRequestProvider provider) {
        this.provider = Objects.requireNonNull(provider, "provider can't be null");
    }

    @Override
    public HttpRequest get() {
        final HttpRequest request = provider.get();
        NetworkManager.appendPlatformProductVersionTypeAndOSVersionIfNotAdded(request);
        return request;
    }
}
