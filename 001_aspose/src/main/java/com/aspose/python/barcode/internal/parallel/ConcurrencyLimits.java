package com.aspose.python.barcode.internal.parallel;

/**
 * Supplies the per-run task count and the runner-wide in-flight cap.
 */
interface ConcurrencyLimits
{
    /**
     * Desired task count.
     */
    int threadCount();

    /**
     * Total cap across all parallel jobs.
     */
    int activeCount();

}
