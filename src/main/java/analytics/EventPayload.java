/*
 * Holds an analytics event's name and parameter map, both assigned once in the constructor and
 * final afterwards.
 */
package analytics;

import java.util.Map;

public abstract class EventPayload {
    public static final SkinCareTaskAction Companion = new SkinCareTaskAction();
    public final String name;
    public final Map params;

    public EventPayload(String str, Map map) {
        this.name = str;
        this.params = map;
    }
}
