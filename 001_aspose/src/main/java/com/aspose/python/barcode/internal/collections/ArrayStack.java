package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.ArrayHelper;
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

/**
 * LIFO stack backed by an array: items[0] is the bottom and items[top] the top, and push, pop and
 * clear keep top equal to count - 1. modCount rises on every push, pop and clear so live iterators
 * can detect the change.
 */
@Immutable
public class ArrayStack implements DeepCloneable, ICollection, IEnumerable
{

    //~ Fields -------------------------------------------------------------------------------------

    private Object[] items;
    /**
     * -1 marks the empty stack; peek and pop test top rather than count.
     */
    private int top = -1;
    private int count;
    private int capacity;
    private int modCount; // how often has this stack changed

    /**
     * Used both to enlarge and to shrink. It copies the first count items into a new array, so
     * minCapacity must never be below count.
     */
    private void grow(int minCapacity)
    {
        // Never below 16 slots, so a stack built with capacity 0 gets 16 slots on its first push
        // instead of doubling 0 to 0.
        int newCapacity = Math.max(minCapacity, DEFAULT_CAPACITY);

        Object[] newItems = new Object[newCapacity];
        SystemArray.copy(items, 0, newItems, 0, count);
        this.capacity = newCapacity;
        this.items = newItems;
    }
    private static final int DEFAULT_CAPACITY = 16;

    //~ Public Constructors ------------------------------------------------------------------------

    /**
     * Constructs a new empty instance of this {@link ArrayStack} with the
     * default capacity.
     */
    public ArrayStack()
    {
        this.capacity = DEFAULT_CAPACITY;
        this.items = new Object[capacity];
    }

    /**
     * Constructs a new instance of this class containing the elements from the
     * specified collection.
     *
     * @param col
     *            the collection of elements to add
     */
    public ArrayStack(ICollection col)
    {
        // this(...) must come first, so the null check can only run afterwards; a null col gets
        // default capacity and then throws.
        this(col == null ? DEFAULT_CAPACITY : col.size());
        if (col == null)
        {
            throw new ArgumentNullException("col");
        }
        Iterator it = col.enumerator();
        while (it.hasNext())
        {
            // Pushed in enumeration order, so the last enumerated element ends up on top.
            this.push(it.next());
        }
    }

    /**
     * Constructs a new instance of this {@link ArrayStack} with the
     * specified initial capacity.
     *
     * @param initialCapacity
     *            the initial size of the stack.
     */
    public ArrayStack(int initialCapacity)
    {
        if (initialCapacity < 0)
        {
            throw new ArgumentOutOfRangeException("initialCapacity");
        }
        this.capacity = initialCapacity;
        this.items = new Object[capacity];
    }

    //~ Public methods -----------------------------------------------------------------------------

    /**
     * Returns synchronized stack
     * @param stack
     * @return a wrapper that synchronizes every call on {@code stack}
     */
    public static ArrayStack synchronize(ArrayStack stack)
    {
        if (stack == null)
        {
            throw new ArgumentNullException("stack");
        }
        return new SynchronizedStack(stack);
    }

