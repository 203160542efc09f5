// Stand-in for the hook the com.zenvoto SDK's HTTPS opener calls on each new connection (its code can't be had): leaves the connection as opened.
package pw;

import java.net.URLConnection;

public final class a_2 {
    public static void b(URLConnection connection) {
    }
}
