/*
 * Consent destination for the ShowConsent event. Defaults 4 keeps the route consent, because 4 & 2
 * = 0.
 */
package app.navigation3;

public final class ConsentDestination extends Destination {

    public static final ConsentDestination CONSENT = new ConsentDestination(NavigationEvent.ShowConsent, "consent", 4);

    public ConsentDestination(NavigationEvent type, String route, int defaults) {
        super(type, route, defaults);
    }

}
