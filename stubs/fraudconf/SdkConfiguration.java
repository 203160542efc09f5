// Stand-in for the Forter SDK's configuration: the site it reports for and this device's mobile id.
package fraudconf;

public final class SdkConfiguration {
    public final String siteId;
    public final String mobileUid;
    public String accountId;
    public String userAgent;

    public SdkConfiguration(String siteId, String mobileUid) {
        this.siteId = siteId;
        this.mobileUid = mobileUid;
    }
}
