/*
 * A tracer that records nothing: closing it has no effect, and stopTracing always returns zero.
 */
package com.renvivel.common.debug;

class NopTracer implements PerformanceCounter.Tracer
{
    /**
     * {@inheritDoc}
     */
    @Override
    public void close()
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long stopTracing()
    {
        return 0;
    }
}
