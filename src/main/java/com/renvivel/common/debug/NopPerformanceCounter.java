/*
 * A counter that measures nothing: it ignores its arguments, and every startTracing call returns
 * the single shared no-op tracer.
 */
package com.renvivel.common.debug;

import java.util.concurrent.TimeUnit;

class NopPerformanceCounter extends PerformanceCounter
{
    public NopPerformanceCounter(String tag, TimeUnit unit)
    {
        super(null, null, (byte) 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Tracer startTracing()
    {
        return PerformanceCounter.getNopTracer();
    }
}
