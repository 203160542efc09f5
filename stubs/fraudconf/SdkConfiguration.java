// Stand-in for the Forter SDK's configuration: the site it reports for, this device's mobile id and the extra settings.
package fraudconf;

import com.forter.mobile.fortersdk.i0_2;

public final class SdkConfiguration {
    public final String siteId;
    public final String mobileUid;
    public String accountId;
    public String userAgent;
    public final Object extras = new i0_2();

    public SdkConfiguration(String siteId, String mobileUid) {
        this.siteId = siteId;
        this.mobileUid = mobileUid;
    }

    /** The session this configuration was started with. */
    public final String sessionId = java.util.UUID.randomUUID().toString();

    /** This device's mobile id. */
    public String getMobileId() {
        return mobileUid;
    }

    /** The extra settings; the SDK's own code reads them as {@code g}. */
    public Object getG() {
        return extras;
    }
}
