/*
 * Implements a first-in, first-out queue on a circular Object array. head marks the oldest
 * element, tail the next free slot, and count the slots in use, with both indices wrapping modulo
 * the array length. enqueue grows the array when it is full, and copyTo, grow, trimToSize and
 * toArray unroll the wrapped contents into queue order. clear, enqueue, dequeue and trimToSize
 * bump version, and QueueIterator checks it to reject use after such a change. synchronizedQueue
 * wraps a queue so that calls are forwarded under the wrapped queue's monitor.
 */
package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.util.Arrays;
import java.util.Iterator;

@Immutable
public class Queue2 implements DeepCloneable, ICollection, IEnumerable {
    private Object[] items;

    private int head = 0;
    private int count = 0;
    private int tail = 0;
    /**
     * The growth factor is scaled by 100 and truncated, so the default 2.0 becomes 200 and grow
     * doubles the capacity.
     */
    private int growthPercent;
    private int version = 0;

    public Queue2() {
        this(32, 2.0f);
    }

    public Queue2(int capacity) {
        this(capacity, 2.0f);
    }

    public Queue2(ICollection col) {
        // The delegating call must come first, so a null collection gets the default capacity here
        // and is rejected just below.
        this((col == null) ? 32 : col.size());
        if (col == null) {
            throw new ArgumentNullException("col");
        }
        Iterator iter = col.enumerator();
        while (iter.hasNext()) {
            this.enqueue(iter.next());
        }
    }

