/*
 * Time budget for one recognition pass, measured on the shared TickClock. A positive limit
 * acquires the clock at construction and stop releases it at most once, so each such limit needs a
 * matching stop for the ticker thread to end. test reports whether the budget is used up or run()
 * has cancelled it, and with its flag set it throws a RecognitionTimeoutException carrying the
 * elapsed time.
 */
package com.aspose.python.barcode.internal.timing;

import com.aspose.barcode.barcoderecognition.RecognitionTimeoutException;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;

public class TimeLimit implements Task, BoolCheck, CloseableIterator
{
    /**
     * Volatile so a cancel from another thread is seen by test.
     */
    protected volatile boolean cancelled = false;
    protected long startTicks;
    protected long limitTicks;

    protected boolean stopped = false;

    public TimeLimit(int limit)
    {
        // Zero or a negative value means no time limit, and then only cancellation makes test
        // return true.
        this.limitTicks = limit;
        TickClock.instance.update();
        this.startTicks = TickClock.instance.elapsed;
        if (0 < this.limitTicks)
        {
            TickClock.instance.acquire();
        }
    }

    // Marks the limit as cancelled
    @Override
    public void run()
    {
        this.cancelled = true;
    }

    // Checks whether the current interval exceeds the predefined limit or was
    // cancelled. Throws a timeout exception in that case when throwException
    // is set.
    @Override
    public boolean test(boolean throwException)
    {
        boolean exceeded = this.cancelled;
        if (0 < this.limitTicks)
        {
            // Reads the clock's last stored value without calling update.
            long elapsedTicks = TickClock.instance.elapsed - this.startTicks;
            exceeded = (this.limitTicks <= elapsedTicks) || exceeded;
        }
        if (exceeded && throwException)
        {
            // The clock is refreshed first so the exception reports current elapsed time, cast to
            // int.
            TickClock.instance.update();
            long elapsedTicks = TickClock.instance.elapsed - this.startTicks;
            throw new RecognitionTimeoutException((int)elapsedTicks);
        }
        return exceeded;
    }

    // Releases the shared clock
    public void stop()
    {
        // The flag guarantees each limit releases the shared clock at most once.
        if (!this.stopped)
        {
            this.stopped = true;
            if (0 < this.limitTicks)
            {
                TickClock.instance.release();
            }
        }
    }
}
