/*
 * Turns analytics events into datalayer results, with kind picking which event class it handles.
 * accepts filters events by that class, and toEvent turns a matching event into a property map.
 * Kind 0 passes an InteractionTrack's prebuilt map through unchanged, while other kinds build a
 * map from a TabKind's tab name and position.
 */
package app.tracking;

import app.datalayer.AnalyticsEvent;

import app.datalayer.DatalayerMappingResult;

import app.datalayer.EventMapper;

import app.datalayer.TrackingMode;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

import java.util.Map;

import tabs.TabKind;

public final class TrackEventMapper implements EventMapper  {
    // 0 maps scanner store interactions, any other value maps tab bar clicks
    public final int kind;


    public TrackEventMapper(int type) {
        this.kind = type;
    }

    @Override
    public boolean accepts(AnalyticsEvent event) {
        // Any kind other than 0, including negative values, takes the default branch.
        switch (this.kind) {
            case 0:
                return event instanceof InteractionTrack;
            default:
                return event instanceof TabKind ;
        }
    }


    @Override
    public DatalayerMappingResult toEvent(AnalyticsEvent event) {
        switch (kind) {
            case 0:
                // A non-matching event gets TrackingMode.Unspecified with an empty map, so callers
                // can tell it apart from a real event.
                return !(event instanceof InteractionTrack) ? new DatalayerMappingResult(TrackingMode.Unspecified, MapsKt.emptyMap()) : new DatalayerMappingResult(TrackingMode.Event, (Map)((InteractionTrack) event).properties);
            default:
                DatalayerMappingResult result;
                if (event instanceof TabKind) {
                    Pair[] pairs = new Pair[4];
                    TabKind tabEvent = (TabKind) event;
                    pairs[0]=new Pair("interaction_type", "tap");
                    String tabEvent2 = tabEvent.tabName;
                    pairs[1]=new Pair("interaction_object", tabEvent2);
                    pairs[2]=new Pair("interaction_element", "Tab Bar");
                    String tabEvent4 = tabEvent.position;
                    pairs[3]=new Pair("interaction_position", tabEvent4);
                    // linkedMapOf keeps insertion order; a tab named Home at position 2 yields
                    // {interaction_type=tap, interaction_object=Home, interaction_element=Tab Bar,
                    // interaction_position=2}.
                    LinkedHashMap propsMap = MapsKt.linkedMapOf(pairs);

                    result = new DatalayerMappingResult(TrackingMode.Event, propsMap);
                }  else {
                    // Unlike kind 0, a non-TabKind event still reports TrackingMode.Event, but
                    // with an empty map.
                    result = new DatalayerMappingResult(TrackingMode.Event, MapsKt.emptyMap());
                }
                return result;
        }
    }
}
