// Stand-in for a com.evtetra agent network-request capture (its backend can't be had): reports the finished request to the agent's local sink.
package nw;

import agent.Agent;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private final String url;
    private final String name;
    private final long startedAt;

    public b_2(String url, String name, long startedAt) {
        this.url = url;
        this.name = name;
        this.startedAt = startedAt;
    }

    /** Finishes the capture with its result and reports it; nothing is reported when the agent has not started. */
    public void c(c_2 result) {
        Agent.ApiContext context = Agent.apiContext;
        if (context == null) {
            return;
        }
        try {
            context.report(new JSONObject().put("url", url).put("name", name).put("method", result.method)
                    .put("statusCode", result.statusCode).put("error", result.detail)
                    .put("durationMs", System.currentTimeMillis() - startedAt));
        } catch (JSONException ignored) {
        }
    }

    /** Cancels the capture; a cancelled request is not reported. */
    public void a() {
    }
}
