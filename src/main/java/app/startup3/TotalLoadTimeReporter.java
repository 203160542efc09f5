/*
 * Logs a total app load time with its native and web parts and its start type. It then sends the
 * total as a TOTAL_LOAD_TIME custom event through the tracker's EventTracker. Only the total and
 * the start type go into the event.
 */
package app.startup3;

import analytics2.EventTracker;
import app.preferences2.Logger2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

public final class TotalLoadTimeReporter implements Function0 {
    public final long totalTime;
    public final long nativeTime;
    public final long webTime;
    public final AudioInstructionIssueValidator startType;
    public final StartupTracker analytics;

    public TotalLoadTimeReporter(long totalTime, long nativeTime, long webTime, AudioInstructionIssueValidator startType, StartupTracker analytics) {
        this.totalTime = totalTime;
        this.nativeTime = nativeTime;
        this.webTime = webTime;
        this.startType = startType;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke() {
        Pair[] pairs = new Pair[2];
        long totalMillis = this.totalTime;
        // For example, totalTime 1500, nativeTime 900 and webTime 600 log "TOTAL_LOAD_TIME: 1500ms
        // (native=900ms + web=600ms), starttype=" followed by the start type label.
        Logger2.debug("TotalStartDurationTracker", "TOTAL_LOAD_TIME: " + totalMillis + "ms (native=" + this.nativeTime + "ms + web=" + this.webTime + "ms), starttype=" + this.startType.getLabel());
        StartupTracker reporter = this.analytics;
        EventTracker consumer = reporter.eventTracker;
        String startTypeLabel = this.startType.getLabel();
        pairs[0] = new Pair("starttype", startTypeLabel);
        String duration = String.valueOf(totalMillis);
        pairs[1] = new Pair("duration", duration);
        // The event gets two attributes, starttype and duration (the total as a string), plus the
        // total itself as the value in milliseconds.
        consumer.sendCustomEvent("TOTAL_LOAD_TIME", MapsKt.mapOf(pairs), totalMillis, TimeUnit.MILLISECONDS, null);
        return Unit.INSTANCE;
    }
}
