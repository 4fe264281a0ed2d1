package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.TimeSpan;

public class Stopwatch {

    public static final boolean DEBUG = false;

    private long startTicks;
    private long elapsedTicks;
    private boolean running;
    /**
     * 10,000,000 ticks per second means each tick is 100 nanoseconds.
     */
    public static final long TicksPerSecond = 10000000;

    /// <summary>
    /// Creates and starts a Stopwatch.
    /// </summary>
    public static Stopwatch startNew() {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        return stopwatch;
    }

    public Stopwatch() {
        elapsedTicks = 0L;
    }

    /// <summary>
    /// Gets the current timestamp in Tick format
    /// </summary>
    /// @return Tick count.
    public static long getTimestamp() {
        // Timestamps come from DateTimeValue.getNow, so every elapsed value is measured in that
        // clock's ticks.
        DateTimeValue now = DateTimeValue.getNow();
        return now.getTicks();
    }

    /**
     * Stops time interval measurement and resets the elapsed time to zero.
     */
    public final void reset() {
        this.elapsedTicks = 0;
        this.running = false;
    }

    /**
     * Stops time interval measurement, resets the elapsed time to zero,
     * and starts measuring elapsed time
     */
    public final void restart() {
        // Unlike start, this replaces the start point even while the watch is running.
        this.startTicks = Stopwatch.getTimestamp();
        this.elapsedTicks = 0L;
        this.running = true;
    }

    /**
     * Starts, or resumes, measuring elapsed time for an interval.
     */
    public final void start() {
        // Calling start while running keeps the original start point, so time keeps accumulating
        // from the first start.
        if (this.running) { return; }

        this.startTicks = Stopwatch.getTimestamp();
        this.running = true;
    }

    /**
     * Stops measuring elapsed time for an interval.
     */
    public final void stop() {
        if (!this.running) { return; }

        // Adds this interval to earlier ones, so start/stop pairs add up. For example, 2 s and
        // then 3 s gives 50,000,000 ticks.
        this.elapsedTicks += Stopwatch.getTimestamp() - this.startTicks;
        this.running = false;
    }

    /**
     * Gets a value indicating whether the Stopwatch timer is running.
     *
     * @return <code>true</code> if the Stopwatch instance is
     * currently running and measuring elapsed time for an interval; otherwise,
     * <code>false</code>, if the Stopwatch instance is not
     * currently running or recording any elapsed time interval.
     */
    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Gets the total elapsed time measured by the current instance.
     */
    public final TimeSpan getElapsed() {
        return TimeSpan.fromTicks(this.getElapsedTicks());
    }

    /**
     * Gets the total elapsed time measured by the current instance, in milliseconds.
     */
    public final long getElapsedMilliseconds() {
        // The cast truncates toward zero, so 1.9 ms reads as 1.
        return (long) this.getElapsed().getTotalMilliseconds();
    }

    /**
     * Gets the total elapsed time measured by the current instance, in timer ticks.
     */
    public final long getElapsedTicks() {
        long timeElapsed = this.elapsedTicks;
        // While running, the open interval up to now is included without stopping the watch.
        if (this.running) {
            long currentTicks = Stopwatch.getTimestamp();
            long elapsedUntilNow = currentTicks - this.startTicks;
            timeElapsed += elapsedUntilNow;
        }
        return timeElapsed;
    }
}
