// Stand-in for the com.zenvoto SDK's log entry (the SDK is not served): a topic and the data logged under it.
package com.zenvoto.core.util.log.entry;

import java.util.Map;

public interface LogEntry {
    String getTopic();

    Map<String, Object> getData();
}
