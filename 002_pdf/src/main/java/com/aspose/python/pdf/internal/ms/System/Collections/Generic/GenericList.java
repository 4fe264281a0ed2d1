/*
 * Keeps a growable list of items in one backing array, where slots 0 to count-1 hold items and the
 * rest of the array is spare capacity. It offers two method sets over that array:
 * index-and-predicate operations (addItem, findIndex, removeAll with a Predicate, sort with a
 * Comparer) and the java.util.List contract, which is mostly built on the first set. Mutating
 * methods increment version, and the ListEnumerator returned by iterator() records that number
 * when created and throws once it changes. Growth goes through ensureCapacity, which at least
 * doubles the array, while removals shift the tail left and null the freed slots. ListWrapper
 * reimplements the same operations over a wrapped java.util.List and keeps its own modCount as the
 * version; fromJava builds one, and toJava returns a list unchanged as a java.util.List.
 */
package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.collections.ReadOnlyCollection;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.ArrayUtils;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Converter;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Both interfaces are served by the same state: elements plus count. Removal paths null every
 * freed slot, so the array beyond count does not keep references to removed items.
 */
@Serializable2
public class GenericList<T> implements IGenericList<T>, List<T> {
    /**
     * Backing store; its length is the capacity that getCapacity reports. Until the first growth
     * it may be the shared EMPTY array, which is never written because count == length forces a
     * reallocation first.
     */
    private Object[] elements;
    /**
     * Number of items in use; only indexes 0 to count-1 are valid for reads.
     */
    private int count;
    /**
     * Change counter read through getVersion; a ListEnumerator fails when this differs from the
     * value it captured.
     */
    private int version;
    /**
     * Shared zero-length array, so an empty list allocates nothing until its first add.
     */
    static Object[] EMPTY = new Object[0];
    /**
     * Lower bound for growth, so the first growth from an empty array yields 4 slots rather than 0
     * * 2 = 0.
     */
    private static final int DEFAULT_CAPACITY = 4;

    // <summary>
    // Initializes a new instance of the List<T> class that is empty and has
    // the default initial capacity.
    // </summary>
    public GenericList() {
        // Capacity starts at 0; the first addItem grows it to DEFAULT_CAPACITY.
        elements = EMPTY;
    }

    // <summary>
    // Initializes a new instance of the List<T> class that contains elements
    // copied from the specified collection and has sufficient capacity to
    // accommodate the number of elements copied.
    // </summary>
    public GenericList(GenericList2<T> collection) {
        // A null source is rejected before any state is set.
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }

