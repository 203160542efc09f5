package com.renvivel.common.debug;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Performance counter to measure the performance of a block of code.
 */
public class PerformanceCounter
{
    /**
     * Shared by every createIf(false, ...) call; its tracers record nothing and report nothing.
     */
    public static final PerformanceCounter NOP_COUNTER = new NopPerformanceCounter(null, null);
    private final String tag;
    private final TimeUnit unit;
    private long totalElapsed;
    private long count;
    /**
     * Start at the extremes so the first finished trace replaces both; until then getMin() returns
     * Long.MAX_VALUE and getMax() returns Long.MIN_VALUE.
     */
    private long min = Long.MAX_VALUE;
    private long max = Long.MIN_VALUE;
    private Reporter reporter;
    private static final Tracer NOP_TRACER = new NopTracer();

    public interface Reporter
    {
        void report(PerformanceCounter counter, long elapsed);
    }

    @TargetApi (Build.VERSION_CODES.KITKAT)
    // AutoCloseable.close() in Java7 throws checked Exception,
    // The purpose of defining this Tracer interface here is to let client implements it by using anonymous class,
    // and then to pass it to the try() resource in try-with clause.
    // Defining Tracer.close() that will not throw any exceptions is more "convenient"
    public interface Tracer extends AutoCloseable
    {
        /**
         * {@inheritDoc}
         */
        @Override
        void close();

        long stopTracing();
    }

    /**
     * One tracer measures one run; the clock starts when startTracing() builds it.
     */
    public class TracerImpl implements Tracer
    {
        private long startNanos;
        private PerformanceCounter counter;

        private TracerImpl()
        {
            counter = PerformanceCounter.this;
            startNanos = System.nanoTime();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void close()
        {
            // stopTracing() sets startNanos to -1, so closing after an explicit stop does not
            // record the run a second time.
            if (startNanos >= 0)
            {
                stopTracing();
            }
        }

        @Override
        public long stopTracing()
        {
            // Each tracer stops once; close() checks the same condition without relying on
            // assertions.
            assert startNanos >= 0;

            long elapsed = System.nanoTime() - startNanos;
            startNanos = -1;

            // The total is kept in nanoseconds; only min, max and the reported value are in the
            // counter's unit.
            addElapsed(counter, elapsed);

            // TimeUnit.convert truncates, e.g. 2,999,999 ns becomes 2 with MILLISECONDS.
            long elapsedInUnit = toUnitOf(counter, elapsed);
            if (readMin(counter) > elapsedInUnit)
            {
                setMin(counter, elapsedInUnit);
            }
            if (readMax(counter) < elapsedInUnit)
            {
                setMax(counter, elapsedInUnit);
            }

            // Counted before reporting so the reporter's count and average include this run.
            incrementTimes(counter);

            getReporter(counter).report(counter, elapsedInUnit);

            return elapsedInUnit;
        }
    }

    private long toUnit(long nanos)
    {
        return unit.convert(nanos, TimeUnit.NANOSECONDS);
    }

    /**
     * By default each finished trace is logged at DEBUG under the tag.
     */
    private PerformanceCounter(String tag, TimeUnit unit)
    {
        this.tag = tag;
        this.unit = unit;

        reporter = new PrinterReporter(new LogPrinter(Log.DEBUG, tag));
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public PerformanceCounter(String tag, TimeUnit unit, byte unused)
    {
        this(tag, unit);
    }

    /**
     * Get the average elapsed time.
     */
    public long getAverage()
    {
        // Averaged in nanoseconds and converted last, e.g. 5,000,000 ns over 2 runs gives
        // 2,500,000 ns, which is 2 ms; returns 0 before any run instead of dividing by zero.
        return count > 0 ? toUnit(Math.round(totalElapsed / (double) count)) : 0;
    }

    /**
     * Get the maximum elapsed time.
     */
    public long getMax()
    {
        return max;
    }

    /**
     * Get the minimum elapsed time.
     */
    public long getMin()
    {
        return min;
    }

    /**
     * Get the total trace count.
     */
    public long getTimes()
    {
        return count;
    }

    /**
     * Get the total time elapsed.
     */
    public long getTotalElapsed()
    {
        return totalElapsed > 0 ? toUnit(totalElapsed) : 0;
    }

    /**
     * Set the Printer to be used to report the tracing result.
     *
     * @throws NullPointerException if {@code printer} is null.
     */
    public void setPrinter(Printer printer)
    {
        setReporter(new PrinterReporter(printer));
    }

    /**
     * Set the Reporter to handle tracing result.
     *
     * @throws NullPointerException if {@code reporter} is null.
     */
    public void setReporter(Reporter reporter)
    {
        // Must be non-null because stopTracing() calls the reporter on every run.
        this.reporter = Objects.requireNonNull(reporter);
    }

    /**
     * Start tracing.
     */
    public Tracer startTracing()
    {
        return new TracerImpl();
    }

    /**
     * A Reporter that reports the tracing result onto a Printer.
     */
    public static class PrinterReporter implements Reporter
    {
        private final Printer printer;

        public PrinterReporter(Printer printer)
        {
            this.printer = Objects.requireNonNull(printer);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void report(PerformanceCounter counter, long elapsed)
        {
            // Called after the tracer updated the counter, so these figures already include the
            // run being reported.
            long times = counter.getTimes();
            long totalElapsed = counter.getTotalElapsed();
            long avg = counter.getAverage();
            long min = counter.getMin();
            long max = counter.getMax();

            // @formatter:off
            printer.println(new StringBuilder()
                    .append('#').append(times).append(" elapsed:").append(elapsed)
                    .append(" total:").append(totalElapsed)
                    .append(" avg/min/max:").append(avg).append('/').append(min).append('/').append(max)
                    .toString());
            // @formatter:on
        }
    }

    // workaround for synthetic accessor
    public static long readMax(PerformanceCounter x)
    {
        return x.max;
    }

    // workaround for synthetic accessor
    public static long incrementTimes(PerformanceCounter x)
    {
        // Returns the count from before the increment.
        return x.count++;
    }

    public static PerformanceCounter create(String tag)
    {
        return create(tag, TimeUnit.MILLISECONDS);
    }

    public static PerformanceCounter createIf(boolean b, String tag)
    {
        return createIf(b, tag, TimeUnit.MILLISECONDS);
    }

    // workaround for synthetic accessor
    public static long setMax(PerformanceCounter x, long v)
    {
        return x.max = v;
    }

    // workaround for synthetic accessor
    public static long readMin(PerformanceCounter x)
    {
        return x.min;
    }

    // workaround for synthetic accessor
    public static long toUnitOf(PerformanceCounter x, long nanos)
    {
        return x.toUnit(nanos);
    }

    // workaround for synthetic accessor
    public static long setMin(PerformanceCounter x, long v)
    {
        return x.min = v;
    }

    public static PerformanceCounter create(String tag, TimeUnit unit)
    {
        return new PerformanceCounter(tag, unit);
    }

    public static PerformanceCounter createIf(boolean b, String tag, TimeUnit unit)
    {
        // When b is false no new counter is built; every caller gets the same shared instance.
        return b ? create(tag, unit) : NOP_COUNTER;
    }

    // workaround for synthetic accessor
    public static Reporter getReporter(PerformanceCounter x)
    {
        return x.reporter;
    }

    // workaround for synthetic accessor
    public static long addElapsed(PerformanceCounter x, long delta)
    {
        return x.totalElapsed += delta;
    }

    // workaround for synthetic accessor
    public static Tracer getNopTracer()
    {
        return NOP_TRACER;
    }
}
