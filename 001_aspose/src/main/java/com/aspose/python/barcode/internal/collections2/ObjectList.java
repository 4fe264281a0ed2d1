/*
 * Growable array-backed list that keeps its elements in insertion order but hands them out
 * newest-first. The enumerator walks from the last element back to the first, and both copyTo
 * methods reverse the copied range. items is created lazily and grows from 16 slots by doubling,
 * and count marks how many leading slots are in use. version changes on add, removeLast, setItem,
 * clear and trimToSize, and each ListEnumerator captures it and refuses to go on once the two
 * differ. get, getItem and getLast index in insertion order.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.util.Arrays;
import java.util.Iterator;

@Immutable
public class ObjectList<T> implements ICollection<T>, GenericEnumerable<T>
{

    //~ Constance ----------------------------------------------------------------------------------

    private static final int DEFAULT_CAPACITY = 16;

    //~ Fields -------------------------------------------------------------------------------------

    private Object[] items;

    /**
     * Number of leading slots of items in use; every slot from count onward is null.
     */
    private int count;

    /**
     * Change counter compared by ListEnumerator; it only has to differ after a change, so its
     * exact value carries no meaning.
     */
    private int version;

    //~ Public Constructors ------------------------------------------------------------------------

    public ObjectList()
    {
    }


    /**
     * Presizes the backing array. Zero is allowed, and the first add then replaces the empty array
     * with 16 slots.
     */
    public ObjectList(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException("capacity");
        }
        items = new Object[capacity];
    }


    /**
     * Elements are stored in the order the source's iterator yields them, each through add, so the
     * array grows as needed.
     */
    public ObjectList(GenericEnumerable<T> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException("collection");
        }
        // The raw Iterator yields Object, hence the cast to T in the loop.
        Iterator it = collection.iterator();
        while (it.hasNext())
        {
            add((T) it.next());
        }
    }


    /**
     * Sizes the backing array to exactly the source's size and lets the source fill it through its
     * typed copyTo. The cast to T[] is erased inside this generic class, so the source receives a
     * plain Object array.
     */
    public ObjectList(GenericCollection<T> collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException("collection");
        }

        if (collection != null)
        {
            count = collection.size();
            items = new Object[count];
            collection.copyTo((T[]) items, 0);
        }
    }

    //~ Public methods -----------------------------------------------------------------------------

    public void clear()
    {
        // items is still null for a list built with the no-argument constructor that has never
        // been added to. The whole array is cleared, not just the first count slots.
        if (items != null)
        {
            SystemArray.clear(items, 0, items.length);
        }
        count = 0;
        version++;
    }


    public boolean contains(T item)
    {
        // The search covers only the first count slots; -1 from SystemArray.indexOf means not
        // found.
        return ((items != null) && (SystemArray.indexOf(items, item, 0, count) != -1));
    }

    /**
     * Copies the elements newest-first. Slots are copied in insertion order and that range is then
     * reversed in place, so after adding a, b, c, copying to index 1 of a five-slot array gives
     * [_, c, b, a, _]. arrayIndex must lie inside the array, so a zero-length array is rejected
     * even for an empty list, and the whole run must fit.
     */
    public void copyTo(T[] array, int arrayIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        if (arrayIndex < 0)
        {
            throw new ArgumentOutOfRangeException("idx");
        }
        if (arrayIndex >= array.length)
        {
            throw new ArgumentOutOfRangeException("idx");
        }
        if (arrayIndex + count > array.length)
        {
            throw new ArgumentException("idx");
        }
        // Nothing to copy when the backing array was never allocated.
        if (items != null)
        {
            SystemArray.copy(items, 0, array, arrayIndex, count);
            ArrayHelper.reverse(array, arrayIndex, count);
        }
    }


    /**
     * The most recently added element still present, which is also the first element the
     * enumerator yields.
     */
    public T getLast()
    {
        if (count == 0)
        {
            throw new InvalidOperationException();
        }
        return (T) items[count - 1];
    }

    public T removeLast()
    {
        if (count == 0)
        {
            throw new InvalidOperationException();
        }
        // The version change makes open enumerators throw on their next hasNext or reset.
        version++;
        Object res = items[--count];
        // Nulls the vacated slot so that every slot past count stays null and the list drops its
        // reference to the removed element.
        items[count] = null;
        return (T) res;
    }

    public void add(T item)
    {
        // Grows when the array is missing or full. A missing or empty array becomes 16 slots, and
        // a full one doubles, so 16 full slots become 32.
        if ((items == null) || (count == items.length))
        {
            if (items == null)
            {
                items = new Object[DEFAULT_CAPACITY];
            }
            items = Arrays.copyOf(items, count == 0 ? DEFAULT_CAPACITY : 2 * count);
        }
        ++version;
        // The element goes into the old count position and count then grows by one.
        items[count++] = item;
    }

    /**
     * The element at index, counted in the order of adding (0 = the first added).
     */
    public T get(int index)
    {
        // Checked against count, not the array length, so spare capacity is never exposed.
        if ((index < 0) || (index >= count))
        {
            throw new ArgumentOutOfRangeException("index");
        }
        return (T) items[index];
    }

    public T getItem(int index)
    {
        return get(index);
    }

    /**
     * Replacing an element counts as a change, so open enumerators become invalid even though the
     * size stays the same.
     */
    public void setItem(int index, T value)
    {
        if ((index < 0) || (index >= count))
        {
            throw new ArgumentOutOfRangeException("index");
        }
        items[index] = value;
        version++;
    }

    public void addItem(T item)
    {
        add(item);
    }

    /**
     * A copy holding the same elements in the same order.
     */
    public ObjectList<T> copy()
    {
        // The copy gets its own clone of the backing array, so later adds or sets on one list do
        // not show in the other, though the element objects are shared. Its version starts at
        // zero.
        ObjectList<T> result = new ObjectList<T>();
        if (items != null)
        {
            result.items = items.clone();
        }
        result.count = count;
        return result;
    }

    public int indexOf(T item)
    {
        // Position in insertion order, or -1 when the item is absent or nothing was ever added.
        return (items == null) ? -1 : SystemArray.indexOf(items, item, 0, count);
    }

    /**
     * When array is long enough, it is wrapped and filled from index 0 newest-first, and slots
     * past count keep their old contents. Otherwise a new array of exactly count elements is
     * filled and unwrapped; its element type comes from NumberUtil.toElementType for array's
     * component type.
     */
    public <T> T[] toArray(T[] array)
    {
        if (array.length >= count)
        {
            copyTo(SystemArray.wrap((Object) array), 0);
            return array;
        }
        SystemArray tmp = SystemArray.wrap(NumberUtil.toElementType(array.getClass().getComponentType()), count);
        copyTo(tmp, 0);
        return (T[]) SystemArray.unwrap(tmp);
    }

    /**
     * Shrinks only when under 90% of the slots are used. With 32 slots, a count of 20 (below 28.8)
     * trims the array to 20, while a count of 29 leaves it alone.
     */
    public void trimToSize()
    {
        if ((items != null) && (count < items.length * 0.9))
        {
            items = Arrays.copyOf(items, count);
        }
        // The version changes even when no copy was made, so open enumerators become invalid
        // either way.
        version++;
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

    public boolean isSynchronized()
    {
        return false;
    }


    /**
     * syncRoot.
     *
     * @return a {@link java.lang.Object} object.
     */
    @Override
    public Object syncRoot()
    {
        return this;
    }


    /**
     * copyTo.
     *
     * @param array a {@link SystemArray} object.
     * @param  index a int.
     */
    @Override
    public void copyTo(SystemArray array, int index)
    {
        // Same newest-first copy as the T[] overload, but index may equal array.length, which
        // passes the check below only for an empty list. When items was never allocated, no index
        // checks run. An InvalidCastException raised while copying is reported as
        // ArgumentException.
        try
        {
            if (array == null)
            {
                throw new ArgumentNullException();
            }
            if (items != null)
            {
                if (index < 0)
                {
                    throw new ArgumentOutOfRangeException("idx");
                }
                if (index > array.length())
                {
                    throw new ArgumentOutOfRangeException("idx");
                }
                if (index + count > array.length())
                {
                    throw new ArgumentException("idx");
                }
                SystemArray.copy(SystemArray.wrap((Object) items), 0, array, index, count);
                SystemArray.reverse(array, index, count);
            }
        }
        catch (InvalidCastException e)
        {
            throw new ArgumentException();
        }
    }


    /**
     * listEnumerator.
     *
     * @return a {@link ListEnumerator} object.
     */
    public ListEnumerator<T> listEnumerator()
    {
        // Each call returns a fresh enumerator positioned before the newest element and tied to
        // the current version.
        return new ListEnumerator<T>(this);
    }


    /** {@inheritDoc} */
    @Override
    public GenericEnumerator<T> getTypedEnumerator()
    {
        // getTypedEnumerator, enumerator and iterator all hand out a new ListEnumerator, so every
        // way of enumerating runs from last to first.
        return listEnumerator();
    }

    /** {@inheritDoc} */
    @Override
    public IEnumerator enumerator()
    {
        return listEnumerator();
    }


    @Override
    public Iterator iterator()
    {
        return listEnumerator();
    }

    //~ Inner Classes ------------------------------------------------------------------------------

    /**
     * Enumerates the elements of an {@link ObjectList} from the last to the first.
     */
    @Immutable
    public static class ListEnumerator<T> extends TypedBase implements CloseableIterator, GenericEnumerator<T>
    {

        //~ Constance ------------------------------------------------------------------------------

        private static final int BEFORE_START = -2;

        /**
         * FINISHED equals the value index reaches after stepping below element 0, so the end of
         * enumeration needs no extra state.
         */
        private static final int FINISHED = -1;

        //~ Fields ---------------------------------------------------------------------------------

        private ObjectList<T> list;

        /**
         * Slot of the current element in list.items; BEFORE_START until the first hasNext call.
         */
        private int index;

        private int version;

        //~ Constructors ---------------------------------------------------------------------------

        public ListEnumerator()
        {
        }


        /**
         * Captures the list's version now, so any later change to the list invalidates this
         * enumerator.
         */
        ListEnumerator(ObjectList<T> list)
        {
            this.list = list;
            this.index = BEFORE_START;
            this.version = list.version;
        }

        //~ Public methods -------------------------------------------------------------------------


        /**
         * dispose.
         */
        @Override
        public void dispose()
        {
            // After this call, hasNext returns false and next throws, as long as the list is
            // unchanged.
            index = FINISHED;
        }


        /**
         * hasNext.
         *
         * @return a boolean.
         */
        @Override
        public boolean hasNext()
        {
            // The version check comes first, so even a finished or disposed enumerator throws once
            // the list changes.
            if (version != list.version)
            {
                throw new IllegalStateException();
            }
            // The first call starts one past the last element so that the decrement below lands on
            // count - 1.
            if (index == BEFORE_START)
            {
                index = list.count;
            }

            // Trace for count 2: index 2 becomes 1 (true), then 0 (true), then -1 (false), and
            // later calls stay false without decrementing. An empty list goes from 0 straight to
            // -1, so the first call returns false.
            return ((index != FINISHED) && (--index != FINISHED));
        }

        /**
         * next.
         *
         * @return a T object.
         */
        @Override
        public T next()
        {
            // A negative index covers both before the first hasNext and after the end. There is no
            // version check here, so next reads list.items as it is now.
            if (index < 0)
            {
                throw new InvalidOperationException();
            }

            return (T) list.items[index];
        }


        /** {@inheritDoc} */
        @Override
        public void reset()
        {
            // Allowed only while the list is unchanged; afterwards the walk restarts from the last
            // element.
            if (version != list.version)
            {
                throw new IllegalStateException();
            }

            index = BEFORE_START;
        }


        @Override
        public void remove()
        {
            throw new NotImplementedException();
        }


        /**
         * The target shares the same list and continues independently from the same position and
         * version.
         */
        public void copyTo(ListEnumerator target)
        {
            target.list = list;
            target.index = index;
            target.version = version;
        }



        /**
         * Returns a copy of this enumerator with the same state.
         *
         * @return a "cloned" instance
         */
        public ListEnumerator copy()
        {
            // The no-argument constructor leaves list null until copyTo fills it in.
            ListEnumerator<T> newInstance = new ListEnumerator<T>();
            copyTo(newInstance);
            return newInstance;
        }


        /** {@inheritDoc} */
        @Override
        public Object clone()
        {
            return copy();
        }


        private boolean sameState(ListEnumerator<?> o)
        {
            // Same list under TypeHelper.equalsOrSame, same position and same captured version.
            return TypeHelper.equalsOrSame(o.list, list) && (o.index == index) && (o.version == version);
        }


        /** {@inheritDoc} */
        @Override
        public boolean equals(Object obj)
        {
            // A null argument is never equal.
            if (TypeHelper.isSameReference(null, obj))
            {
                return false;
            }

            if (TypeHelper.isSameReference(this, obj))
            {
                return true;
            }

            if (!(obj instanceof ListEnumerator))
            {
                return false;
            }

            return sameState((ListEnumerator<?>) obj);
        }


        /**
         * <p>
         * areEqual.
         * </p>
         *
         * @param obj1 a {@link ListEnumerator} object.
         * @param obj2 a {@link ListEnumerator} object.
         *
         * @return a boolean.
         */
        public static boolean areEqual(ListEnumerator<?> obj1, ListEnumerator<?> obj2)
        {
            return obj1.equals(obj2);
        }


        /** {@inheritDoc} */
        @Override
        public int hashCode()
        {
            // For list hash h, index 1 and version 3, this gives 31 * (31 * h + 1) + 3 = 961h +
            // 34.
            int result = 0;
            result = 31 * result + ((list != null) ? list.hashCode() : 0);
            result = 31 * result + index;
            result = 31 * result + version;
            return result;
        }


        /** {@inheritDoc} */
        @Override
        public Object Clone()
        {
            return this.copy();
        }


        /** {@inheritDoc} */
        @Override
        public void CloneTo(Object obj)
        {
            // obj must be a ListEnumerator; any other type fails the cast with ClassCastException.
            copyTo((ListEnumerator) obj);
        }

    }
}
