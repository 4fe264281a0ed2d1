/*
 * Runs work on the calling thread or across pool threads, and returns every exception as a list
 * instead of throwing. An ItemTask is run once per WorkItem slice, or each ValueTask of an array
 * is run once; either becomes a Job placed on the pending queue. The caller thread claims and runs
 * items itself, while claimBatch reserves slots from the shared inFlight counter, capped by
 * activeCount, and hands those items to the pool. Each pool Completion releases its slot, signals
 * the job when its last item ends, and lets queued jobs claim the freed capacity in FIFO order.
 */
package com.aspose.python.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.threading.ManualResetSignal;
import com.aspose.python.barcode.internal.threading.ThreadPoolManager;
import com.aspose.python.barcode.internal.threading.ValueHandler;

public class ParallelRunner
{
    // -----------------------------------------------------------------
    //  Shared instance
    // -----------------------------------------------------------------
    /**
     * Shared runner built from the default recognition settings.
     */
    public static ParallelRunner defaultRunner = new ParallelRunner(new BarcodeConcurrency(BarCodeReader.getDefaultConfig()), new PassThroughErrorHandler());

    protected final ConcurrencyLimits scheduler;
    protected final ErrorHandler errorHandler;
    // -----------------------------------------------------------------
    //  Global active-task accounting (the shared "throttle")
    // -----------------------------------------------------------------
    protected final Object countLock = new Object();
    /**
     * Number of items currently handed to the pool across all jobs; reserve and release change it
     * only under countLock.
     */
    protected volatile int inFlight;
    // -----------------------------------------------------------------
    //  Pending queue
    // -----------------------------------------------------------------
    protected final Object queueLock = new Object();
    /**
     * Jobs that may still need pool capacity, in submission order; guarded by queueLock.
     */
    GenericList2<Job> pending = new GenericList2<Job>();

    /**
     * Runs the same task once per WorkItem; items carry distinct index values so the task can pick
     * its share.
     */
    protected static class ItemJob extends ParallelRunner.Job
    {
        public ItemTask task;
        public WorkItem[] items;

        @Override
        public int itemCount()
        {
            return items.length;
        }

        @Override
        public Exception runItem(int index)
        {
            // Failures are returned instead of thrown, so both pool callbacks and the caller loop
            // only need to collect them.
            Exception error = null;
            try
            {
                task.execute(items[index]);
            }
            catch (Exception e)
            {
                error = e;
            }

            return error;
        }

    }
    /**
     * Runs each handler once, all against the single holder created below.
     */
    protected static class HandlerJob extends ParallelRunner.Job
    {
        public ValueTask[] handlers;
        public ValueHolder holder;

        public HandlerJob()
        {
            super();
            // Every handler of the job sees this one holder, which starts out as a fresh Object.
            holder = new ValueHolder(new Object());
        }

        @Override
        public int itemCount()
        {
            return handlers.length;
        }

        @Override
        public Exception runItem(int index)
        {
            Exception error = null;
            try
            {
                handlers[index].execute(holder);
            }
            catch (Exception e)
            {
                error = e;
            }

            return error;
        }

    }
    // =================================================================
    //  Core: reserve count, enqueue, drain FIFO
    // =================================================================
    protected int reserve(int requested)
    {
        // Grants min(free slots, requested), or 0 once the cap is reached. For example, limit 2,
        // inFlight 1 and requested 5 grant 1, and inFlight becomes 2.
        int granted = 0;
        int limit = scheduler.activeCount();
        synchronized (countLock)
        {
            // With activeCount 0 every reservation fails, so the caller thread runs all items
            // itself.
            if (limit <= inFlight)
            {
                return granted;
            }

            int count = MathHelper.min(limit - inFlight, requested);
            inFlight += count;
            granted = count;
        }

        return granted;
    }

    protected void release(int count)
    {
        // Must be called once for each reserved slot when its item ends, or that capacity is never
        // available again.
        synchronized (countLock)
        {
            inFlight -= count;
        }

    }

