package analytics;

import java.util.Map;

/**
 * A datalayer message for the web app: kind 1 reports a view, 0 a link (an interaction).
 */
public final class DataLayerEvent extends EventPayload {
    public DataLayerEvent(int kind, Map params) {
        super(kind == 1 ? "view" : "link", params);
    }
}
