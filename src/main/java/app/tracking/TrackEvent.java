package app.tracking;

import app.datalayer.Trackable;

import java.util.Map;

/**
 * Trackable event that exposes its analytics properties as a map.
 */
public interface TrackEvent extends Trackable {
    Map getProperties();
}
