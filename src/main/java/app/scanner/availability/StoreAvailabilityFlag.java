/*
 * Holds a nullable in-stock flag, so it can be true, false or absent.
 */
package app.scanner.availability;

public final class StoreAvailabilityFlag {
    public Boolean inStock;
}