        // Items are appended one by one through addItem, so the array grows 0, 4, 8, 16 as needed;
        // a 5-item source ends with capacity 8.
        elements = EMPTY;
        addEach(collection);
    }

    // <summary>
    // Initializes a new instance of the List<T> class that is empty and has
    // the specified initial capacity.
    // </summary>
    public GenericList(int capacity) {
        // Zero is allowed and gives a fresh zero-length array; only negative values throw.
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException3("Parameter name: capacity");
        }

        // Pre-sizing avoids reallocations for the first capacity adds.
        elements = new Object[capacity];
    }

    // <summary>
    // Initializes a new instance of the <see cref="List{T}"/> class.
    // </summary>
    private GenericList(T[] elements, int count) {
        // Adopts the given array as the backing store without copying, so the caller must hand
        // over an array it no longer uses and count must not exceed its length; getRange passes a
        // freshly built array.
        this.elements = elements;
        this.count = count;
    }

    /**
     * ListEnumerator reads the version through this method, which lets ListWrapper substitute its
     * own modCount.
     */
    protected int getVersion() {
        return this.version;
    }

    /**
     * Appends at the end. Growth happens only when the array is full: with count 4 and capacity 4,
     * ensureCapacity(1) sets capacity to max(max(8, 4), 5) = 8.
     */
    public void addItem(T item) {
        if (count == elements.length) {
            ensureCapacity(1);
        }

        // Post-increment writes at the old count and then advances it, so the new item lands at
        // index count - 1.
        elements[count++] = item;
        version++;
    }

    /**
     * New capacity is the largest of twice the current one, DEFAULT_CAPACITY and count + extra.
     * Example: capacity 10, count 10, extra 30 gives max(20, 4, 40) = 40; capacity 0, extra 1
     * gives 4.
     */
    private void ensureCapacity(int extra) {
        int needed = count + extra;
        if (needed > elements.length) {
            setCapacity(Math.max(Math.max(getCapacity() * 2, DEFAULT_CAPACITY), needed));
        }
    }

    /**
     * Validates that the window [index, index + count) lies within the list. The parameter count
     * shadows the field, so the list size is read as this.count.
     */
    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("Parameter name: count");
        }
        // Widening to long keeps the sum from wrapping: index 1 with count Integer.MAX_VALUE would
        // become negative as an int and slip past the test.
        if (index + (long) count > this.count) {
            throw new ArgumentException2("index and count exceed length of list");
        }
    }

    /**
     * Appends each item from the source's iterator through addItem, so each one grows the array as
     * needed and bumps version.
     */
    private void addEach(GenericList2<T> collection) {
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            T element = (T) iterator.next();
            addItem(element);
        }
    }

    /**
     * Appending is inserting at position count, so the null check and the appending-to-itself case
     * come from insertRange.
     */
    public void addRange(GenericList2<T> collection) {
        insertRange(count, collection);
    }

    /**
     * Each item goes through addItem, which already bumps version per item; one more increment
     * follows after the loop.
     */
    public void addRange(T[] collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }

        for (Object item : collection) {
            addItem((T) item);
        }

        version++;
    }

    /**
     * Hands this list itself to ReadOnlyCollection instead of copying the items here.
     */
    public ReadOnlyCollection<T> asReadOnly() {
        return new ReadOnlyCollection<T>(this);
    }

    /**
     * Only the occupied prefix 0..count-1 is searched, so spare null slots never take part; the
     * items must already be sorted in the order the search assumes.
     */
    public int binarySearch(T item) {
        return ArrayUtils.binarySearch(elements, 0, count,
                item);
    }

    /**
     * Same search over the occupied prefix, ordered by the given comparer.
     */
    public int binarySearch(T item, Comparator<T> comparer) {
        return ArrayUtils.binarySearch(elements, 0, count,
                item, comparer);
    }

    /**
     * The window is validated against the list size before the search, so it cannot reach spare
     * slots.
     */
    public int binarySearch(int index, int count, T item, Comparator<T> comparer) {
        checkRange(index, count);
        return ArrayUtils.binarySearch(elements, index, count,
                item, comparer);
    }

    /**
     * Nulls the whole array, not just the occupied prefix, and keeps the capacity, so refilling
     * needs no reallocation.
     */
    public void clear() {
        ArrayUtils.clear(elements, 0, elements.length);
        count = 0;
        version++;
    }

    /**
     * Converts each item in order into a new list sized exactly count. The converter is called
     * once per item, from index 0 upward.
     */
    public <TOutput> GenericList<TOutput> convertAll(Converter<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException2("converter");
        }

        // Results are written straight into the new list's array and count is set once afterward,
        // so addItem is skipped and the new list's version stays 0. For count 3, the new array has
        // length 3 and its count is 3.
        final GenericList createList = new GenericList(count);
        for (int i = 0; i < count; i++) {
            createList.elements[i] = converter.convert((T) elements[i]);
        }
        createList.count = count;

        return createList;
    }

    /**
     * Copies the count occupied items to the start of array; spare capacity slots are not copied.
     */
    public void copyTo(T[] array) {
        Object value0 = elements;
        Object value1 = array;
        SystemArray.copyRange(SystemArray.wrap(value0), 0, SystemArray.wrap(value1), 0, count);
    }

    /**
     * Same copy as copyTo(T[]) but starts writing at arrayIndex in the destination.
     */
    public void copyToTArray(T[] array, int arrayIndex) {
        Object value0 = elements;
        Object value1 = array;
        SystemArray.copyRange(SystemArray.wrap(value0), 0, SystemArray.wrap(value1), arrayIndex, count);
    }

    /**
     * checkRange covers only the source window; the destination's bounds are left to
     * SystemArray.copyRange.
     */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        checkRange(index, count);
        Object value0 = elements;
        Object value1 = array;
        SystemArray.copyRange(SystemArray.wrap(value0), index, SystemArray.wrap(value1), arrayIndex, count);
    }

    /**
     * True as soon as the forward scan finds the first match, so the predicate may not see every
     * item.
     */
    public boolean exists(Predicate<T> match) {
        checkMatch(match);
        return indexOfMatch(0, count, match) != -1;
    }

    /**
     * Returns null when nothing matches, which looks the same as matching a null item.
     */
    public T find(Predicate<T> match) {
        checkMatch(match);
        final int index = indexOfMatch(0, count, match);
        return index != -1 ? (T) elements[index] : null;
    }

    /**
     * Shared null check for every predicate-taking method, run before any scan starts.
     */
    static <T> void checkMatch(Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException2("match");
        }
    }

    /**
     * Returns a new list; this list is not changed.
     */
    public GenericList<T> findAll(Predicate<T> match) {
        checkMatch(match);
        return collectMatches(match);
    }

    /**
     * Walks the items in order and appends each match through addItem, so the result keeps the
     * original order and has its own array.
     */
    private GenericList<T> collectMatches(Predicate<T> match) {
        final GenericList result = new GenericList();
        for (int i = 0; i < count; i++) {
            if (match.test((T) elements[i])) {
                result.addItem(elements[i]);
            }
        }
        return result;
    }

    /**
     * Scans the whole list forward and returns the first matching index, or -1.
     */
    public int findIndex(Predicate<T> match) {
        checkMatch(match);
        return indexOfMatch(0, count, match);
    }

    /**
     * checkIndex lets startIndex equal count, which scans nothing and returns -1. With count 5 and
     * startIndex 2, indexes 2 to 4 are tested.
     */
    public int findIndex(int startIndex, Predicate<T> match) {
        checkMatch(match);
        checkIndex(startIndex);
        return indexOfMatch(startIndex, count - startIndex, match);
    }

    /**
     * checkRange bounds the window, so indexOfMatch never reads past count.
     */
    public int findIndex(int startIndex, int count, Predicate<T> match) {
        checkMatch(match);
        checkRange(startIndex, count);
        return indexOfMatch(startIndex, count, match);
    }

    /**
     * Forward scan of [start, start + count); callers validate the window, since no check is made
     * here.
     */
    private int indexOfMatch(int start, int count, Predicate<T> match) {
        int end = start + count;
        for (int i = start; i < end; i++) {
            if (match.test((T) elements[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * get_Item re-validates the found index before returning the item; no match gives null.
     */
    public T findLast(Predicate<T> match) {
        checkMatch(match);
        int index = lastIndexOfMatch(0, count, match);
        return index == -1 ? null : get_Item(index);
    }

    /**
     * Scans the whole list from the last item backward and returns the first hit, which is the
     * highest matching index.
     */
    public int findLastIndex(Predicate<T> match) {
        checkMatch(match);
        return lastIndexOfMatch(0, count, match);
    }

    /**
     * With count 5 and startIndex 2, lastIndexOfMatch(0, 3) tests indexes 2, 1 and 0 in that
     * order.
     */
    public int findLastIndex(int startIndex, Predicate<T> match) {
        checkMatch(match);
        checkIndex(startIndex);
        // Searches backward from startIndex down to 0, covering startIndex + 1 items; a startIndex
        // equal to count starts at the last item.
        return lastIndexOfMatch(0, Math.min(startIndex + 1, count), match);
    }

    /**
     * startIndex is the highest index tested, so the window starts at startIndex - count + 1.
     * Example: startIndex 6 and count 3 give start 4, testing 6, 5 and 4; a count larger than
     * startIndex + 1 makes start negative and checkRange throws.
     */
    public int findLastIndex(int startIndex, int count, Predicate<T> match) {
        checkMatch(match);
        int start = startIndex - count + 1;
        checkRange(start, count);
        return lastIndexOfMatch(start, count, match);
    }

    /**
     * Pre-decrementing end tests start + count - 1 first and stops after start; a count of 0 skips
     * the loop and returns -1.
     */
    private int lastIndexOfMatch(int start, int count, Predicate<T> match) {
        int end = start + count;
        while (end != start) {
            if (match.test((T) elements[--end])) {
                return end;
            }
        }
        return -1;
    }

    /**
     * The bound count is reread on each pass, so items the action appends are also visited.
     */
    public void forEach(Action<T> action) {
        if (action == null) {
            throw new ArgumentNullException2("action");
        }

        for (int i = 0; i < count; i++) {
            action.invoke((T) elements[i]);
        }
    }

    /**
     * For-each loops over this list go through a ListEnumerator, which throws once version
     * changes, so the list cannot be modified while it is being iterated that way.
     */
    public ListEnumerator<T> iterator() {
        return new ListEnumerator<T>(this);
    }

    /**
     * Copies the window into a fresh array of exactly count length and wraps it, so the result has
     * capacity count and shares nothing with this list. Example: index 2 and count 3 copy items 2,
     * 3 and 4.
     */
    public GenericList<T> getRange(int index, int count) {
        checkRange(index, count);
        final Object[] range = new Object[count];
        Object value0 = elements;
        Object value1 = range;
        SystemArray.copyRange(SystemArray.wrap(value0), index, SystemArray.wrap(value1), 0, count);
        return new GenericList<T>((T[])range, count);
    }

    /**
     * Searches only the occupied prefix, from index 0 over count slots.
     */
    public int indexOfItem(T item) {
        return SystemArray.indexOfRange(elements, item, 0, count);
    }

    /**
     * index may equal count, which searches zero items; otherwise the search runs from index to
     * the end.
     */
    public int indexOf(T item, int index) {
        checkIndex(index);
        return SystemArray.indexOfRange(elements, item, index, count - index);
    }

    /**
     * Same validation as checkRange, but the combined index-and-count overflow also raises the
     * out-of-range exception. The long cast keeps index + count from wrapping.
     */
    public int indexOf(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException3("Parameter name: count");
        }
        if (index + (long) count > this.count) {
            throw new ArgumentOutOfRangeException3(
                    "Parameter name: index and count exceed length of list");
        }
        return ArrayUtils.indexOf(elements, item, index, count);
    }

    // Moves the items from index onwards by delta positions and adjusts the count;
    // a negative delta removes items and clears the freed slots.
    private void shiftItems(int index, int delta) {
        // For a removal the copy source starts past the removed block so the tail slides down onto
        // index. Example: count 6 and delta -2 at index 1 copy elements[3..5] to [1..3], set count
        // to 4 and null slots 4 and 5.
        if (delta < 0) {
            index -= delta;
        }

        // Nothing is copied when the shift point is at or past the end, as when inserting at
        // count. For a positive delta, callers must already have room for count + delta slots.
        if (index < count) {
            Object value0 = elements;
            Object value1 = elements;
            SystemArray.copyRange(SystemArray.wrap(value0), index, SystemArray.wrap(value1), index + delta, count - index);
        }

        // count is updated only after the copy, because the copy length count - index uses the old
        // size.
        count += delta;

        // After a removal the slots from the new count onward still hold copies of moved items, so
        // -delta of them are nulled.
        if (delta < 0) {
            ArrayUtils.clear(elements, count, -delta);
        }
    }

    /**
     * Accepts index == count, which is a valid insertion point and an empty search start; element
     * reads use the stricter test in get_Item.
     */
    private void checkIndex(int index) {
        if (index < 0 || index > count) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
    }

    /**
     * Validates the index, grows the array if it is full, opens a gap at index and writes the
     * item. Example: [a, b, c] with insertion at 1 becomes [a, b, b, c] after the shift and [a, x,
     * b, c] after the write.
     */
    public void insertItem(int index, T item) {
        checkIndex(index);
        if (count == elements.length) {
            ensureCapacity(1);
        }
        shiftItems(index, 1);
        elements[index] = item;
        version++;
    }

    /**
     * Inserts a copy of the whole list at index. The snapshot is taken first because the shift
     * would move the items being copied. Example: [a, b] at index 1 becomes [a, b, _, b] after the
     * shift and [a, a, b, b] after the copy. Version is not changed here, so callers bump it.
     */
    void insertCopyOf(int index) {
        // This method is only called if "this == collection" in a mutable situation
        Object[] copy = new Object[count];
        copyToTArray((T[]) copy, 0);
        // An extra of count makes room for the list to double in size.
        ensureCapacity(count);
        shiftItems(index, copy.length);
        Object value0 = copy;
        Object value1 = elements;
        SystemArray.copyRange(SystemArray.wrap(value0), 0, SystemArray.wrap(value1), index, copy.length);
    }

    /**
     * Inserts the source's items at index in their iteration order, after rejecting a null source
     * and an index outside 0..count.
     */
    public void insertRange(int index, GenericList2<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException2("collection");
        }
        checkIndex(index);

        // Iterating this list while inserting into it would trip ListEnumerator's version check
        // after the first insertion, so a snapshot is inserted instead.
        if (collection == this) {
            insertCopyOf(index);
        } else {
            insertEach(index, collection);
        }
        version++;
    }

    /**
     * Inserting at increasing positions keeps the source order. Each insertItem shifts the tail
     * again, so k items inserted ahead of n items move that tail k times.
     */
    private void insertEach(int index, GenericList2<T> collection) {
        for (Object item : collection) {
            insertItem(index++, (T) item);
        }
    }

    /**
     * The empty check avoids passing a start index of -1; otherwise the backward search starts at
     * count - 1 and covers count items.
     */
    public int lastIndexOf(Object item) {
        if (count == 0) {
            return -1;
        }
        return ArrayUtils.lastIndexOf(elements, item,
                count - 1, count);
    }

    /**
     * Searches backward from index, covering index + 1 slots down to 0.
     */
    public int lastIndexOf(T item, int index) {
        checkIndex(index);
        return ArrayUtils.lastIndexOf(elements, item,
                index, index + 1);
    }

    /**
     * Searches backward from index over count slots, after checking the numbers below.
     */
    public int lastIndexOf(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException3("index", index, "index is negative");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException3("count", count, "count is negative");
        }

        // The lowest slot searched is index - count + 1, so it must not go below 0. Example: index
        // 4 with count 5 reaches 0 and passes; count 6 would reach -1 and throws.
        if ((index - count) + 1 < 0) {
            throw new ArgumentOutOfRangeException3("cound", count, "count is too large");
        }
        return ArrayUtils.lastIndexOf(elements, item, index, count);
    }

    /**
     * Removes only the first occurrence and reports whether one was found.
     */
    public boolean removeItem(T item) {
        int index = indexOfItem(item);
        if (index != -1) {
            removeAt(index);
        }

        return index != -1;
    }

    /**
     * Compacts in one pass: index is the write position and current the read position. Example:
     * [a, X, b, X, X, c] with X matching finds X at 1, moves b to 1 and c to 2, nulls slots 3 to
     * 5, sets count to 3 and returns 3.
     */
    public int removeAll(Predicate<T> match) {
        checkMatch(match);
        int index = 0;

        // Find the first to remove
        while (index < count) {
            if (match.test((T) elements[index])) {
                break;
            }
            index++;
        }
        // No match means no change, so version stays the same and 0 is returned.
        if (index == count) {
            return 0;
        }
        // Version is bumped once, before any item moves.
        version++;

        int current = index + 1;
        while (current < count) {
            // Find the first to retain
            while (current < count) {
                if (match.test((T) elements[current])) {
                    current++;
                } else {
                    break;
                }
            }
            // The inner loop may run off the end while skipping matches, so the copy is done only
            // when a retained item was found.
            if (current < count) {
                elements[index++] = elements[current++];
            }
        }
        // current - index equals the number of removed items, and those tail slots still hold
        // stale references.
        if (current - index > 0) {
            ArrayUtils.clear(elements, index,
                    current - index);
        }
        // Everything below index is a retained item in its original order.
        count = index;
        return current - index;
    }

    /**
     * Unlike checkIndex, index == count is rejected here, since there is no item there to remove.
     */
    public void removeAt(int index) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
        // shiftItems already nulls the freed last slot; the next call nulls it again.
        shiftItems(index, -1);
        ArrayUtils.clear(elements, count, 1);
        version++;
    }

    /**
     * A count of 0 passes checkRange and changes nothing, including version.
     */
    public void removeRange(int index, int count) {
        checkRange(index, count);
        if (count > 0) {
            shiftItems(index, -count);
            ArrayUtils.clear(elements, this.count, count);
            version++;
        }
    }

    /**
     * Only the occupied prefix is reversed; spare null slots stay at the end.
     */
    public void reverse() {
        ArrayUtils.reverse(elements, 0, count);
        version++;
    }

    /**
     * Reverses just the validated window; items outside it keep their positions.
     */
    public void reverse(int index, int count) {
        checkRange(index, count);
        ArrayUtils.reverse(elements, index, count);
        version++;
    }

    /**
     * Sorts only the first count slots so spare nulls are left out. Items must be mutually
     * Comparable, or Arrays.sort throws.
     */
    public void sort() {
        Arrays.sort(elements, 0, count);
        version++;
    }

    /**
     * Arrays.sort treats a null comparer as natural ordering.
     */
    public void sort(Comparator<? super T> comparer) {
        Arrays.sort((T[]) elements, 0, count, comparer);
        version++;
    }

    /**
     * The Comparer is adapted to a java.util.Comparator by ArrayUtils.ComparisonComparator.
     */
    public void sort(Comparer<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException2("comparison");
        }
        Arrays.sort(elements, 0, count, new ArrayUtils.ComparisonComparator(comparison));
        version++;
    }

    /**
     * Arrays.sort takes an exclusive end, hence index + count.
     */
    public void sort(int index, int count, Comparator<T> comparer) {
        checkRange(index, count);
        Arrays.sort((T[]) elements, index, index + count, comparer);
        version++;
    }

    /**
     * Follows the Collection.toArray(T[]) contract: an array that is too small is replaced by a
     * new one of the same runtime type holding count items. Otherwise items are copied in and slot
     * count is set to null when there is room. The method's own T shadows the class's T.
     */
    public <T> T[] toArray(T[] a) {
        if (a.length < count)
            return (T[]) Arrays.copyOf(elements, count, a.getClass());
        System.arraycopy(elements, 0, a, 0, count);
        if (a.length > count)
            a[count] = null;
        return a;
    }

    /**
     * Shrinks the array to exactly count slots; an empty list ends with a zero-length array.
     */
    public void trimExcess() {
        setCapacity(count);
    }

    /**
     * An empty list returns true, because no item can fail the predicate.
     */
    public boolean trueForAll(Predicate<T> match) {
        checkMatch(match);
        for (int i = 0; i < count; i++) {
            if (!match.test((T) elements[i])) {
                return false;
            }
        }
        return true;
    }

    public int getCapacity() {
        return elements.length;
    }

    /**
     * Arrays.copyOf truncates or pads with nulls; a value below count is rejected before that
     * because it would drop items. Example: count 3, capacity 8 and setCapacity(3) leave an array
     * of length 3.
     */
    public void setCapacity(int value) {
        if ((value & 0xffffffffL) < count) {
            throw new ArgumentOutOfRangeException3();
        }

        elements = Arrays.copyOf(elements, value);
    }

    public int size() {
        return count;
    }

    /**
     * Rejects index == count, which checkIndex would allow.
     */
    public T get_Item(int index) {
        if (index < 0 || index >= count) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
        return (T) elements[index];
    }

    /**
     * checkIndex admits count, so the second test rejects it; setting replaces an item and never
     * extends the list.
     */
    public void set_Item(int index, T value) {
        checkIndex(index);
        if (index == count) {
            throw new ArgumentOutOfRangeException3("Parameter name: index");
        }
        elements[index] = value;
        version++;
    }

    /**
     * Only single-dimension, zero-based arrays are accepted; count items are then copied starting
     * at arrayIndex.
     */
    public void copyTo(SystemArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
            throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
        }
        Object value0 = elements;
        SystemArray.copyRange(SystemArray.wrap(value0), 0, array, arrayIndex, count);
    }

    /**
     * The list is always writable and growable, so these flags are constant.
     */
    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    /**
     * The list object itself serves as the lock object that callers may synchronize on.
     */
    public Object getSyncRoot() {
        return this;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    /**
     * A null argument is matched by reference; any other is tested with o.equals(element), so the
     * argument's equals decides.
     */
    public boolean contains(Object o) {
        if (o == null) {
            for (int i = 0; i < count; i++) {
                if (elements[i] == null) {
                    return true;
                }
            }
            return false;
        } else {
            for (int i = 0; i < count; i++) {
                if (o.equals(elements[i])) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Same matching as contains, taking a typed item.
     */
    @Override
    public boolean containsItem(T item) {
        if (item == null) {
            for (int i = 0; i < count; i++) {
                if (elements[i] == null) {
                    return true;
                }
            }
            return false;
        } else {
            for (int i = 0; i < count; i++) {
                if (item.equals(elements[i])) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns a fresh array exactly count long, so spare capacity never appears in it.
     */
    public Object[] toArray() {
        Object[] result = new Object[count];
        System.arraycopy(elements, 0, result, 0, count);
        return result;
    }

    /**
     * Reports a change by comparing count before and after; addItem always increments count, so
     * this returns true unless it throws.
     */
    public boolean add(T t) {
        final int value = count;
        addItem(t);
        return value != count;
    }

    /**
     * The unchecked cast lets removeItem run its equality search; the return value reports whether
     * count dropped.
     */
    public boolean remove(Object o) {
        final int value = count;
        removeItem((T) o);
        return value != count;
    }

    /**
     * An empty collection gives true; each item is checked with contains.
     */
    public boolean containsAll(Collection<?> c) {
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends c's items at the end. Adding the list to itself uses insertCopyOf, which does not
     * bump version itself, hence the explicit increment. Other items go through insertItem one by
     * one, each bumping version. An empty c returns false.
     */
    public boolean addAll(Collection<? extends T> c) {
        int index = this.size();
        int value = this.size();
        if (c == this) {
            insertCopyOf(value);
            version++;
        } else {
            for (Object item : c) {
                insertItem(index++, (T) item);
            }
        }
        return value != this.size();
    }

    /**
     * index is validated only by the first insertItem call, so an empty c returns false without
     * checking it.
     */
    public boolean addAll(int index, Collection<? extends T> c) {
        int index1 = index;
        int value = this.size();
        for (Object item : c) {
            insertItem(index1++, (T) item);
        }
        return value != this.size();
    }

    /**
     * Repeats remove until it fails, so every occurrence of each item in c goes. Example: [a, b,
     * a] with c = [a] removes twice. Each remove rescans from the start.
     */
    public boolean removeAll(Collection<?> c) {
        final int value = size();
        for (Object o : c) {
            while (remove(o)) {
            }
        }
        return value != this.size();
    }

    /**
     * Iterates a snapshot from toArray so removals do not disturb the loop. Each snapshot entry
     * removes one occurrence, so duplicates all go: [a, b, a] with c = [b] becomes [b].
     */
    public boolean retainAll(Collection<?> c) {
        final int value = size();
        for (Object o : this.toArray()) {
            if (!c.contains(o)) {
                this.remove(o);
            }
        }
        return value != this.size();
    }

    public T get(int index) {
        return get_Item(index);
    }

    /**
     * The old value is read through get_Item first, which also rejects an invalid index before
     * anything is written.
     */
    public T set(int index, T element) {
        final Object result = get_Item(index);
        set_Item(index, element);
        return (T) result;
    }

    /**
     * Delegates to insertItem, so index may equal size and the array grows as needed.
     */
    public void add(int index, T element) {
        insertItem(index, element);
    }

    /**
     * The item is fetched before removeAt shifts the tail over its slot.
     */
    public T remove(int index) {
        final Object result = get_Item(index);
        removeAt(index);
        return (T) result;
    }

    /**
     * Uses the same matching as contains but returns the first matching position, or -1.
     */
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < count; i++) {
                if (elements[i] == null) {
                    return i;
                }
            }
            return -1;
        } else {
            for (int i = 0; i < count; i++) {
                if (o.equals(elements[i])) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Adds backward movement, set and add to ItemIterator. cursor sits between items: next returns
     * elements[cursor], previous returns elements[cursor - 1].
     */
    private class IndexedListIterator extends GenericList<T>.ItemIterator<T>
            implements ListIterator<T> {
        IndexedListIterator(int startIndex) {
            super();
            // listIterator(index) passes its argument straight through as the initial cursor.
            cursor = startIndex;
        }

        /**
         * cursor 0 means the iterator stands before the first item.
         */
        public boolean hasPrevious() {
            return cursor != 0;
        }

        public int nextIndex() {
            return cursor;
        }

        public int previousIndex() {
            return cursor - 1;
        }

        /**
         * Example: cursor 2 returns item 1 and sets both cursor and lastReturned to 1. If the
         * array has shrunk below that index, ConcurrentModificationException is thrown.
         */
        public T previous() {
            int i = cursor - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            }
            // Reads the outer list's current array, so growth since the iterator was created is
            // seen.
            Object[] elements = GenericList.this.elements;
            if (i >= elements.length) {
                throw new ConcurrentModificationException();
            }
            cursor = i;
            return (T) elements[lastReturned = i];
        }

        /**
         * Replaces the item last returned by next or previous; lastReturned is -1 before any move
         * and after add or remove, and then IllegalStateException is thrown.
         */
        public void set(T e) {
            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                GenericList.this.set(lastReturned, e);
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        /**
         * Inserts at the cursor and steps past the new item, so next returns the item that
         * followed it: cursor 1 on [a, b] with add x gives [a, x, b] with cursor 2. Clearing
         * lastReturned forces a new move before set or remove.
         */
        public void add(T e) {
            try {
                int i = cursor;
                GenericList.this.add(i, e);
                cursor = i + 1;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Reads the outer count and elements directly and keeps no version of its own. Its type
     * parameter T shadows the outer list's T.
     */
    private class ItemIterator<T> implements Iterator<T> {
        int cursor; // index of next element to return

        int lastReturned = -1; // index of last element returned; -1 if no such

        ItemIterator() {
        }

        /**
         * Compares with the live count, so items added after creation are still reached.
         */
        public boolean hasNext() {
            return cursor != count;
        }

        /**
         * Rejects reads at or past count, then sets lastReturned to the index it reads so remove
         * and set know which slot to target.
         */
        public T next() {
            int i = cursor;
            if (i >= count) {
                throw new NoSuchElementException();
            }
            Object[] elementData = GenericList.this.elements;
            if (i >= elementData.length) {
                throw new ConcurrentModificationException();
            }
            cursor = i + 1;
            return (T) elementData[lastReturned = i];
        }

        /**
         * Removes through the outer remove(int), then steps cursor back to lastReturned because
         * the next item has moved into that slot. Example: [a, b, c] after next (a) and remove
         * becomes [b, c] with cursor 0.
         */
        public void remove() {
            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                GenericList.this.remove(lastReturned);
                cursor = lastReturned;
                lastReturned = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Starts before the first item.
     */
    public ListIterator listIterator() {
        return new IndexedListIterator(0);
    }

    public ListIterator listIterator(int index) {
        return new IndexedListIterator(index);
    }

    /**
     * Returns a copy made by getRange, not a view, so changes to it do not reach this list.
     * fromIndex greater than toIndex gives a negative count, which checkRange rejects.
     */
    public List<T> subList(int fromIndex, int toIndex) {
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * Null maps to null; otherwise the given list is wrapped, and the wrapper's operations work on
     * it.
     */
    public static <T> GenericList<T> fromJava(List<T> list) {
        if (list == null)
            return null;
        return new ListWrapper<T>(list);
    }

    /**
     * GenericList already implements List, so the same object is returned.
     */
    public static <T> List<T> toJava(GenericList<T> list) {
        return list;
    }

    /**
     * Enumerator in which hasNext both advances and loads current, and next only returns current,
     * so each next needs a hasNext before it. index points at the next item to load and is set
     * past the end, to size + 1, once the list is exhausted.
     */
    @Serializable2
    public static class ListEnumerator<T> extends ObjectBase
            implements Enumerator<T>, Disposable {
        /**
         * An instance made with the no-argument constructor enumerates an empty list until
         * copyStateTo replaces these fields.
         */
        private GenericList<T> list = new GenericList<T>();
        private int index;
        /**
         * Snapshot of the list's version, compared on each hasNext and on reset.
         */
        private int version;
        /**
         * The item loaded by the most recent successful hasNext.
         */
        private T current;

        public ListEnumerator() {
        }

        /**
         * Captures the version at creation, so any later change makes hasNext throw.
         */
        ListEnumerator(GenericList<T> list) {
            this();
            this.list = list;
            this.version = list.getVersion();
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        public void dispose() {
        }

        /**
         * Throws the same modification error that hasNext uses.
         */
        private void checkVersion() {
            if (this.version != this.list.getVersion()) {
                throw new CharacterException(
                        "Collection was modified; enumeration operation may not execute.");
            }
        }

        /**
         * Example for [a, b]: the first call loads a and returns true, the second loads b and
         * returns true, the third sets index to 3 and returns false. After that, next fails
         * because 3 >= size + 1.
         */
        public boolean hasNext() {
            if (this.version == this.list.getVersion()) {
                if (index < 0) {
                    return false;
                } else if (index < list.size()) {
                    this.current = list.get_Item(index++);
                    return true;
                } else {
                    // Moving index past the last valid value marks the enumeration as finished for
                    // next.
                    index = list.size() + 1;
                    return false;
                }
            }
            throw new CharacterException(
                    "Collection was modified; enumeration operation may not execute.");
        }

        /**
         * Refuses to rewind once the list has changed; otherwise index returns to 0 and current
         * stays until the next hasNext.
         */
        public void reset() {
            checkVersion();
            index = 0;
        }

        /**
         * Does not advance; it repeats current until hasNext is called again.
         */
        public T next() {
            if (this.index < 0 || this.index >= this.list.size() + 1) {
                throw new CharacterException(
                        "Enumeration has either not started or has already finished.");
            }
            return current;
        }

        /**
         * Removal through this enumerator is not supported and always throws.
         */
        public void remove() {
            throw new NotSupportedException3();
        }

        /**
         * The parameter named list is the target enumerator. It gets this list reference and a
         * copy of the position, version snapshot and current item.
         */
        public void copyStateTo(ListEnumerator<T> list) {
            list.list = this.list;
            list.index = this.index;
            list.version = this.version;
            list.current = this.current;
        }

        /**
         * The copy shares the same list but moves independently from the same position.
         */
        public ListEnumerator<T> duplicate() {
            final ListEnumerator<T> result = new ListEnumerator<T>();
            copyStateTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return duplicate();
        }

        /**
         * Two enumerators are equal when their list, position, version snapshot and current item
         * all match.
         */
        private boolean stateEquals(ListEnumerator<T> another) {
            return
                    ObjectHelper.areEqual(another.list, this.list) &&
                            another.index == this.index &&
                            another.version == this.version &&
                            ObjectHelper.areEqual(another.current, this.current);
        }

        /**
         * Null and non-ListEnumerator arguments are unequal; the same reference is equal without
         * comparing state.
         */
        public boolean equals(Object another) {
            if (ObjectHelper.referenceEquals(null, another)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, another)) {
                return true;
            }

            if (!(another instanceof ListEnumerator)) {
                return false;
            }

            return stateEquals((ListEnumerator<T>) another);
        }

        /**
         * a must be non-null, since equals is called on it.
         */
        public static boolean areEqual(ListEnumerator a, ListEnumerator b) {
            return a.equals(b);
        }

        /**
         * Combines the same four fields that stateEquals compares, so equal enumerators give equal
         * hash codes.
         */
        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (list != null ? list.hashCode() : 0);
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        /**
         * Returns a new enumerator with the same state, the same as clone.
         */
        @Override
        public Object Clone() {
            return duplicate();
        }

        /**
         * targetObj must be a ListEnumerator, or the cast throws.
         */
        @Override
        public void CloneTo(Object targetObj) {
            copyStateTo((ListEnumerator<T>) targetObj);
        }
    }

    // GenericList view that keeps its items in a java.util.List.
    static class ListWrapper<T> extends GenericList<T> {
        /**
         * The wrapped list; the overridden operations read and write this instead of the inherited
         * array.
         */
        private List<T> items;
        /**
         * Change counter that getVersion returns, so ListEnumerator detects changes made through
         * the wrapper.
         */
        private int modCount;

        /**
         * The implicit GenericList() leaves the inherited array as EMPTY; items start as a new
         * ArrayList.
         */
        public ListWrapper() {
            items = new ArrayList<T>();
        }

        /**
         * Wraps the caller's list itself, so later changes through either side reach the same
         * items. super.addItem is needed because the overridden addItem would write to items,
         * which is still null at this point; those calls fill the inherited array with a copy.
         */
        public ListWrapper(List<T> list) {
            super(list.size());
            for (T item : list) {
                super.addItem(item);
            }
            items = list;
        }

        // <summary>
        // Initializes a new instance of the List<T> class that contains elements
        // copied from the specified collection and has sufficient capacity to
        // accommodate the number of elements copied.
        // </summary>
        public ListWrapper(GenericList2<T> collection) {
            // The inherited array stays EMPTY; items are appended through the overridden addItem,
            // each bumping modCount.
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }

            items = new ArrayList<T>();
            addEachItem(collection);
        }

        // <summary>
        // Initializes a new instance of the List<T> class that is empty and has
        // the specified initial capacity.
        // </summary>
        public ListWrapper(int capacity) {
            // Only a negative capacity is rejected; the value becomes the ArrayList's initial
            // capacity.
            if (capacity < 0) {
                throw new ArgumentOutOfRangeException3("Parameter name: capacity");
            }

            items = new ArrayList<T>(capacity);
        }

        /**
         * Redirects ListEnumerator's version check to modCount.
         */
        protected int getVersion() {
            return this.modCount;
        }

        /**
         * Copies the source into a plain GenericList first, so appending a wrapper to itself reads
         * a fixed snapshot while items grows.
         */
        public void addRange(GenericList2<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }

            addEachItem(new GenericList<T>(collection));
            modCount++;
        }

        /**
         * Appends through addItem, which bumps modCount per item, and then once more after the
         * loop.
         */
        public void addRange(T[] collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }

            for (Object item : collection) {
                addItem((T) item);
            }

            modCount++;
        }

        public ReadOnlyCollection<T> asReadOnly() {
            return new ReadOnlyCollection<T>(this);
        }

        /**
         * Each call copies items into a new array with toArray before searching.
         */
        public int binarySearch(T item) {
            return ArrayUtils.binarySearch(items.toArray(), 0, items.size(),
                    item);
        }

        public int binarySearch(T item, Comparator<T> comparer) {
            return ArrayUtils.binarySearch(items.toArray(), 0, items.size(),
                    item, comparer);
        }

        /**
         * The window is checked against items.size() before searching the snapshot array.
         */
        public int binarySearch(int index, int count, T item, Comparator<T> comparer) {
            checkItemRange(index, count);
            return ArrayUtils.binarySearch(items.toArray(), index, count,
                    item, comparer);
        }

        /**
         * Same rules as checkRange, measured against items.size(); the long cast keeps index +
         * count from wrapping.
         */
        private void checkItemRange(int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException3("Parameter name: count");
            }
            if (index + (long) count > items.size()) {
                throw new ArgumentException2("index and count exceed length of list");
            }
        }

        /**
         * The result is a plain GenericList whose array is filled directly, which works because
         * both classes are nested in GenericList; its version stays 0.
         */
        public <TOutput> GenericList<TOutput> convertAll(Converter<T, TOutput> converter) {
            if (converter == null) {
                throw new ArgumentNullException2("converter");
            }

            final GenericList createList = new GenericList(items.size());
            for (int i = 0; i < items.size(); i++) {
                createList.elements[i] = converter.convert(get_Item(i));
            }
            createList.count = items.size();

            return createList;
        }

        /**
         * Copies from a toArray snapshot, so the copy length is the wrapped list's size.
         */
        public void copyTo(T[] array) {
            Object value0 = items.toArray();
            Object value1 = array;
            SystemArray.copyRange(SystemArray.wrap(value0), 0, SystemArray.wrap(value1), 0, items.size());
        }

        public void copyToTArray(T[] array, int arrayIndex) {
            Object value0 = items.toArray();
            Object value1 = array;
            SystemArray.copyRange(SystemArray.wrap(value0), 0, SystemArray.wrap(value1), arrayIndex, items.size());
        }

        /**
         * Only the source window is validated; the destination's bounds are left to
         * SystemArray.copyRange.
         */
        public void copyTo(int index, T[] array, int arrayIndex, int count) {
            checkItemRange(index, count);
            Object value0 = items.toArray();
            Object value1 = array;
            SystemArray.copyRange(SystemArray.wrap(value0), index, SystemArray.wrap(value1), arrayIndex, count);
        }

        /**
         * Stops at the first match, so the predicate may not see every item.
         */
        public boolean exists(Predicate<T> match) {
            checkItemMatch(match);
            return indexOfItemMatch(0, items.size(), match) != -1;
        }

        /**
         * Forward scan of [start, start + count) using items.get, with no bounds check of its own.
         */
        private int indexOfItemMatch(int start, int count, Predicate<T> match) {
            int end = start + count;
            for (int i = start; i < end; i++) {
                if (match.test(items.get(i))) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Static null check used by every predicate-taking override here.
         */
        static <T> void checkItemMatch(Predicate<T> match) {
            if (match == null) {
                throw new ArgumentNullException2("match");
            }
        }

        /**
         * Returns null when nothing matches, which looks the same as matching a null item.
         */
        public T find(Predicate<T> match) {
            checkItemMatch(match);
            final int index = indexOfItemMatch(0, items.size(), match);
            return index != -1 ? items.get(index) : null;
        }

        public GenericList<T> findAll(Predicate<T> match) {
            checkItemMatch(match);
            return collectMatches2(match);
        }

        /**
         * Builds a plain GenericList of the matches in their original order; the bound size() is
         * reread each pass.
         */
        private GenericList<T> collectMatches2(Predicate<T> match) {
            final GenericList result = new GenericList();
            for (int i = 0; i < size(); i++) {
                if (match.test(items.get(i))) {
                    result.addItem(items.get(i));
                }
            }
            return result;
        }

        public int findIndex(Predicate<T> match) {
            checkItemMatch(match);
            return indexOfItemMatch(0, items.size(), match);
        }

        /**
         * startIndex equal to the size is allowed and yields -1.
         */
        public int findIndex(int startIndex, Predicate<T> match) {
            checkItemMatch(match);
            checkItemIndex(startIndex);
            return indexOfItemMatch(startIndex, items.size() - startIndex, match);
        }

        /**
         * Same rule as checkIndex: index may equal the size.
         */
        private void checkItemIndex(int index) {
            if (index < 0 || index > items.size()) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
        }

        /**
         * checkItemRange bounds the window, so indexOfItemMatch never reads past the end.
         */
        public int findIndex(int startIndex, int count, Predicate<T> match) {
            checkItemMatch(match);
            checkItemRange(startIndex, count);
            return indexOfItemMatch(startIndex, count, match);
        }

        /**
         * The found index is read back through get_Item; no match gives null.
         */
        public T findLast(Predicate<T> match) {
            checkItemMatch(match);
            int index = lastIndexOfItemMatch(0, items.size(), match);
            return index == -1 ? null : get_Item(index);
        }

        /**
         * Backward scan from start + count - 1 down to start; a count of 0 returns -1.
         */
        private int lastIndexOfItemMatch(int start, int count, Predicate<T> match) {
            int end = start + count;
            while (end != start) {
                if (match.test(items.get(--end))) {
                    return end;
                }
            }
            return -1;
        }

        public int findLastIndex(Predicate<T> match) {
            checkItemMatch(match);
            return lastIndexOfItemMatch(0, items.size(), match);
        }

        /**
         * As in the base class: startIndex 2 in a 5-item list tests indexes 2, 1 and 0.
         */
        public int findLastIndex(int startIndex, Predicate<T> match) {
            checkItemMatch(match);
            checkItemIndex(startIndex);
            return lastIndexOfItemMatch(0, Math.min(startIndex + 1, items.size()), match);
        }

        /**
         * startIndex is the highest index tested; start = startIndex - count + 1, so startIndex 6
         * and count 3 test 6, 5 and 4.
         */
        public int findLastIndex(int startIndex, int count, Predicate<T> match) {
            checkItemMatch(match);
            int start = startIndex - count + 1;
            checkItemRange(start, count);
            return lastIndexOfItemMatch(start, count, match);
        }

        /**
         * The size is reread each pass, so items the action appends are visited too.
         */
        public void forEach(Action<T> action) {
            if (action == null) {
                throw new ArgumentNullException2("action");
            }

            for (int i = 0; i < items.size(); i++) {
                action.invoke(items.get(i));
            }
        }

        /**
         * The enumerator checks modCount through the overridden getVersion.
         */
        public ListEnumerator<T> iterator() {
            return new ListEnumerator<T>(this);
        }

        /**
         * Returns a plain GenericList built from a copy of the window, not a view of items.
         */
        public GenericList<T> getRange(int index, int count) {
            checkItemRange(index, count);
            final Object[] range = new Object[count];
            Object value0 = items.toArray();
            Object value1 = range;
            SystemArray.copyRange(SystemArray.wrap(value0), index, SystemArray.wrap(value1), 0, count);
            return new GenericList<T>((T[])range, count);
        }

        /**
         * Uses the wrapped list's indexOf, and so its equality rules.
         */
        public int indexOfItem(T item) {
            return items.indexOf(item);
        }

        /**
         * Searches a toArray snapshot from index to the end; index may equal the size.
         */
        public int indexOf(T item, int index) {
            checkItemIndex(index);
            return SystemArray.indexOfRange(items.toArray(), item, index, items.size() - index);
        }

        /**
         * Same validation as checkItemRange, except the combined overflow raises the out-of-range
         * exception.
         */
        public int indexOf(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException3("Parameter name: count");
            }
            if (index + (long) count > items.size()) {
                throw new ArgumentOutOfRangeException3(
                        "Parameter name: index and count exceed length of list");
            }
            return ArrayUtils.indexOf(items.toArray(), item, index, count);
        }

        /**
         * An empty list returns -1 before a start index of -1 can be formed.
         */
        public int lastIndexOf(Object item) {
            if (items.size() == 0) {
                return -1;
            }
            return ArrayUtils.lastIndexOf(items.toArray(), item,
                    items.size() - 1, items.size());
        }

        /**
         * Searches backward from index over index + 1 slots of a snapshot.
         */
        public int lastIndexOf(T item, int index) {
            checkItemIndex(index);
            return ArrayUtils.lastIndexOf(items.toArray(), item,
                    index, index + 1);
        }

        /**
         * The lowest slot searched is index - count + 1, which must not be negative.
         */
        public int lastIndexOf(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException3("index", index, "index is negative");
            }

            if (count < 0) {
                throw new ArgumentOutOfRangeException3("count", count, "count is negative");
            }

            if ((index - count) + 1 < 0) {
                throw new ArgumentOutOfRangeException3("cound", count, "count is too large");
            }
            return ArrayUtils.lastIndexOf(items.toArray(), item, index, count);
        }

        /**
         * Removes only the first occurrence, through removeAt, which bumps modCount.
         */
        public boolean removeItem(T item) {
            int index = indexOfItem(item);
            if (index != -1) {
                removeAt(index);
            }

            return index != -1;
        }

        /**
         * The wrapped list fills or replaces the array as List.toArray(T[]) specifies.
         */
        public <T1> T1[] toArray(T1[] a) {
            return this.items.toArray(a);
        }

        /**
         * Passes the current size to setCapacity.
         */
        public void trimExcess() {
            setCapacity(this.items.size());
        }

        public boolean trueForAll(Predicate<T> match) {
            checkItemMatch(match);
            for (int i = 0; i < items.size(); i++) {
                if (!match.test(items.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A java.util.List exposes no capacity, so the item count is reported instead.
         */
        public int getCapacity() {
            return items.size();
        }

        /**
         * Values below the size are rejected first; only an ArrayList is pre-sized, and any other
         * List ignores the value.
         */
        public void setCapacity(int value) {
            if ((value & 0xffffffffL) < items.size()) {
                throw new ArgumentOutOfRangeException3();
            }
            if (items instanceof ArrayList) {
                ((ArrayList<?>) items).ensureCapacity(value);
            }
        }

        public int size() {
            return this.items.size();
        }

        /**
         * Bounds are enforced by items.get rather than by the checks the base class uses.
         */
        public T get_Item(int index) {
            return this.items.get(index);
        }

        /**
         * Only single-dimension, zero-based arrays are accepted; the copy comes from a toArray
         * snapshot.
         */
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException2("array");
            }

            if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
                throw new ArgumentException2("Array must be zero based and single dimentional\r\nParameter name: array");
            }
            Object value0 = items.toArray();
            SystemArray.copyRange(SystemArray.wrap(value0), 0, array, arrayIndex, items.size());
        }

        /**
         * Same constant flags as the base class.
         */
        public boolean isReadOnly() {
            return false;
        }

        public boolean isSynchronized() {
            return false;
        }

        public Object getSyncRoot() {
            return this;
        }

        public boolean isFixedSize() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return this.size() == 0;
        }

        /**
         * Reads through the overridden get; a null argument matches by identity, otherwise
         * o.equals decides.
         */
        public boolean contains(Object o) {
            if (o == null) {
                for (int i = 0; i < items.size(); i++) {
                    if (get(i) == null) {
                        return true;
                    }
                }
                return false;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(get(i))) {
                        return true;
                    }
                }
                return false;
            }
        }

        /**
         * Same matching as contains, reading items directly.
         */
        @Override
        public boolean containsItem(T item) {
            if (item == null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) == null) {
                        return true;
                    }
                }
                return false;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (item.equals(items.get(i))) {
                        return true;
                    }
                }
                return false;
            }
        }

        public Object[] toArray() {
            return this.items.toArray();
        }

        /**
         * modCount rises before the call, so any open enumerator fails afterward even if the add
         * throws.
         */
        public boolean add(T t) {
            modCount++;
            return this.items.add(t);
        }

        /**
         * modCount rises even when o is absent, so open enumerators fail afterward anyway.
         */
        public boolean remove(Object o) {
            modCount++;
            return this.items.remove(o);
        }

        public boolean containsAll(Collection<?> c) {
            return this.items.containsAll(c);
        }

        /**
         * One increment covers the whole batch; the wrapped list's addAll does the work.
         */
        public boolean addAll(Collection<? extends T> c) {
            modCount++;
            return this.items.addAll(c);
        }

        public boolean addAll(int index, Collection<? extends T> c) {
            modCount++;
            return this.items.addAll(index, c);
        }

        public boolean removeAll(Collection<?> c) {
            modCount++;
            return this.items.removeAll(c);
        }

        /**
         * One increment before delegating, whether or not anything is removed.
         */
        public boolean retainAll(Collection<?> c) {
            modCount++;
            return this.items.retainAll(c);
        }

        public T get(int index) {
            return this.items.get(index);
        }

        /**
         * Returns the replaced value, as List.set does.
         */
        public T set(int index, T element) {
            modCount++;
            return this.items.set(index, element);
        }

        public void add(int index, T element) {
            modCount++;
            this.items.add(index, element);
        }

        public T remove(int index) {
            modCount++;
            return this.items.remove(index);
        }

        public int indexOf(Object o) {
            return this.items.indexOf(o);
        }

        /**
         * These iterators are the wrapped list's own, so changes made through them go to items
         * directly and do not change modCount.
         */
        public ListIterator listIterator() {
            return this.items.listIterator();
        }

        public ListIterator listIterator(int index) {
            return this.items.listIterator(index);
        }

        /**
         * Unlike the base class, this returns a view from List.subList, so changes to it write
         * through to items.
         */
        public List<T> subList(int fromIndex, int toIndex) {
            return this.items.subList(fromIndex, toIndex);
        }

        public void addItem(T item) {
            this.items.add(item);
            modCount++;
        }

        public void clear() {
            this.items.clear();
            modCount++;
        }

        /**
         * The index is validated by items.add; modCount rises only after a successful insert.
         */
        public void insertItem(int index, T item) {
            this.items.add(index, item);
            modCount++;
        }

        /**
         * Inserts the source's items at index in order, with one modCount increment for the whole
         * batch, since items.add is called directly.
         */
        public void insertRange(int index, GenericList2<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException2("collection");
            }

            if (index < 0 || index > this.items.size()) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
            int i = index;
            // For the wrapper inserted into itself, the snapshot fixes the items to insert before
            // the list starts growing.
            if (collection == this) {
                final Object[] copy = new Object[size()];
                copyTo((T[]) copy);
                for (Object t : copy) {
                    this.items.add(i++, (T) t);
                }
            } else {
                for (T t : collection) {
                    this.items.add(i++, t);
                }
            }
            modCount++;
        }

        /**
         * Same compaction as the base class, done with get and set. Example: [a, X, b, X, X, c]
         * with X matching becomes [a, b, c] and returns 3.
         */
        public int removeAll(Predicate<T> match) {
            checkItemMatch(match);
            int index = 0;

            // Find the first to remove
            while (index < this.items.size()) {
                if (match.test(items.get(index))) {
                    break;
                }
                index++;
            }
            if (index == items.size()) {
                return 0;
            }
            modCount++;

            int current = index + 1;
            while (current < this.items.size()) {
                // Find the first to retain
                while (current < this.items.size()) {
                    if (match.test(items.get(current))) {
                        current++;
                    } else {
                        break;
                    }
                }
                if (current < items.size()) {
                    items.set(index++, items.get(current++));
                }
            }
            // The tail now holds current - index leftover items, so the last element is removed
            // that many times.
            if (current - index > 0) {
                for (int i = 0; i < current - index; i++) {
                    items.remove(items.size() - 1);
                }
            }
            return current - index;
        }

        /**
         * Rejects index == size before delegating to the wrapped list.
         */
        public void removeAt(int index) {
            if (index < 0 || index >= items.size()) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
            items.remove(index);
            modCount++;
        }

        /**
         * Removing at the same index repeatedly works because each removal shifts the next item
         * into it: index 1 and count 2 turn [a, b, c, d] into [a, d].
         */
        public void removeRange(int index, int count) {
            checkItemRange(index, count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    items.remove(index);
                }
                modCount++;
            }
        }

        public void reverse() {
            reverse(0, size());
        }

        /**
         * Swaps pairs from both ends inward; with an odd count the middle item stays. index 0 and
         * count 4 swap 0 with 3 and 1 with 2.
         */
        public void reverse(int index, int count) {
            checkItemRange(index, count);
            for (int i = index, j = index + count - 1; i < j; i++, j--) {
                final T temp = items.get(i);
                items.set(i, items.get(j));
                items.set(j, temp);
            }
            modCount++;
        }

        /**
         * A null comparator makes Collections.sort use natural ordering, so the items must be
         * Comparable.
         */
        public void sort() {
            Collections.sort(items, null);
            modCount++;
        }

        public void sort(Comparator<? super T> comparer) {
            Collections.sort(items, comparer);
            modCount++;
        }

        /**
         * The anonymous Comparator adapts the Comparer for Collections.sort.
         */
        public void sort(Comparer<T> tComparison) {
            if (tComparison == null) {
                throw new ArgumentNullException2("comparison");
            }
            Collections.sort(items, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    return tComparison.compare(
                            o1, o2);
                }
            });
            modCount++;
        }

        /**
         * subList is a view of items, so sorting it reorders that span in place; the end bound is
         * exclusive, hence index + count.
         */
        public void sort(int index, int count, Comparator<T> comparer) {
            checkItemRange(index, count);
            final List<T> forSort = items.subList(index, index + count);
            Collections.sort(forSort, comparer);
            for (int i = 0; i < count; i++) {
                items.set(index + i, forSort.get(i));
            }
            modCount++;
        }

        /**
         * index == size passes checkItemIndex, so it is rejected here; setting never extends the
         * list.
         */
        public void set_Item(int index, T value) {
            checkItemIndex(index);
            if (index == items.size()) {
                throw new ArgumentOutOfRangeException3("Parameter name: index");
            }
            items.set(index, value);
            modCount++;
        }

        /**
         * Uses the overridden addItem, so each appended item lands in items and bumps modCount.
         */
        private void addEachItem(GenericList2<T> collection) {
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                T element = (T) iterator.next();
                addItem(element);
            }
        }
    }
}
