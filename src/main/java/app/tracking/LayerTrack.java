/*
 * Records a page view for the scanner start page, tagged with a layer name and an error message.
 * The constructor builds a five-entry property map with fixed sitegroup, content id and page id
 * values plus the two arguments. getProperties exposes that map as the TrackEvent contract
 * requires.
 */
package app.tracking;

import app.coroutine.ExceptionFactory;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import hashing.ComposeNodes;

import java.util.Map;

public final class LayerTrack implements TrackEvent {

    public final String layerName;
    public final String errorMessage;
    /**
     * Stored as Object and cast in getProperties; built once, so later reads never rebuild it.
     */
    public final Object properties;

    public LayerTrack(String layerName, String errorMessage) {
        this.layerName = layerName;
        this.errorMessage = errorMessage;
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("sitegroup", "ScannerPage");
        pairs[1] = new Pair("content_id", "Homepage.Scanner.Start");
        pairs[2] = new Pair("page_id", "Homepage.Scanner.Start");
        pairs[3] = new Pair("layer_name", layerName);
        pairs[4] = new Pair("error_message", errorMessage);
        properties = MapsKt.mapOf(pairs);
    }


    @Override
    public Map getProperties() {
        return (Map) properties;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LayerTrack) {
            LayerTrack that = (LayerTrack) other;
            // Compares only the two caller values; the other three entries in the map are
            // constants.
            return this.layerName.equals(that.layerName) && this.errorMessage.equals(that.errorMessage);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash is layerName folded onto a fixed seed, plus errorMessage's hash, mirroring the two
        // fields used by equals.
        int hash = ComposeNodes.combineHash(-2041151552, 31, this.layerName);
        return this.errorMessage.hashCode() + hash;
    }

    @Override
    public String toString() {
        return ExceptionFactory.finish(new StringBuilder("LayerTrack(relativePageId=Start, relativeContentId=Start, name=")
                .append(this.layerName).append(", message="), this.errorMessage, ')');
    }
}