    @Override
    public int size()
    {
        return count;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public Object syncRoot()
    {
        return this;
    }

    /**
     * Removes all elements from this stack.
     */
    public void clear()
    {
        modCount++;
        // Only used slots are nulled so the stack drops its references; the capacity is kept.
        for (int i = 0; i < count; i++)
        {
            items[i] = null;
        }
        count = 0;
        top = -1;
    }

    @Override
    public Object deepClone()
    {
        ArrayStack stack = new ArrayStack(SystemArray.wrap((Object) items));
        stack.top = top;
        stack.count = count;
        return stack;
    }

    /**
     * Check whether the specified object is stored in this stack.
     *
     * @param object  the object to look for.
     * @return {@code true} if object is an element of this stack,
     *          {@code false} otherwise.
     */
    public boolean contains(Object object)
    {
        if (count == 0)
        {
            return false;
        }

        // null is matched by identity; any other object is matched by its own equals against each
        // element.
        if (object == null)
        {
            for (int i = 0; i < count; i++)
            {
                if (items[i] == null)
                {
                    return true;
                }
            }

        }
        else
        {
            for (int i = 0; i < count; i++)
            {
                if (object.equals(items[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void copyTo(SystemArray array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        // Multi-rank arrays are rejected. An index equal to the length passes this check only when
        // the array is empty.
        if ((array.getRank() > 1) || ((array.length() > 0) && (index >= array.length())))
        {
            throw new ArgumentException();
        }
        if (count > (array.length() - index))
        {
            throw new ArgumentException();
        }
        // Writes from the top down, so the top lands at index and the bottom at index + count - 1.
        // Example: count 3, index 2 puts items[2] at 2 and items[0] at 4.
        for (int pos = top; pos != -1; pos--)
        {
            array.setElementChecked(items[pos], count - (pos + 1) + index);
        }
    }

    @Override
    /**
     * Returns an Iterator on the elements of this stack.
     * The elements are iterated
     *         in LIFO order.
     *
     * @return an Iterator on the elements of this stack in LIFO
     *         order.
     * @see Iterator
     */
    public IEnumerator enumerator()
    {
        return new StackIterator(this);
    }

    /**
     * Returns the element on the top of this stack.
     * If the stack is empty InvalidOperationException is thrown
     */
    public Object peek()
    {
        if (top == -1)
        {
            throw new InvalidOperationException();
        }
        return items[top];
    }

    /**
     * Returns the top of this stack and removes it.
     * If the stack is empty InvalidOperationException is thrown
     */
    public Object pop()
    {
        if (top == -1)
        {
            throw new InvalidOperationException();
        }
        modCount++;
        Object ret = items[top];
        items[top] = null;
        count--;
        top--;
        // Halves capacity only when at most a quarter is used and more than 16 elements remain.
        // Example: capacity 128 falling to count 32 shrinks to 64, leaving room so push and pop
        // near the limit do not resize each time.
        if ((count <= capacity / 4) && (count > DEFAULT_CAPACITY))
        {
            grow(capacity / 2);
        }
        return ret;
    }

    /**
     * Adds the specified object to the top of this stack.
     */
    public void push(Object object)
    {
        modCount++;
        // Doubles when full; a zero capacity is lifted to 16 by grow.
        if (capacity == count)
        {
            grow(capacity * 2);
        }
        count++;
        top++;
        items[top] = object;
    }

    /**
     * Copies the elements of this stack into an array in LIFO order.
     *
     * @param array  the array to fill, or whose type is used for a new array
     *               if it is too small.
     * @return  the array holding the elements of this stack.
     */
    public <T> T[] toArray(T[] array)
    {
        // Too small: a new array of the argument's runtime type, exactly count long, reversed so
        // the top comes first.
        if (array.length < count)
        {
            Object[] result = Arrays.copyOf(this.items, count, array.getClass());
            ArrayHelper.reverse(result);
            return (T[]) result;
        }
        System.arraycopy(items, 0, array, 0, count);
        // As with Collection.toArray, the slot after the last element is set to null.
        if (array.length > count)
        {
            array[count] = null;
        }
        ArrayHelper.reverse(array, 0, count);
        return array;
    }

    @Override
    public Iterator iterator()
    {
        return enumerator();
    }

    /**
     * Walks from top to bottom. index is BEFORE_START until the first hasNext, then a slot in
     * items, then FINISHED below the bottom. version snapshots modCount; after any push, pop or
     * clear, next, hasNext and reset throw InvalidOperationException.
     */
    private static class StackIterator implements Cloneable, IEnumerator, DeepCloneable
    {

        StackIterator(ArrayStack st)
        {
            stack = st;
            version = st.modCount;
            index = BEFORE_START;
        }

        private StackIterator()
        {
        }

        @Override
        public Object deepClone()
        {
            return copy();
        }
        private static final int FINISHED = -1;
        private static final int BEFORE_START = -2;
        private ArrayStack stack;
        private int version;
        private int index;

        public Object next()
        {
            // Valid only after hasNext returned true; next itself never advances.
            if ((version != stack.modCount) || (index == BEFORE_START) || (index == FINISHED) || (index > stack.count))
            {
                throw new InvalidOperationException();
            }
            return stack.items[index];
        }

        public boolean hasNext()
        {
            if (version != stack.modCount)
            {
                throw new InvalidOperationException();
            }

            // The first call jumps to top, which is -1 on an empty stack and so ends at once; each
            // later call steps down one slot.
            switch (index)
            {
                case BEFORE_START:
                    index = stack.top;
                    return index != FINISHED;
                case FINISHED:
                    return false;
                default:
                    --index;
                    return index != FINISHED;
            }
        }

        public void remove()
        {
            throw new NotImplementedException();
        }

        public void reset()
        {
            if (version != stack.modCount)
            {
                throw new InvalidOperationException();
            }
            index = BEFORE_START;
        }

        protected Object copy()
        {
            try
            {
                return clone();
            }
            catch (CloneNotSupportedException e)
            {
                throw new IllegalStateException(e); // will not occur
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException
        {
            // Shares the stack but copies the cursor and version, so the clone then moves
            // independently from the same position.
            StackIterator it = new StackIterator();
            it.stack = this.stack;
            it.version = this.version;
            it.index = this.index;
            return it;
        }
    }

    /**
     * A stack wrapper that synchronizes every call on the wrapped stack.
     *
     */
    @Immutable
    private static class SynchronizedStack extends ArrayStack
    {
        //~ Fields ---------------------------------------------------------------------------------

        private final ArrayStack stack;

        //~ Constructors ---------------------------------------------------------------------------

        SynchronizedStack(ArrayStack stack)
        {
            // Every call is delegated to the wrapped stack under a lock on it, the same object its
            // syncRoot returns, so callers locking on syncRoot() exclude these calls.
            this.stack = stack;
        }

        @Override
        public int size()
        {
            synchronized (stack)
            {
                return stack.size();
            }
        }

        @Override
        public boolean isReadOnly()
        {
            return stack.isReadOnly();
        }

        @Override
        public Object syncRoot()
        {
            return stack.syncRoot();
        }

        @Override
        public void clear()
        {
            synchronized (stack)
            {
                stack.clear();
            }
        }

        @Override
        public Object deepClone()
        {
            synchronized (stack)
            {
                // The copy is wrapped again, so it is synchronized too.
                return synchronize((ArrayStack) stack.deepClone());
            }
        }

        @Override
        public boolean contains(Object object)
        {
            synchronized (stack)
            {
                return stack.contains(object);
            }
        }

        @Override
        public void copyTo(SystemArray array, int index)
        {
            synchronized (stack)
            {
                stack.copyTo(array, index);
            }
        }

        @Override
        public IEnumerator enumerator()
        {
            // The iterator is bound to the wrapped stack; its later hasNext and next calls run
            // without the lock.
            synchronized (stack)
            {
                return new StackIterator(stack);
            }
        }

        @Override
        public Object peek()
        {
            synchronized (stack)
            {
                return stack.peek();
            }
        }

        @Override
        public Object pop()
        {
            synchronized (stack)
            {
                return stack.pop();
            }
        }

        @Override
        public void push(Object object)
        {
            synchronized (stack)
            {
                stack.push(object);
            }
        }

        @Override
        public <T> T[] toArray(T[] array)
        {
            synchronized (stack)
            {
                return stack.toArray(array);
            }
        }

        @Override
        public Iterator iterator()
        {
            return enumerator();
        }
    }
}
