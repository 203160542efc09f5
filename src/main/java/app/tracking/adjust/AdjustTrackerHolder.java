/*
 * Holds a single TrackerDelegate given at construction in a final field.
 */
package app.tracking.adjust;

import tracker.TrackerDelegate;

public final class AdjustTrackerHolder {
    public final TrackerDelegate delegate;

    public AdjustTrackerHolder(TrackerDelegate delegate2) {
        this.delegate = delegate2;
    }
}
