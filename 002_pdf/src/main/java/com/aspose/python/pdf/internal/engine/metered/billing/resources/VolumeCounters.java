package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents volume counters used for tracking performance metrics.
 *
 * This class encapsulates properties for tracking performance metrics, such as start time, elapsed time, and end time.
 */
class VolumeCounters {

    /**
     * Gets or sets the starting tick count for performance tracking.
     */
    private long startTicks;

    public final long getStartTicks() {
        return startTicks;
    }

    public final void setStartTicks(long value) {
        startTicks = value;
    }

    /**
     * Gets or sets the ending tick count for performance tracking.
     */
    private long endTicks;

    public final long getEndTicks() {
        return endTicks;
    }

    public final void setEndTicks(long value) {
        endTicks = value;
    }

    /**
     * Gets or sets the elapsed tick count for performance tracking.
     */
    private long elapsedTicks;

    public final long getElapsedTicks() {
        return elapsedTicks;
    }

    /**
     * The three tick counts are stored independently. Nothing here keeps elapsedTicks equal to
     * endTicks minus startTicks, so whoever sets the counters must keep them consistent.
     */
    public final void setElapsedTicks(long value) {
        elapsedTicks = value;
    }
}
