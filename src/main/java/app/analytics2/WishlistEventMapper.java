/*
 * Turns a wishlist add or remove analytics event into a data-layer payload. accepts reports which
 * events the mapper handles. toEvent builds seven shared fields, then adds one source field whose
 * key depends on the interaction. Any other event type yields an empty map with the Event tracking
 * mode.
 */
package app.analytics2;

import app.analytics.SeldaRoInteractWithWishlistEvent;
import app.analytics.WishListInteraction;

import app.datalayer.AnalyticsEvent;
import app.datalayer.DatalayerMappingResult;
import app.datalayer.EventMapper;
import app.datalayer.TrackingMode;

import app.util.MessageFormatter;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

/**
 * Maps wishlist interaction to the Mirror-specific payload contract.
 */
public final class WishlistEventMapper implements EventMapper {
    /**
     * Bridges domain analytics events to Datalayer event payloads.
     */
    @Override
    public DatalayerMappingResult toEvent(AnalyticsEvent event) {
        if (!(event instanceof SeldaRoInteractWithWishlistEvent)) {
            return new DatalayerMappingResult(TrackingMode.Event, MapsKt.emptyMap());
        } else {
            Pair[] pairs = new Pair[7];
            pairs[0] = new Pair("sitegroup", "Beauty Mirror");
            SeldaRoInteractWithWishlistEvent interactWithWishlistEvent = (SeldaRoInteractWithWishlistEvent) event;
            WishListInteraction wishListInteraction = interactWithWishlistEvent.wishListInteraction;
            String contentId = interactWithWishlistEvent.contentId;
            pairs[1] = new Pair("content_id", contentId);
            pairs[2] = new Pair("page_id", contentId);
            pairs[3] = new Pair("interaction_type", "tap");
            pairs[4] = new Pair("interaction_object", MessageFormatter.concat("wishlist.products.", interactWithWishlistEvent.variantId));
            // ADD selects the add labels, and every other value falls to the remove labels.
            pairs[5] = new Pair("interaction_element", wishListInteraction == WishListInteraction.ADD ? "Icon-Add-To-WishList" : "Icon-Remove-From-WishList");
            pairs[6] = new Pair("interaction_component_name", wishListInteraction == WishListInteraction.ADD ? "Add to wishlist" : "Remove from wishlist");
            // The map must be mutable because one more entry is added after the shared fields,
            // giving eight entries in all.
            Map collectionSizeOrDefault = MapsKt.mutableMapOf(pairs);
            // The switch branches on ordinal, so the enum's declaration order matters. Ordinal 0
            // adds addtowishlist_source and ordinal 1 adds removefromwishlist_source, both with
            // the value userAdd.
            switch (wishListInteraction.ordinal()) {
                case 0:
                    collectionSizeOrDefault.put("addtowishlist_source", "userAdd");
                    break;
                case 1:
                    collectionSizeOrDefault.put("removefromwishlist_source", "userAdd");
                    break;
                default:
                    // Any enum value after the first two ends in NoWhenBranchMatchedException
                    // rather than a payload.
                    throw new NoWhenBranchMatchedException();
            }
            return new DatalayerMappingResult(TrackingMode.Event, collectionSizeOrDefault);
        }
    }

    @Override
    public boolean accepts(AnalyticsEvent event) {
        return event instanceof SeldaRoInteractWithWishlistEvent;
    }

    public static final WishlistEventMapperCompanion Companion = new WishlistEventMapperCompanion();
}
