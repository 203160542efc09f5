// Stand-in for Crashlytics' CachedSettingsIo: the file the settings are cached in.
package pt;

import java.io.File;

public final class k {
    public final File a;

    public k(File file) {
        this.a = file;
    }
}
