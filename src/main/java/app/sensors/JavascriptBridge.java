/*
 * Methods exposed to WebView JavaScript through @JavascriptInterface. One returns a mobile id or
 * an error string, and the other forwards a page token as a WEBVIEW_TOKEN event. Each method is
 * skipped when h0_2.F returns true for its name.
 */
package app.sensors;

import android.webkit.JavascriptInterface;

import fraudconf.SdkConfiguration;

import com.forter.mobile.fortersdk.h0_2;
import com.forter.mobile.fortersdk.s0_2;
import com.forter.mobile.fortersdk.w_2;

import events.EventType;

public final class JavascriptBridge {

    @JavascriptInterface
    public String getMobileId() {
        // The whole body is wrapped so that JavaScript always receives a string, with any
        // throwable turned into "ERROR".
        try {
            if(h0_2.F("getMobileId")) {
                return "ERROR:RTDisabled";
            }

            SdkConfiguration holder = com.forter.mobile.fortersdk.c_2.r.h();
            if (holder != null) {
                // With a configuration present, its mobile id is returned.
                return holder.mobileUid;
            }
            else {
                String status;
                // Without a configuration, the reply names the state reported by w_2.d.i(); for
                // example, code 2 gives "ERROR:ACTIVE". Codes outside 1 to 5 throw a
                // NullPointerException, which the catch turns into "ERROR".
                switch(w_2.d.i()) {
                    case 1: {
                        status = "STARTING";
                        break;
                    }
                    case 2: {
                        status = "ACTIVE";
                        break;
                    }
                    case 3: {
                        status = "INVALID_CONF";
                        break;
                    }
                    case 4: {
                        status = "ERROR";
                        break;
                    }
                    case 5: {
                        status = "DESTROYED";
                        break;
                    }
                    default: {
                        throw null;
                    }
                }
                return "ERROR:" + status;
            }
        }
        catch(final Throwable signals) {
            return "ERROR";
        }

    }

    @JavascriptInterface
    public void handleToken(String token) {
        if (!h0_2.F("handleToken")) {
            com.forter.mobile.fortersdk.a_2.a.h(new s0_2(EventType.WEBVIEW_TOKEN, token));
        }

    }
}
