// Stand-in for the com.evtetra agent's network-request capture entry (its backend can't be had): starts a capture for a URL.
package fw;

import nw.b_2;

public final class d_2 {
    /** Starts capturing one request to the url under the given name; the agent reports it when it is finished. */
    public static b_2 c(String url, String name) {
        return new b_2(url, name, System.currentTimeMillis());
    }
}
