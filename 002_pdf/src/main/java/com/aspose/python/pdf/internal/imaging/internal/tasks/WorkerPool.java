/*
 * Runs AsyncTask objects on background threads started by the constructor. Tasks wait in one queue
 * per priority value. A worker takes a task only from a queue whose priority has no task running,
 * so same-priority tasks run one at a time while different priorities run in parallel. Whenever
 * both the map and the running set are locked, the map is locked first. workAvailable wakes idle
 * workers after each add and each completion, and waitForCompletion polls until nothing is queued
 * or running.
 */
package com.aspose.python.pdf.internal.imaging.internal.tasks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.jobs.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.jobs.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.containers.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ClassRootType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArrayFilters;
import com.aspose.python.pdf.internal.imaging.internal.palette3.Selector;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DeferredFunction;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ResultTask;
import com.aspose.python.pdf.internal.collections.Collection2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.threading.ManagedThread;
import com.aspose.python.pdf.internal.threading.ParameterlessAction;
import com.aspose.python.pdf.internal.threading.SignalEvent;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class WorkerPool implements TransformParser {
    /**
     * Maps a priority value to the queue of tasks waiting with that priority. A queue is created
     * on first use and never removed.
     */
    private final Dictionary<Integer, SvgRenderer<AsyncTask>> queuesByPriority = new Dictionary<Integer, SvgRenderer<AsyncTask>>();
    /**
     * Priority values of the tasks now executing. There is at most one per priority, because
     * dequeueNext skips any priority already here.
     */
    private final ItemSet<Integer> runningIds = new ItemSet<Integer>();
    /**
     * Set by addTask and by each completed task, and reset by dequeueNext when no queue is
     * eligible, so idle workers block in waitOne instead of spinning.
     */
    private final SignalEvent workAvailable = new SignalEvent(false);
    /**
     * Incremented under the map lock, so sequence numbers follow submission order across all
     * priorities: 0, 1, 2 and so on.
     */
    private long nextSequence;

    public WorkerPool() {
        this(0);
    }

    public WorkerPool(int workerThreadsCount) {
        // A count of zero or less falls back to LineSeparator.getProcessorCount(). The threads
        // start at once, and this class never joins or stops them.
        int maxWorkers = (workerThreadsCount > 0) ? workerThreadsCount : LineSeparator.getProcessorCount();
        for (int i = 0; i < maxWorkers; i++) {
            new ManagedThread(new ParameterlessAction() {
                @Override
                public void invoke() {
                    runWorker();
                }
            }).start();
        }
    }

    @Override
    public long getPendingWeight() {
        synchronized (queuesByPriority) {
            synchronized (runningIds) {
                long total = 0;

                Iterator<KeyValuePair<Integer, SvgRenderer<AsyncTask>>> iterator = queuesByPriority.iterator();
                try {
                    while (iterator.hasNext()) {
                        // Only queued tasks count, since running ones are already out of their
                        // queue. With one queue of weights 3 and 5 and another of weight 2, the
                        // result is 10, whatever is executing.
                        total += ArrayFilters
                                .sumLong((IEnumerable<AsyncTask>) iterator.next().getValue(), new Selector<Long, AsyncTask>() {
                                    @Override
                                    public Long compute(AsyncTask obj) {
                                        return obj.getWeight();
                                    }
                                });
                    }
                } finally {
                    if (TypeChecks.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }

                return total;
            }
        }
    }

    @Override
    public void addTask(AsyncTask operation) {
        synchronized (queuesByPriority) {
            SvgRenderer[] queue = new SvgRenderer[1];
            // tryGetValue fills the one-element array as an out parameter. When the priority is
            // new, the created queue is stored both in the map and in that array, so the enqueue
            // below finds it.
            if (!queuesByPriority.tryGetValue(operation.getPriority(), queue)) {
                queuesByPriority.addItem(operation.getPriority(), queue[0] = new SvgRenderer<AsyncTask>());
            }

            // A null operation has already failed at getPriority above, before any state changed.
            operation.setSequence(nextSequence++);
            (queue[0]).enqueue(operation);
            // Signalled inside the lock, after the task is in its queue, so a woken worker finds
            // it.
            workAvailable.set();
        }
    }

    public void waitForCompletion() {
        boolean canBeDecreased;
        do {
            synchronized (queuesByPriority) {
                synchronized (runningIds) {
                    // dequeueNext moves a task out of its queue and into runningIds inside one
                    // locked block, so an unfinished task is never absent from both and this check
                    // cannot end early.
                    canBeDecreased =
                            (ArrayFilters.sumInt(queuesByPriority, new Selector<Integer, KeyValuePair<Integer, SvgRenderer<AsyncTask>>>() {
                                @Override
                                public Integer compute(KeyValuePair<Integer, SvgRenderer<AsyncTask>> obj) {
                                    return obj.getValue().size();
                                }
                            }) > 0)
                                    || runningIds.size() > 0;
                }
            }

            // Yields between polls. The loop ends only after a check finds every queue empty and
            // no task running.
            ManagedThread.sleep(0);
        } while (canBeDecreased);
    }

    private void runWorker() {
        try {
            while (ManagedThread.currentThread().isAlive()) {
                AsyncTask operation = dequeueNext();

                // Null means no eligible queue was found, and the loop goes back to waiting on the
                // signal.
                if (operation == null) {
                    continue;
                }

                operation.execute();

                synchronized (runningIds) {
                    // Frees this priority and wakes waiting workers, since a queue of the same
                    // priority may have been skipped while this task ran.
                    runningIds.removeItem(operation.getPriority());
                    workAvailable.set();
                }
            }
        } catch (Throwable e) {
            // Any throwable escaping a task or the queue ends this worker after its message is
            // logged, and the pool starts no replacement.
            Preconditions.log(e.getMessage());
        }
    }

    /**
     * Blocks until work may be available, then takes the next task from an eligible queue and
     * records its priority as running, or clears the signal and returns null.
     */
    private AsyncTask dequeueNext() {
        workAvailable.waitOne();

        synchronized (queuesByPriority) {
            synchronized (runningIds) {
                // first non-empty queue whose priority has no task running
                SvgRenderer<AsyncTask> queueWithHighestPriority =
                        ArrayFilters.firstOrDefault(ArrayFilters.select(
                                (KeyValuePair<Integer, SvgRenderer<AsyncTask>>[]) ArrayFilters.where(queuesByPriority, new ResultTask<KeyValuePair<Integer, SvgRenderer<AsyncTask>>>() {
                                    @Override
                                    public boolean accept(KeyValuePair<Integer, SvgRenderer<AsyncTask>> x) {
                                        // An entry is eligible when its priority has nothing
                                        // running and its queue holds a task. The first eligible
                                        // entry in the map's iteration order is chosen.
                                        return !runningIds.containsItem(x.getKey()) && x.getValue().size() != 0;
                                    }
                                }, KeyValuePair.class),
                                new DeferredFunction<SvgRenderer<AsyncTask>, KeyValuePair<Integer, SvgRenderer<AsyncTask>>>() {
                                    @Override
                                    public SvgRenderer<AsyncTask> compute(KeyValuePair<Integer, SvgRenderer<AsyncTask>> x) {
                                        return x.getValue();
                                    }
                                }, SvgRenderer.class));

                if (queueWithHighestPriority != null) {
                    AsyncTask next = queueWithHighestPriority.dequeue();
                    runningIds.addItem(next.getPriority());
                    return next;
                } else {
                    // Reset only when nothing is eligible; a later addTask or task completion sets
                    // it again.
                    workAvailable.reset();
                    return null;
                }
            }
        }
    }

    /**
     * A set built on the keys of a Dictionary whose values are all null. The pool uses it to hold
     * priority values.
     */
    public static class ItemSet<T> implements Collection2<T> {
        private final Dictionary<T, Object> items = new Dictionary<T, Object>();

        // A new item set.
        public ItemSet() {
        }

        // A new item set with entries initialized from the given enumerable.
        public ItemSet(IEnumerable<T> items) {
            this();

            if (items == null) {
                return;
            }

            Iterator<T> iterator = items.iterator();
            try {
                while (iterator.hasNext()) {
                    this.addItem(iterator.next());
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        // The number of items in the set.
        @Override
        public int size() {
            return items.size();
        }

        // Always false.
        @Override
        public boolean isReadOnly() {
            return false;
        }

        // Adds a new item to the item set.
        @Override
        public void addItem(T item) {
            // A null item is rejected unless TypeChecks.isOfType reports it as ClassRootType.
            // Accepted items become keys with a null value.
            if (!TypeChecks.isOfType(item, ClassRootType.class)) {
                if (item == null) {
                    throw new ArgumentNullException("item");
                }
            }

            items.set_Item(item, null);
        }

        // Removes all items.
        @Override
        public void clear() {
            items.clear();
        }

        // Tells whether an item is contained in the set.
        @Override
        public boolean containsItem(T item) {
            return items.containsKey(item);
        }

        // Removes the specified item from the set.
        @Override
        public boolean removeItem(T item) {
            return items.removeItemByKey(item);
        }

        /**
         * Copies elements of the set into the specified array, beginning at the
         * specified index of the array.
         */
        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }

            // arrayIndex must leave room in the array for every item of the set.
            if (arrayIndex < 0 || arrayIndex > array.length || this.size() > array.length - arrayIndex) {
                // Example: with three items and an array of length 5, arrayIndex 2 passes and
                // arrayIndex 3 throws.
                throw new ArgumentOutOfRangeException("arrayIndex");
            }

            items.getKeys().copyToTArray(array, arrayIndex);
        }

        // Returns an enumerator that iterates through the item set.
        @Override
        public Enumerator<T> iterator() {
            return items.getKeys().iterator();
        }

        public ObjectList<T> asIterable() {
            return new ObjectList<T>(this);
        }

        /**
         * Returns a new set with no items; the items of this set are not carried over.
         */
        public ItemSet<T> newEmpty() {
            return new ItemSet<T>();
        }
    }

}