    /**
     * Walk the pending queue from its head and schedule as much work from each
     * job as capacity allows.
     */
    protected void drainCompleted()
    {
        // A job returning false got no capacity; stopping there keeps later jobs from overtaking
        // it. Jobs that are already fully started return true and are stepped over.
        synchronized (queueLock)
        {
            int position = 0;
            while (position < pending.size())
            {
                ParallelRunner.Job job = pending.get(position);
                if (!job.claimBatch())
                {
                    // capacity exhausted for this job; jobs behind it stay waiting
                    break;
                }

                position += 1;
            }

        }

    }

    // =================================================================
    //  FIFO queue
    // =================================================================
    protected void enqueue(ParallelRunner.Job job)
    {
        synchronized (queueLock)
        {
            pending.add(job);
        }

    }

    protected void dequeue(ParallelRunner.Job job)
    {
        synchronized (queueLock)
        {
            pending.remove(job);
        }

    }

    /**
     * Drives one job to completion from the caller thread and returns inline errors followed by
     * pool errors. For example, with 4 items and activeCount 2, the caller claims item 0,
     * claimBatch sends items 1 and 2 to the pool, the caller then claims and runs item 3, and
     * waits on completionSignal if 1 or 2 are still running.
     */
    protected GenericList2<Exception> runJob(ParallelRunner.Job job)
    {
        GenericList2<Exception> errors = new GenericList2<Exception>();
        // Set before enqueue, because claimBatch, which other threads can reach through
        // drainCompleted, calls runner.reserve.
        job.runner = this;
        enqueue(job);
        while (true)
        {
            int index = -1;
            synchronized (job.lock)
            {
                if (job.started < job.itemCount())
                {
                    index = job.started;
                    job.started += 1;
                    // An inline item counts as finished as soon as it is claimed, so the
                    // Completion check of finished against itemCount also covers items run here.
                    job.finished += 1;
                }

            }

            // Runs even when nothing was claimed, so spare capacity is used before this thread can
            // block.
            job.finishIfDone();
            if (0 <= index)
            {
                Exception error = job.runItem(index);
                if (null != error)
                {
                    errors.add(error);
                }

            }

            ManualResetSignal signal = null;
            synchronized (job.lock)
            {
                if (job.itemCount() <= job.finished)
                {
                    break;
                }

                // Every item is claimed but pool items remain; the Completion that brings finished
                // up to itemCount sets this signal.
                if (job.itemCount() <= job.started)
                {
                    signal = job.completionSignal;
                }

            }

            if (null != signal)
            {
                signal.waitOne();
                // No recheck is needed, because the signal is only set once finished has reached
                // itemCount.
                break;
            }

        }

        // Removed so that later drains stop visiting this job.
        dequeue(job);
        // job.errors holds the pool-thread errors; it is read after the wait, so all of them are
        // present.
        errors.addRange((Iterable)job.errors);
        return errors;
    }

    // =================================================================
    //  Core: build a job -> run batches -> sync tail -> wait
    // =================================================================
    protected GenericList2<Exception> runParallel(ItemTask task, int parallelism)
    {
        GenericList2<Exception> errors = new GenericList2<Exception>();
        // Non-positive parallelism is raised to 1, so at least one item exists.
        if (parallelism < 1)
        {
            parallelism = 1;
        }

        ParallelRunner.ItemJob job = new ParallelRunner.ItemJob();
        job.parallelism = parallelism;
        job.task = task;
        // One WorkItem per slice. For example, parallelism 3 runs the task three times with
        // indices 0, 1 and 2, each with count 3 and all sharing one lock object.
        job.items = new WorkItem[parallelism];
        Object lock = new Object();
        int position = 0;
        while (position < job.items.length)
        {
            job.items[position] = new WorkItem(lock, position, parallelism);
            position += 1;
        }

        errors.addRange((Iterable)runJob(job));
        return errors;
    }

