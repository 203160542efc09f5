// Stand-in for the com.zenvoto SDK's push-token source (not served): the app hands the SDK one of these.
package com.zenvoto.mobileengage.push;

public interface PushTokenProvider {
    String providePushToken();
}
