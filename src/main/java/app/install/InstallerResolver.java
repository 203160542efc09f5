/*
 * Finds which store installed a given package and caches that answer. resolve tries the API 30
 * install-source record first, then the older installer-package query, and falls back to
 * FallbackStore. Exceptions from PackageManager, such as an unknown package, are rethrown
 * unchecked.
 */
package app.install;

import android.content.pm.PackageManager;

import app.config.SdkVersion;

public class InstallerResolver {
    public final PackageManager packageManager;
    public final String packageName;
    /**
     * Null until the first successful resolve; once set, resolve returns it without querying
     * PackageManager again.
     */
    public StoreLinkRequest cachedStore;

    public InstallerResolver(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    public final StoreLinkRequest resolve() {
        try {
            StoreLinkRequest storeLinkRequest = this.cachedStore;
            if (storeLinkRequest == null) {
                // getInstallSourceInfo exists only from API 30, so older devices skip straight to
                // getInstallerPackageName.
                boolean atLeast30 = SdkVersion.isAtLeastSdk(30);
                String str = this.packageName;
                PackageManager packageManager = this.packageManager;
                String installingPackageName;
                if (atLeast30 && (installingPackageName = packageManager.getInstallSourceInfo(str).getInstallingPackageName()) != null) {
                    storeLinkRequest = InstallStoreLookup.find(installingPackageName);
                } else {
                    storeLinkRequest = null;
                }
                // Reached when the newer API is unavailable, reports no installer, or names a
                // package that isn't a known store.
                if (storeLinkRequest == null) {
                    String installerPackageName = packageManager.getInstallerPackageName(str);
                    if (installerPackageName != null) {
                        storeLinkRequest = InstallStoreLookup.find(installerPackageName);
                    } else {
                        storeLinkRequest = null;
                    }
                    if (storeLinkRequest == null) {
                        // Guarantees resolve never returns null: any unmatched or missing
                        // installer, for example sideloading, ends up here.
                        storeLinkRequest = StoreLinkRequest.FallbackStore;
                    }
                }
            }
            this.cachedStore = storeLinkRequest;
            return storeLinkRequest;
        } catch (Throwable throwable) {
            // Any failure leaves cachedStore unchanged, so the next call queries PackageManager
            // again.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
