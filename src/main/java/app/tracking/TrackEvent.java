package app.tracking;

import app.datalayer.PageView;

import java.util.Map;

/**
 * Page view that exposes its analytics properties as a map.
 */
public interface TrackEvent extends PageView {
    Map<String, Object> getProperties();
}