    /**
     * Makes a single call with index 0 of count 1 on the caller thread, using no job, queue or
     * pool slot.
     */
    protected GenericList2<Exception> runSequential(ItemTask task)
    {
        GenericList2<Exception> errors = new GenericList2<Exception>();
        WorkItem item = new WorkItem(new Object(), 0, 1);
        // A task failure is captured, not propagated.
        try
        {
            task.execute(item);
        }
        catch (Exception e)
        {
            errors.add3(e);
        }

        return errors;
    }

    /**
     * More than one thread goes through the job machinery; otherwise the task runs once inline.
     * Either error list passes through errorHandler before it is returned.
     */
    protected GenericList2<Exception> runLimited(ItemTask task, int parallelism)
    {
        GenericList2<Exception> errors;
        if (1 < parallelism)
        {
            errors = runParallel(task, parallelism);
        }
        else
        {
            errors = runSequential(task);
        }

        return errorHandler.handle(errors);
    }

    // ---- Independent handlers ----
    // All handlers of one run share a holder initialised to an empty
    // Object; each handler is responsible for storing its result.
    protected GenericList2<Exception> runParallelHandlers(ValueTask[] handlers, int parallelism)
    {
        GenericList2<Exception> errors = new GenericList2<Exception>();
        if (parallelism < 1)
        {
            parallelism = 1;
        }

        // An empty handler array returns no errors and creates no job.
        if (handlers.length <= 0)
        {
            return errors;
        }

        // Parallelism is capped at the handler count; for example, 8 requested with 3 handlers
        // gives 3.
        if (handlers.length < parallelism)
        {
            parallelism = handlers.length;
        }

        ParallelRunner.HandlerJob job = new ParallelRunner.HandlerJob();
        job.handlers = handlers;
        job.parallelism = parallelism;
        errors.addRange((Iterable)runJob(job));
        return errors;
    }

    protected GenericList2<Exception> runSequentialHandlers(ValueTask[] handlers)
    {
        GenericList2<Exception> errors = new GenericList2<Exception>();
        // One holder serves the whole run, as in the parallel path.
        ValueHolder holder = new ValueHolder(new Object());
        int position = 0;
        while (position < handlers.length)
        {
            try
            {
                handlers[position].execute(holder);
            }
            catch (Exception e)
            {
                // One handler failure is captured; the remaining handlers
                // still run (independence), so every error is collected.
                errors.add3(e);
            }

            position += 1;
        }

        return errors;
    }

    /**
     * Takes the parallel path only when both the thread count and the handler count exceed 1, so a
     * single handler always runs inline.
     */
    protected GenericList2<Exception> runLimitedHandlers(ValueTask[] handlers, int parallelism)
    {
        GenericList2<Exception> errors;
        if (1 < parallelism)
        {
            if (1 < handlers.length)
            {
                errors = runParallelHandlers(handlers, parallelism);
            }
            else
            {
                errors = runSequentialHandlers(handlers);
            }

        }
        else
        {
            errors = runSequentialHandlers(handlers);
        }

        return errorHandler.handle(errors);
    }

    // =================================================================
    //  Constructor
    //
    //  A runner is built from ConcurrencyLimits + ErrorHandler.
    // =================================================================
    public ParallelRunner(ConcurrencyLimits limits, ErrorHandler handler)
    {
        scheduler = limits;
        errorHandler = handler;
    }

    // =================================================================
    //  Public API
    //
    //  Thread count is min(requested, scheduler.threadCount()), at least 1.
    // =================================================================
    public GenericList2<Exception> run(ItemTask task)
    {
        return runLimited(task, MathHelper.max(scheduler.threadCount(), 1));
    }

    /**
     * For example, limit 8 with threadCount 3 gives 3, and a limit of 0 or less gives 1, which
     * means a sequential run.
     */
    public GenericList2<Exception> runWithLimit(int limit, ItemTask task)
    {
        return runLimited(task, MathHelper.max(MathHelper.min(limit, scheduler.threadCount()), 1));
    }

    /**
     * Each handler runs once; errors from all of them are returned, not thrown.
     */
    public GenericList2<Exception> runHandlers(ValueTask ...handlers)
    {
        return runLimitedHandlers(handlers, MathHelper.max(scheduler.threadCount(), 1));
    }