    public Queue2(int capacity, float growFactor) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Needs a non-negative number");
        }
        // The test is written as a negated range, so a NaN factor, which fails both comparisons,
        // is rejected as well.
        if (!(growFactor >= 1.0 && growFactor <= 10.0)) {
            throw new ArgumentOutOfRangeException(
                    "growFactor", "Queue growth factor must be between 1.0 and 10.0, inclusive");
        }
        items = new Object[capacity];
        growthPercent = (int)(100 * growFactor);
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * @return false
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * @return this queue
     */
    @Override
    public Object syncRoot() {
        return this;
    }

    /**
     * Copies the queued elements, in queue order, into the given array.
     *
     * @param array
     * @param index
     */
    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Rejects multi-dimensional targets, a non-zero start past the end, and targets too short
        // to hold count elements from index. Index 0 stays allowed on an empty array.
        if (array.getRank() > 1 || (index != 0 && index >= array.length()) || count > (array.length() - index)) {
            throw new ArgumentException();
        }
        // The wrapped contents form two runs: head to the buffer's end, then from slot 0. With 8
        // slots, head 6 and count 4, tsize is 2, so items[6..7] land at index and index+1, and
        // items[0..1] follow at index+2.
        int tsize = items.length - head;
        SystemArray.copy(SystemArray.wrap((Object) items), head, array, index, Math.min(count, tsize));
        if (count > tsize) {
            SystemArray.copy(SystemArray.wrap((Object) items), 0, array, index + tsize, count - tsize);
        }
    }

    @Override
    public IEnumerator enumerator() {
        return new QueueIterator(this);
    }

    /**
     * Create a new Queue that is a copy of this one.
     *
     * @return Queue.
     */
    @Override
    public Object deepClone() {
        // The clone keeps the same capacity, head, tail and count, so its circular layout matches
        // this one.
        Queue2 result = new Queue2(items.length);
        result.growthPercent = growthPercent;
        SystemArray.copy(items, 0, result.items, 0, items.length);
        result.head = head;
        result.count = count;
        result.tail = tail;
        return result;
    }

    public void clear() {
        version += 1;
        head = count = tail = 0;
        // Every slot is cleared, not just the used range, so the buffer holds no references
        // afterwards.
        for (int i = items.length - 1; i >= 0; i--) {
            items[i] = null;
        }
    }

    /**
     * @param obj Object.
     * @return true/false
     */
    public boolean contains(Object obj) {
        int head2 = head;
        // end can run past items.length; the modulo in each access wraps back to slot 0.
        int end = head + count;
        // Null is matched by identity because equals cannot be called on a null obj.
        if (obj == null) {
            for (int i = head2; i < end; i++) {
                if (items[i % items.length] == null) {
                    return true;
                }
            }
        } else {
            for (int i = head2; i < end; i++) {
                if (obj.equals(items[i % items.length])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return Object removed.
     */
    public Object dequeue() {
        version += 1;
        if (count < 1) {
            throw new InvalidOperationException();
        }
        Object result = items[head];
        // Nulling the vacated slot drops the queue's reference to the returned object.
        items[head] = null;
        head = (head + 1) % items.length;
        count--;
        return result;
    }

    /**
     * @param obj Object to enqueue.
     */
    public void enqueue(Object obj) {
        version += 1;
        // When the buffer is full, tail equals head, so grow must run before the write or the
        // oldest element would be overwritten.
        if (count == items.length) {
            this.grow();
        }
        items[tail] = obj;
        tail = (tail + 1) % items.length;
        count++;
    }

    /**
     * @return Object.
     */
    public Object peek() {
        if (count < 1) {
            throw new InvalidOperationException();
        }
        return items[head];
    }

    public static Queue2 synchronizedQueue(Queue2 queue) {
        if (queue == null) {
            throw new ArgumentNullException("queue");
        }
        return new SynchronizedQueue(queue);
    }

    /**
     * Returns the queued elements in queue order.
     *
     * @param array
     * @param <T>
     */
    public <T> T[] toArray(T[] array) {
        // the buffer is circular, so bring the elements into queue order first
        Object[] ordered = new Object[count];
        this.copyTo(SystemArray.wrap((Object) ordered), 0);
        // Follows the Collection.toArray contract. A too-small array is replaced by a new one of
        // the same runtime type; otherwise the elements are copied in and the slot after the last
        // is set to null.
        if (array.length < count) {
            return Arrays.copyOf((T[]) ordered, count, (Class<? extends T[]>) array.getClass());
        }
        System.arraycopy(ordered, 0, array, 0, count);
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    public void trimToSize() {
        version += 1;
        // The contents are unrolled into exactly count slots. An empty queue gets a zero-length
        // array, which enqueue later handles through grow's minimum of one more slot.
        Object[] new_items = new Object[count];
        this.copyTo(SystemArray.wrap((Object) new_items), 0);
        items = new_items;
        head = tail = 0;
    }

    private void grow() {
        // With factor 200, 32 slots become 64. A factor of 1.0 would keep 32, and capacity 0 stays
        // 0, so the floor below forces at least one extra slot.
        int new_capacity = items.length * growthPercent / 100;
        if (new_capacity < items.length + 1) {
            new_capacity = items.length + 1;
        }
        Object[] new_items = new Object[new_capacity];
        // copyTo unrolls the queue into slot 0 onward, which is why head resets to 0 and tail to
        // count.
        this.copyTo(SystemArray.wrap((Object) new_items), 0);
        this.items = new_items;
        this.head = 0;
        this.tail = this.head + count;
    }

    @Override
    public Iterator iterator() {
        return this.enumerator();
    }

    @Immutable
    private static class QueueIterator implements DeepCloneable, IEnumerator {
        private final Queue2 queue;
        private int version;
        private int index;

        QueueIterator(Queue2 queue) {
            this.queue = queue;
            version = queue.version;
            index = -1;
        }

        @Override
        public Object deepClone() {
            QueueIterator result = new QueueIterator(queue);
            result.version = this.version;
            result.index = this.index;
            return result;
        }

        @Override
        public Object next() {
            if (version == queue.version && (index >= 0) && (index < queue.count)) {
                return queue.items[(queue.head + index) % queue.items.length];
            }
            throw new InvalidOperationException();
        }

        @Override
        public boolean hasNext() {
            if (version != queue.version) {
                throw new InvalidOperationException();
            }
            // Trace with count 2: index goes from -1 to 0, then from 0 to 1. The third call sees 1
            // >= 1, parks index at Integer.MAX_VALUE and returns false, so a later next throws.
            if (index >= queue.count - 1) {
                index = 0x7FFFFFFF;
                return false;
            }
            index++;
            return true;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        @Override
        public void reset() {
            if (version != queue.version) {
                throw new InvalidOperationException();
            }
            index = -1;
        }
    }

    /**
     * Returned by synchronizedQueue. It forwards calls to the wrapped queue while holding that
     * queue's monitor.
     */
    private static class SynchronizedQueue extends Queue2 {

        private final Queue2 queue;

        SynchronizedQueue(Queue2 queue) {
            this.queue = queue;
        }

        @Override
        public int size() {
            synchronized (queue) {
                return queue.size();
            }
        }

        @Override
        public boolean isReadOnly() {
            synchronized (queue) {
                return queue.isReadOnly();
            }
        }

        @Override
        public Object syncRoot() {
            // For a plain Queue2 this returns the wrapped queue itself, the same monitor the other
            // methods lock, so callers can hold it across several calls.
            return queue.syncRoot();
        }

        @Override
        public void copyTo(SystemArray array, int index) {
            synchronized (queue) {
                queue.copyTo(array, index);
            }
        }

        @Override
        public IEnumerator enumerator() {
            // Only the creation of the enumerator is locked; stepping through it afterwards takes
            // no lock.
            synchronized (queue) {
                return queue.enumerator();
            }
        }

        @Override
        public Object deepClone() {
            synchronized (queue) {
                return new SynchronizedQueue((Queue2) queue.deepClone());
            }
        }

        @Override
        public void clear() {
            synchronized (queue) {
                queue.clear();
            }
        }

        @Override
        public void trimToSize() {
            synchronized (queue) {
                queue.trimToSize();
            }
        }

        @Override
        public boolean contains(Object t) {
            synchronized (queue) {
                return queue.contains(t);
            }
        }

        @Override
        public Object dequeue() {
            synchronized (queue) {
                return queue.dequeue();
            }
        }

        @Override
        public void enqueue(Object t) {
            synchronized (queue) {
                queue.enqueue(t);
            }
        }

        @Override
        public Object peek() {
            synchronized (queue) {
                return queue.peek();
            }
        }

        @Override
        public <T> T[] toArray(T[] array) {
            synchronized (queue) {
                return queue.toArray(array);
            }
        }

        @Override
        public Iterator iterator() {
            return this.enumerator();
        }
    }

}
