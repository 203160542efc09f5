// Stand-in for Crashlytics' SettingsRequest (package-private): the app the settings are for and this install's instance id.
package xt;

public final class c_2 {
    public final String a;
    public final String f;

    public c_2(String googleAppId, String instanceId) {
        this.a = googleAppId;
        this.f = instanceId;
    }
}