    /**
     * Uses the same clamping as runWithLimit, and the parallel path then caps the result at the
     * handler count.
     */
    public GenericList2<Exception> runHandlersWithLimit(int limit, ValueTask ...handlers)
    {
        return runLimitedHandlers(handlers, MathHelper.max(MathHelper.min(limit, scheduler.threadCount()), 1));
    }

    /**
     * One queued submission.
     */
    protected abstract static class Job
    {
        /**
         * Guards started, finished and errors of this job.
         */
        public final Object lock = new Object();
        public final ManualResetSignal completionSignal = new ManualResetSignal(false);
        /**
         * Counts items claimed by the caller or handed to the pool.
         */
        public int started;
        /**
         * Counts items completed by the pool, plus inline items from the moment they are claimed.
         */
        public int finished;
        public GenericList2<Exception> errors;
        public ParallelRunner runner;
        public int parallelism;

        public Job()
        {
            started = 0;
            finished = 0;
            errors = new GenericList2<Exception>();
        }

        public abstract int itemCount();

        public abstract Exception runItem(int index);

        /**
         * Claims capacity for this job and, only if claimBatch did not report a failed
         * reservation, drains defaultRunner's queue so that waiting jobs can take what remains.
         */
        public void finishIfDone()
        {
            if (!claimBatch())
            {
                return;
            }

            defaultRunner.drainCompleted();
        }

        /**
         * Returns true when nothing is left to start or some capacity was granted, and false only
         * when reserve granted nothing. The unlocked check is a fast path, and the count is
         * rechecked under lock because the caller and pool threads both advance started.
         */
        public boolean claimBatch()
        {
            int pendingCount = itemCount() - started;
            if (pendingCount <= 0)
            {
                return true;
            }

            synchronized (lock)
            {
                int remaining = itemCount() - started;
                if (remaining <= 0)
                {
                    return true;
                }

                int granted = runner.reserve(remaining);
                if (granted <= 0)
                {
                    return false;
                }

                int scheduled = 0;
                while (scheduled < granted)
                {
                    // Items are scheduled in index order from started; for example, started 1 with
                    // 2 granted schedules items 1 and 2.
                    scheduleItem(started);
                    started += 1;
                    scheduled += 1;
                }

                return true;
            }
        }

        /**
         * Hands one item to the thread pool; the Completion carries the runner, job and index, and
         * is also passed as the callback state.
         */
        protected void scheduleItem(int index)
        {
            ParallelRunner.Completion completion = new ParallelRunner.Completion(runner, this, index);
            ThreadPoolManager.submitQuiet(new ValueHandler() {
                @Override
                public void invoke(Object state)
                {
                    completion.complete(state);
                }
            }, completion);
        }

    }

    /**
     * Pool callback: run ONE item, record its error, bump finished, free its
     * slot, and let the coordinator drain the queue.
     */
    protected static class Completion
    {
        protected ParallelRunner.Job job;
        protected int index;
        protected ParallelRunner runner;

        public Completion(ParallelRunner owner, ParallelRunner.Job queuedJob, int itemIndex)
        {
            runner = owner;
            job = queuedJob;
            index = itemIndex;
        }

        /**
         * The item runs outside the lock so that items run concurrently; only the bookkeeping is
         * locked.
         */
        public void complete(Object state)
        {
            Exception error = job.runItem(index);
            synchronized (job.lock)
            {
                if (null != error)
                {
                    job.errors.add(error);
                }

                job.finished += 1;
                // The slot is freed before finishIfDone, so the freed capacity can be claimed
                // again at once.
                job.runner.release(1);
                if (job.itemCount() <= job.finished)
                {
                    // Wakes the caller blocked in runJob once the count covers both inline and
                    // pool items.
                    job.completionSignal.set();
                }

            }

            // Lets this job, and then queued jobs, pick up any capacity left free.
            job.finishIfDone();
        }

    }
}
