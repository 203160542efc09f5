// Stand-in for the com.zenvoto engage SDK's event callback (the SDK can't be had): receives an SDK event by name with its JSON payload.
package com.zenvoto.mobileengage.api.event;

import android.content.Context;
import org.json.JSONObject;

public interface EventHandler {
    void handleEvent(Context context, String eventName, JSONObject payload);
}
