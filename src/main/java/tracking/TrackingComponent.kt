package tracking

import adjust.AdjustEventSource
import app.tracking.adjust.AdjustEventTracking

/** The Adjust event's source and the tracker that sends it (ActionTask kind 19). */
class TrackingComponent(val adjust: Pair<AdjustEventSource, AdjustEventTracking>)
