/*
 * Turns an add-to-cart analytics event into a flat key/value payload for the data layer. accepts
 * tells the caller which events this mapper handles, and toEvent builds the payload. The resources
 * are used only to fetch the localized element label. Other event types still get a result, with
 * an empty map and the Event tracking mode.
 */
package app.analytics2;

import android.content.res.Resources;

import com.talsarex.main.R;

import app.analytics.SeldaRoAddedItemToCartEvent;

import app.datalayer.AnalyticsEvent;
import app.datalayer.DatalayerMappingResult;
import app.datalayer.EventMapper;
import app.datalayer.TrackingMode;

import app.util.MessageFormatter;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.Pair;

/**
 * Maps the add-to-cart CTA event to the Mirror-specific payload contract.
 */
public final class AddToCartEventMapper implements EventMapper {
    public final Resources resources;

    public AddToCartEventMapper(Resources resources){

        this.resources = resources;
    }

    /**
     * Bridges domain analytics events to Datalayer event payloads.
     */
    @Override
    public DatalayerMappingResult toEvent(AnalyticsEvent event) {
        // The type check is repeated here, so calling toEvent without calling accepts first
        // returns an empty payload instead of failing on the cast.
        if (!(event instanceof SeldaRoAddedItemToCartEvent)) {
            return new DatalayerMappingResult(TrackingMode.Event, MapsKt.emptyMap());
        } else {
            Pair[] pairs = new Pair[7];
            pairs[0] = new Pair("sitegroup", "Beauty Mirror");
            SeldaRoAddedItemToCartEvent mirrorAddedItemToCartEvent = (SeldaRoAddedItemToCartEvent) event;
            String contentId = mirrorAddedItemToCartEvent.contentId;
            pairs[1] = new Pair("content_id", contentId);
            // page_id carries the same value as content_id.
            pairs[2] = new Pair("page_id", contentId);
            pairs[3] = new Pair("interaction_type", "tap");
            // The object name is built by MessageFormatter.concat from the fixed prefix and the
            // variant id.
            pairs[4] = new Pair("interaction_object", MessageFormatter.concat("button.addtocart.", mirrorAddedItemToCartEvent.variantId));
            // The position is prefixed with P, so position 3 yields "P3".
            pairs[5] = new Pair("interaction_position", "P" + mirrorAddedItemToCartEvent.position);
            pairs[6] = new Pair("interaction_element", this.resources.getString(R.string.add_product_to_basket_action));
            // All seven keys are distinct, so every pair ends up in the map.
            Map event2 = MapsKt.mapOf(pairs);
            return new DatalayerMappingResult(TrackingMode.Event, event2);
        }
    }

    @Override
    public boolean accepts(AnalyticsEvent event) {
        return event instanceof SeldaRoAddedItemToCartEvent;
    }

    public static final AddToCartEventMapperCompanion Companion = new AddToCartEventMapperCompanion();
}
