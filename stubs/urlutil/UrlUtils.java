// Missing com.renvivel SDK helper (an outlined name): joins a base URL and a path with one slash.
package urlutil;

public final class UrlUtils {
    private UrlUtils() {
    }

    public static String appendPath(String base, String path) {
        final boolean baseSlash = base.endsWith("/");
        final boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }
}
