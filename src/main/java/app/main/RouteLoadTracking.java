/*
 * Times route loads for StartupViewModel's RouteLoadTracker. Case 0 receives a route, closes any
 * timer still running, classifies the route and starts a new timer, with a 15000 ms ceiling task
 * posted to a handler. Any other case marks the load complete and records its duration. Both paths
 * call cancelPending before clearing pendingTimer, so at most one timer is held at a time.
 */
package app.main;

import android.os.Handler;
import android.os.SystemClock;

import app.navigation3.ReceivedRoute;

import app.preferences2.Logger2;
import app.preferences2.TimeSource;

import app.startup3.PendingTaskHolder;
import app.startup3.RouteLoadTimer;
import app.startup3.RouteLoadTracker;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import search.StringPrefixMatcher;

import java.util.List;

public final class RouteLoadTracking implements FlowCollector {
    /**
     * 0 handles a newly received route; any other value handles completion and expects a Unit
     * value.
     */
    public final int caseIndex;
    public final StartupViewModel tracker;

    public RouteLoadTracking(StartupViewModel tracker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.tracker = tracker;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (caseIndex) {
            case 0: {
                ReceivedRoute route2 = (ReceivedRoute) value;
                RouteLoadTracker routeTracker = tracker.routeLoadTracker;

                String routeType = route2.getRoute();
                String routePath = route2.getPathname();
                TimeSource timeSource = routeTracker.timeSource;
                PendingTaskHolder pendingHolder = routeTracker.taskHolder;
                RouteLoadTimer pendingTimer = routeTracker.pendingTimer;
                // A new route that arrives before completion supersedes the old load: its partial
                // duration is recorded with code 4, and the timer is cleared before the new one
                // starts.
                if (pendingTimer != null) {
                    pendingHolder.cancelPending();
                    timeSource.getClass();
                    long duration = SystemClock.elapsedRealtime() - pendingTimer.startedAt;
                    Logger2.debug("RouteLoadTracker", "start: superseding still-pending route load (partial duration=" + duration + "ms)");
                    RouteLoadTracker.record(routeTracker, pendingTimer, duration, 4);
                    routeTracker.pendingTimer = null;
                }
                // A null pathname becomes the empty string, so the split and segment checks still
                // run; search and cart then keep their base classification.
                String safePath = routePath == null ? "" : routePath;
                List<String> segments = StringPrefixMatcher.split(safePath, new String[]{"/"});

                // Worked cases: search whose segments include p gives pdp, cart with a checkout
                // segment gives checkout, and a route outside the five listed, such as settings,
                // stays other.
                String classification = "other";
                // Classify the route; search and cart routes are refined by their path segments.
                switch (routeType) {
                    case "home":
                        classification = "home";
                        break;
                    case "search":
                        classification = segments.contains("p") ? "pdp" : "search";
                        break;
                    case "cart":
                        classification = segments.contains("checkout") ? "checkout" : "cart";
                        break;
                    case "profile":
                        classification = "profile";
                        break;
                    case "wishlist":
                        classification = "wishlist";
                        break;
                }

                timeSource.getClass();
                long stamp = SystemClock.elapsedRealtime();
                routeTracker.pendingTimer = new RouteLoadTimer(classification, stamp);
                Logger2.debug("RouteLoadTracker", "start: route=" + routeType + " pathname=" + routePath + " classification=" + classification + " elapsedRealtime=" + stamp + "ms, scheduling 15000ms ceiling");
                Runnable ceilingRunnable = routeTracker::onCeilingReached;
                // cancelPending runs before pendingTask is replaced, so an older scheduled ceiling
                // is never dropped from the holder without first being cancelled.
                pendingHolder.cancelPending();
                Runnable scheduledCeiling = ceilingRunnable;
                pendingHolder.pendingTask = scheduledCeiling;
                ((Handler) pendingHolder.handler.getValue()).postDelayed(scheduledCeiling, 15000L);
                return Unit.INSTANCE;
            }
            default: {
                Unit input = (Unit) value;
                RouteLoadTracker tracker2 = tracker.routeLoadTracker;
                RouteLoadTimer timerOrNull = tracker2.pendingTimer;
                // A completion with no timer running, for example a second completion for the same
                // load, is logged and ignored.
                if (timerOrNull == null) {
                    Logger2.debug("RouteLoadTracker", "complete: no pending route load, ignoring");
                    return Unit.INSTANCE;
                }
                tracker2.taskHolder.cancelPending();
                TimeSource timeSource2 = tracker2.timeSource;
                timeSource2.getClass();
                long duration2 = SystemClock.elapsedRealtime() - timerOrNull.startedAt;
                Logger2.debug("RouteLoadTracker", "complete: duration=" + duration2 + "ms classification=" + timerOrNull.classification);
                // Completed loads are recorded with code 12, versus 4 for superseded ones. For
                // example, a start at 1000 ms and a completion at 3500 ms record 2500 ms.
                RouteLoadTracker.record(tracker2, timerOrNull, duration2, 12);
                tracker2.pendingTimer = null;
                return Unit.INSTANCE;
            }
        }
    }
}
