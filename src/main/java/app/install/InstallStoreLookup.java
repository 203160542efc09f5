/*
 * Maps an installer package name to the StoreLinkRequest constant whose packageName matches. It
 * scans values in declaration order and returns the first match, or null when none matches.
 */
package app.install;

public final class InstallStoreLookup {
    public static StoreLinkRequest find(String str) {
        StoreLinkRequest storeLinkRequest;
        StoreLinkRequest[] values = StoreLinkRequest.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                storeLinkRequest = null;
                break;
            }
            storeLinkRequest = values[i];
            if (storeLinkRequest.packageName.equals(str)) {
                break;
            }
            i++;
        }
        return storeLinkRequest;
    }
}
