package com.aspose.python.pdf.internal.usage;

/**
 * Stand-in for the metered-use (billing) counter, which is not part of this library: the counts
 * are only kept here, in the process; nothing is reported or billed, and no limit depends on them.
 */
public final class UsageCounter {
    private static final UsageCounter instance = new UsageCounter();

    private long count;
    private long size;

    private UsageCounter() {
    }

    public static UsageCounter getInstance() {
        return instance;
    }

    /** Counts processed items (pages); the caller's flag has no use without a billing service. */
    public synchronized void addCount(long value, boolean processed) {
        count += value;
    }

    /** Counts processed data, in megabytes. */
    public synchronized void addSize(int megabytes) {
        size += megabytes;
    }
}
