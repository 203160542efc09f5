/*
 * Describes a tap on the scanner store screen as an analytics event. The constructor keeps the
 * four caller values and builds a six-entry property map from them plus a fixed content id and the
 * fixed "tap" type. TrackEventMapper with kind 0 forwards that map as an event payload.
 */
package app.tracking;

import app.coroutine.ExceptionFactory;

import app.datalayer.AnalyticsEvent;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import hashing.ComposeNodes;

public final class InteractionTrack implements AnalyticsEvent {
    public final String element;
    public final String obj;
    public final String position;
    public final String componentName;
    /**
     * Built once from the constructor arguments; typed as Object, so readers cast it to Map.
     */
    public final Object properties;

    public InteractionTrack(String element, String obj, String position, String componentName) {
        this.element = element;
        this.obj = obj;
        this.position = position;
        this.componentName = componentName;
        Pair[] pairs = new Pair[6];
        pairs[0] = new Pair("content_id", "Homepage.Scanner.Store");
        pairs[1] = new Pair("interaction_element", element);
        pairs[2] = new Pair("interaction_object", obj);
        pairs[3] = new Pair("interaction_position", position);
        pairs[4] = new Pair("interaction_type", "tap");
        pairs[5] = new Pair("interaction_component_name", componentName);
        // The keys are distinct, so all six entries survive in the resulting map.
        properties = MapsKt.mapOf(pairs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof InteractionTrack) {
            InteractionTrack that = (InteractionTrack) other;
            // properties is left out because it is derived wholly from these four fields and two
            // constants.
            return this.element.equals(that.element) && this.obj.equals(that.obj) && this.position.equals(that.position) && this.componentName.equals(that.componentName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The seed constant stands in for the fixed content part, so it never changes between
        // instances.
        int hash = ComposeNodes.combineHash(ComposeNodes.combineHash(-1808199841, 31, this.element), 31, this.obj);
        // 114595 is the hash code of the fixed "tap" type
        int hash1 = ((this.position.hashCode() + hash) * 31 + 114595) * 31;
        return this.componentName.hashCode() + hash1;
    }

    @Override
    public String toString() {
        // Labels content and type as the fixed "Store" and "tap" values rather than reading them
        // back from the map.
        return ExceptionFactory.finish(new StringBuilder("InteractionTrack(relativeContentId=Store, element=").append(this.element)
                .append(", obj=").append(this.obj).append(", position=").append(this.position)
                .append(", type=tap, component="), this.componentName, ')');
    }
}
