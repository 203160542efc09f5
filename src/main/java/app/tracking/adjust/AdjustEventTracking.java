/*
 * Turns a GenericAdjustEvent into an Adjust SDK event carrying its token and sends it through
 * Adjust.trackEvent, attaching revenue only when both an amount and a non-blank currency are
 * present.
 */
package app.tracking.adjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.talsarex.tracking.adjust.events.GenericAdjustEvent;

import search.StringPrefixMatcher;

public final class AdjustEventTracking {

    public void track(GenericAdjustEvent adjustEvent) {
        AdjustEvent event = new AdjustEvent(adjustEvent.getToken());
        Number revenue = adjustEvent.getRevenue();

        // With no revenue, or a null or blank currency, the event is still sent but without
        // revenue.
        if (revenue != null) {
            double ammount = revenue.doubleValue();
            String currency = adjustEvent.getCurrency();

            if (currency != null) {
                // A blank currency is treated as missing
                String validCurrency = StringPrefixMatcher.isBlank(currency) ? null : currency;
                if (validCurrency != null) {
                    event.setRevenue(ammount, validCurrency);
                }
            }
        }
        // Reached on every call, so each input event is tracked exactly once.
        Adjust.trackEvent(event);
    }
}
