package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.arrays.AsyncAction;
import com.aspose.python.barcode.internal.arrays.AsyncComparer;
import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.ComputeTask;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.ObjectHelper;
import com.aspose.python.barcode.internal.arrays.SyncRootMarker;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.lists.ReadOnlyList;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.lang.reflect.Array;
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
 * Аналог ArrayList
 *
 * @param <T> Тип хранения
 */
@Immutable
public class GenericList2<T> implements GenericList<T>, java.util.List<T> {

    /**
     * Dedicated lock object returned by getSyncRoot; the list never synchronizes on it, and
     * isSynchronized reports false.
     */
    @SyncRootMarker
    private final Object syncRoot = new Object();
    /**
     * The empty array instance shared by empty lists.
     */
    static Object[] EMPTY_ARRAY = new Object[]{};
    /**
     * Backing array of the list elements.
     */
    private Object[] items;
    /**
     * Default initial capacity - array size if it was not defined.
     */
    private static final int defaultCapacity = 4;
    /**
     * Number of elements in the list.
     */
    private int size;
    /**
     * This field can be changed to implement check modification
     * during enumeration
     */
    private int version;

    /**
     * ctor1, empty list
     */
    public GenericList2() {
        // All empty lists share this zero-length array. Nothing is ever stored in it, because any
        // add first replaces it with a new array.
        this.items = EMPTY_ARRAY;
    }

    /**
     * ctor2, copy from specified collection
     */
    public GenericList2(GenericEnumerable<T> collection) {
        this((Iterable<T>) collection);
    }

    /**
     * ctor2a, copy from specified collection
     *
     * @exception ArgumentNullException
     */
    public GenericList2(Iterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        this.items = EMPTY_ARRAY;
        appendAll(collection);
    }

    /**
     * ctor3, prepare empty list with capacity
     *
     * @exception ArgumentOutOfRangeException
     */
    public GenericList2(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: capacity");
        }
        items = new Object[capacity];
    }

    /**
     * ctor4, copy of the specified array
     */
    public GenericList2(T[] data) {
        size = data.length;
        // Copies, so later changes to the caller's array do not reach the list. A null array
        // throws NullPointerException from data.length.
        items = Arrays.copyOf(data, size);
    }

    /**
     * Private, takes the array as the backing store
     */
    private GenericList2(T[] data, int size) {
        // Adopts the array as the backing store without copying. The caller must not keep using
        // it, and size must not exceed its length.
        items = data;
        this.size = size;
    }

    public static GenericList2<Byte> fromBytes(byte[] data) {
        return fromArray(data);
    }


    public static GenericList2<Short> fromShorts(short[] data) {
        return fromArray(data);
    }

    public static GenericList2<Integer> fromInts(int[] data) {
        return fromArray(data);
    }

    public static GenericList2<Long> fromLongs(long[] data) {
        return fromArray(data);
    }

    public static GenericList2<Float> fromFloats(float[] data) {
        return fromArray(data);
    }

    public static GenericList2<Double> fromDoubles(double[] data) {
        return fromArray(data);
    }

    public static GenericList2<Boolean> fromBooleans(boolean[] data) {
        return fromArray(data);
    }

    public static GenericList2<Character> fromChars(char[] data) {
        return fromArray(data);
    }


    /**
     * Handles any primitive array through reflection. Array.get boxes each element, so the element
     * type is the wrapper type of the array. The result is created with exact capacity, so add3
     * never grows it here.
     */
    private static <T, TAr> GenericList2<T> fromArray(TAr data) {
        if (data == null) {
            throw new ArgumentNullException("data can`t be null");
        }
        int len = Array.getLength(data);
        GenericList2<T> resultList = new GenericList2<T>(len);
        for (int i = 0; i < len; i++) {
            resultList.add3((T) Array.get(data, i));
        }

        return resultList;
    }

    /**
     * Enumerators take a snapshot of this value, and every mutating method increments it.
     * ListWrapper overrides this to report its own counter.
     */
    protected int getVersion() {
        return version;
    }

    public void addItem(T item) {
        add3(item);
    }

    public T getItem(int index) {
        return getAt(index);
    }

    public java.util.Iterator<T> getIterator() {
        return iterator();
    }

    @Override
    public void add3(T item) {
        // The array grows only when full. EMPTY_ARRAY has length 0, so the first add on a list
        // built empty always allocates a new array of defaultCapacity.
        if (size == items.length) {
            ensureCapacity(1);
        }
        items[size++] = item;
        version++;
    }

    private void ensureCapacity(int value) {
        int numElements = size + value;
        if (numElements > items.length) {
            // Grows to the largest of double the current capacity, defaultCapacity and the
            // required count. Examples: capacity 0 grows to 4, capacity 4 to 8, and capacity 5
            // asked for 12 more elements grows to 17.
            setCapacity(Math.max(Math.max(getCapacity() * 2, defaultCapacity),
                    numElements));
        }
    }

    private void checkRange(int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        // The sum is taken in long so large index and count values cannot wrap around. In int,
        // 2000000000 + 2000000000 would come out negative and pass.
        if ((long) index + (long) count > (long) size) {
            throw new ArgumentException(
                    "index and count exceed length of list");
        }
    }

    private void appendAll(Iterable<T> collection) {
        for (T element : collection) {
            this.add3(element);
        }
    }

    public void addRange(Iterable<T> items) {
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        // Appends from a copy. Passing this list itself therefore adds each element once, and the
        // loop never enumerates a list that grows under it.
        appendAll(new GenericList2<T>(items));
        version++;
    }

    public void addRange(T[] items) {
        if (items == null) {
            throw new ArgumentNullException("collection");
        }
        for (T item : items) {
            this.add3(item);
        }
        version++;
    }

    /**
     * AsReadOnly<TElement>
     *
     * @return read-only view of this list
     */
    public ReadOnlyList<T> asView() {
        return new ReadOnlyList<T>(this);
    }

    /**
     * BinarySearch<TElement>(TElement)
     */
    public int findIndex(T item) {
        // This is a binary search, so the result means something only when the first size elements
        // are sorted in the order used.
        return ArrayHelper.binarySearch(items, 0, size, item);
    }

    /**
     * BinarySearch<TElement>(TElement, IComparer<TElement>)
     */
    public int findIndex(T item, java.util.Comparator<T> comparer) {
        return ArrayHelper.binarySearch(items, 0, size, item, comparer);
    }

    /**
     * BinarySearch(int, int, TElement, IComparer<TElement>)
     */
    public int findIndex(int index, int count, T item, Comparator<T> comparer) {
        checkRange(index, count);
        return ArrayHelper.binarySearch(items, index, count, item, comparer);
    }

    /**
     * Clear<TElement>()
     */
    @Override
    public void clear() {
        // Nulls the whole backing array, not just the first size slots, so no stale references
        // remain; capacity is kept.
        SystemArray.clear(items, 0, items.length);
        size = 0;
        version++;
    }

    /**
     * ConvertAll(ComputeTask)
     *
     * @exception ArgumentNullException
     */
    public <TOutput> GenericList2<TOutput> convertAll(
            ComputeTask<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        // Created with capacity size, so items can be written directly and size set afterwards
        // without going through add3.
        GenericList2<TOutput> list = new GenericList2<TOutput>(size);
        for (int i = 0; i < size; i++) {
            list.items[i] = converter.compute((T) items[i]);
        }
        list.size = size;
        return list;
    }

    /**
     * CopyTo(TElement[]) Method which copies all elements to specified array
     * started from element with index 0
     *
     * @param array Array
     */
    public void copyTo(T[] array) {
        SystemArray.copy(items, 0, array, 0, size);
    }

    /**
     * CopyTo(TElement[], int)
     */
    @Override
    public void copyTo(T[] array, int arrayIndex) {
        SystemArray.copy(items, 0, array, arrayIndex, size);
    }

    /**
     * CopyTo(int, TElement[], int, int)
     */
    public void copyRange(int index, T[] array, int arrayIndex,
                          int count) {
        checkRange(index, count);
        SystemArray.copy(items, index, array, arrayIndex, count);
    }

    /**
     * Определяет, содержит ли <see
     * cref="GenericList2{TElement}"/> элементы, удовлетворяющие условиям,
     * заданным в предикате.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска элементов.
     * @return Метод, который возвращает значение true, если <see
     * cref="GenericList2{TElement}"/> содержит один или более элементов,
     * удовлетворяющих условию, указанному в <paramref name="match"/>, в
     * противном случае — false.
     * @exception ArgumentNullException
     */
    public boolean exists(AsyncPredicate<T> match) {
        checkPredicate(match);
        return indexOfMatch(0, size, match) != -1;
    }

    /**
     * Ищет элемент, который соответствует условиям, заданным в указанном
     * предикате, и возвращает первое вхождение в пределах всего одномерного
     * массива <see cref="GenericList2{TElement}"/>.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска
     * @return Первый элемент, удовлетворяющий условиям, указанным в
     * <paramref name="match"/> если такой элемент найден, в противном
     * случае — null.
     * @exception ArgumentNullException
     */
    public T find(AsyncPredicate<T> match) {
        checkPredicate(match);
        int i = indexOfMatch(0, size, match);
        return i != -1 ? (T) items[i] : null;
    }

    static <T> void checkPredicate(AsyncPredicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("match");
        }
    }

    /**
     * Извлекает все элементы, удовлетворяющие условиям, заданным в указанном
     * предикате.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска элементов
     * @return New <see cref="GenericList2{TElement}"/> содержит все
     * исходные элементы, которые удовлетворяют условиям, определяемым в
     * <paramref name="match"/>.
     * @exception ArgumentNullException
     */
    public GenericList2<T> findAll(AsyncPredicate<T> match) {
        checkPredicate(match);
        return collectMatches(match);
    }

    private GenericList2<T> collectMatches(AsyncPredicate<T> match) {
        GenericList2<T> results = new GenericList2<T>();
        for (int i = 0; i < size; i++) {
            if (match.evaluate((T) items[i])) {
                results.add3((T) items[i]);
            }
        }
        return results;
    }

    /**
     * Определяет индекс первого элемента одномерного массива <see
     * cref="GenericList2{TElement}"/>, удовлетворяющего условиям.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска.
     * @return Индекс первого вхождения в одномерном
     * массиве <see cref="GenericList2{TElement}"/>, если он найден;
     * в противном случае -1.
     * @exception ArgumentNullException
     */
    public int findIndexWhere(AsyncPredicate<T> match) {
        checkPredicate(match);
        return indexOfMatch(0, size, match);
    }

    /**
     * Определяет индекс первого вхождения существующего в одномерном массиве
     * <see cref="GenericList2{TElement}"/>.
     *
     * @param startIndex Исходный индекс для поиска.
     * @param match      Содержит делегат,
     *                   определяющий условия поиска.
     * @return Индекс первого вхождения, удовлетворяющего условиям,
     * указанным в match если элемент найден, -1 в противном
     * случае.
     * @exception ArgumentNullException
     * @exception ArgumentOutOfRangeException
     */
    public int findIndexFrom(int startIndex, AsyncPredicate<T> match) {
        checkPredicate(match);
        checkInsertIndex(startIndex);
        // startIndex may equal size, giving a count of 0 and a result of -1.
        return indexOfMatch(startIndex, size - startIndex, match);
    }

    /**
     * Определяет индекс первого вхождения существующего в одномерном массиве
     * <see cref="GenericList2{TElement}"/>.
     *
     * @param startIndex Исходный индекс для поиска
     * @param count      Количество элементов в разделе, который следует
     *                   проверить.
     * @param match      Содержит делегат,
     *                   определяющий условия поиска.
     * @return Индекс первого вхождения, удовлетворяющего условиям,
     * указанным в match, если элемент найден, -1 в противном
     * случае.
     * @exception ArgumentNullException
     * @exception ArgumentOutOfRangeException
     * @exception ArgumentException
     */
    public int findIndexInRange(int startIndex, int count,
                                AsyncPredicate<T> match) {
        checkPredicate(match);
        checkRange(startIndex, count);
        return indexOfMatch(startIndex, count, match);
    }

    private int indexOfMatch(int start, int count, AsyncPredicate<T> match) {
        for (int i = start, end = start + count; i < end; i++) {
            if (match.evaluate((T) items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ищет элемент, который удовлетворяет заданным условиям, и возвращает
     * последнее вхождение в пределах одномерного массива <see
     * cref="GenericList2{TElement}"/>.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска
     * @return Последний элемент, удовлетворяющий условиям, указанным в
     * <paramref name="match"/> если такой элемент найден, в противном
     * случае — null.
     * @exception ArgumentNullException
     */
    public T findLast(AsyncPredicate<T> match) {
        checkPredicate(match);
        int i = lastIndexOfMatch(0, size, match);
        if (i == -1) {
            return null;
        }
        return getAt(i);
    }

    /**
     * Определяет индекс последнего вхождения одномерном массиве <see
     * cref="GenericList2{TElement}"/>.
     *
     * @param match Содержит делегат,
     *              определяющий условия поиска
     * @return Индекс последнего вхождения удоволетворяющему условиям
     * указанным в match если найден или -1 в противном
     * случае
     * @exception ArgumentNullException
     */
    public int findLastIndex(AsyncPredicate<T> match) {
        checkPredicate(match);
        return lastIndexOfMatch(0, size, match);
    }

    /**
     * Определяет индекс последнего вхождения одномерном массиве <see
     * cref="GenericList2{TElement}"/>.
     *
     * @param startIndex Исходный индекс для поиска
     * @param match      Содержит делегат,
     *                   определяющий условия поиска
     * @return Индекс последнего вхождения удоволетворяющему условиям
     * указанным в match если найден или -1 в противном
     * случае
     * @exception ArgumentNullException
     * @exception ArgumentOutOfRangeException
     */
    public int findLastIndexFrom(int startIndex, AsyncPredicate<T> match) {
        checkPredicate(match);
        checkInsertIndex(startIndex);
        return lastIndexOfMatch(0, Math.min(startIndex + 1, size), match);
    }

    /**
     * Определяет индекс последнего вхождения одномерном массиве <see
     * cref="GenericList2{TElement}"/>.
     *
     * @param startIndex Исходный индекс для поиска.
     * @param count      Количество элементов в разделе, который следует
     *                   проверить
     * @param match      Содержит делегат,
     *                   определяющий условия поиска
     * @return Индекс последнего вхождения удовлетворяющему условиям
     * указанным в match если найден или -1 в противном
     * случае
     * @exception ArgumentNullException
     * @exception ArgumentOutOfRangeException
     * @exception ArgumentException
     */
    public int findLastIndexInRange(int startIndex, int count,
                                    AsyncPredicate<T> match) {
        checkPredicate(match);
        // Converts startIndex from the last index of the backward range to its first index.
        // Example: startIndex 7 and count 3 give 5, so elements 7, 6 and 5 are tested.
        startIndex -= count - 1;
        checkRange(startIndex, count);
        return lastIndexOfMatch(startIndex, count, match);
    }

    private int lastIndexOfMatch(int start, int count, AsyncPredicate<T> match) {
        // Tests from start + count - 1 down to start. A count of 0 returns -1 without calling the
        // predicate.
        for (int i = start + count; i != start; ) {
            if (match.evaluate((T) items[--i])) {
                return i;
            }
        }
        return -1;
    }


    public void forEach(AsyncAction<T> action) {
        if (action == null) {
            throw new ArgumentNullException("action");
        }
        for (int i = 0; i < size; i++) {
            action.invoke(((T) items[i]));
        }
    }

    /**
     * Returns an enumerator that iterates through the {@link GenericList2}.
     *
     * @return An {@code Enumerator} for the {@code GenericList2}.
     */
    public ListEnumerator<T> getEnumerator() {
        return new ListEnumerator<T>(this);
    }

    @Deprecated
    public LegacyListEnumerator<T> getLegacyEnumerator() {
        return new LegacyListEnumerator<T>(this);
    }

    /**
     * Получает диапазон элементов в {@link GenericList2}.
     *
     * @param index Индекс первого элемента диапазона.
     * @param count Количество элементов в диапазоне.
     * @return Новый {@link GenericList2} с элементами диапазона.
     * @exception ArgumentOutOfRangeException
     * @exception ArgumentException
     */
    public GenericList2<T> getRange(int index, int count) {
        checkRange(index, count);
        Object[] data = new Object[count];
        SystemArray.copy(items, index, data, 0,
                count);
        // The private constructor adopts data without copying, and data was allocated just for the
        // result.
        return new GenericList2<T>((T[]) data, count);
    }

    /**
     * Индекс первого найденного значения
     */
    @Override
    public int indexOf2(T item) {
        return SystemArray.indexOf(items, item, 0, size);
    }

    /**
     * IndexOf(?, int)
     */
    public int indexOfFrom(T item, int index) {
        checkInsertIndex(index);
        return SystemArray.indexOf(items, item, index, size - index);
    }

    /**
     * IndexOf(?, int, int)
     */
    public int indexOfInRange(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("Parameter name: count");
        }
        if (((long) index + (long) count) > ((long) size)) {
            throw new ArgumentOutOfRangeException(
                    "Parameter name: index and count exceed length of list");
        }
        return SystemArray.indexOf(items, item, index, count);
    }

    /**
     * Opens a gap of delta slots at index when delta > 0, or closes delta slots starting at index
     * when delta < 0, and adjusts size. For delta > 0 the caller must first make capacity at least
     * size + delta. Example with size 5 and delta -2 at index 1: index becomes 3, items 3..4 move
     * to 1..2, size becomes 3, and slots 3..4 are nulled so the removed references are dropped.
     */
    private void shiftItems(int index, int delta) {
        if (delta < 0) {
            // For removal the copy source is the first element after the removed run, so the start
            // moves right by the run length.
            index -= delta;
        }
        if (index < size) {
            SystemArray.copy(items, index, items, index + delta,
                    size - index);
        }
        size += delta;
        if (delta < 0) {
            SystemArray.clear(items, size, -delta);
        }
    }

    /**
     * Accepts index == size, the insertion point one past the last element.
     */
    private void checkInsertIndex(int index) {
        if (index < 0 || (int) ((long) index) > (int) ((long) size)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
    }

    @Override
    public void insert(int index, T item) {
        checkInsertIndex(index);
        // Capacity is checked before shifting, because shiftItems writes one slot past the current
        // last element.
        if (size == items.length) {
            ensureCapacity(1);
        }
        shiftItems(index, 1);
        items[index] = item;
        version++;
    }

    /**
     * Inserts a copy of the list's own elements at the given index
     * (used when the list is inserted into itself).
     */
    @SuppressWarnings("unchecked")
    void insertSelf(final int index) {
        // Takes a snapshot first, because shiftItems moves the very elements being inserted.
        // Example with [a, b, c] and index 1: the shift moves b, c to slots 4 and 5, then the
        // snapshot fills slots 1..3, giving [a, a, b, c, b, c].
        Object[] itemsTmp = new Object[size];
        this.copyTo((T[]) itemsTmp, 0);

        // Capacity must reach twice the current size, because shiftItems does not grow the array.
        ensureCapacity(size);
        this.shiftItems(index, itemsTmp.length);

        SystemArray
                .copy(itemsTmp, 0, items, index, itemsTmp.length);
    }

    public void insertRange(int index, Iterable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }
        checkInsertIndex(index);

        // The list itself goes to insertSelf. Enumerating this list while inserting into it would
        // fail the enumerator's version check after the first insert.
        if (collection == this) {
            insertSelf(index);
        } else {
            insertItems(index, collection);
        }
        version++;
    }

    private void insertItems(int index, Iterable<T> collection) {
        for (T item : collection) {
            insert(index++, item);
        }
    }

    /**
     * Index of the last occurrence of the item, or -1
     */
    @Override
    public int lastIndexOf(Object item) {
        // An empty list is answered here, since the search would otherwise start at index -1.
        return size == 0 ? -1
                : ArrayHelper.lastIndexOf(items, item, size - 1, size);
    }

    /**
     * Индекс последнего вхождения элемента <paramref name="item"/> в
     * <see cref="GenericList2{TElement}"/>, поиск ведется по убыванию начиная
     * с <paramref name="index"/>
     *
     * @exception ArgumentOutOfRangeException
     */
    public int lastIndexOfFrom(T item, int index) {
        checkInsertIndex(index);
        return ArrayHelper.lastIndexOf(items, item, index, index + 1);
    }

    /**
     * Перечисляет <see cref="GenericList2{TElement}"/> <paramref
     * name="item"/> с индекса <paramref name="index"/> до индекса <paramref
     * name="index"/>-<paramref name="count"/>+1. Найдет несколько совпадающих
     * элементов.
     *
     * @exception ArgumentOutOfRangeException
     */
    public int lastIndexOfInRange(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", index,
                    "index is negative");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", count,
                    "count is negative");
        }
        // The backward range runs from index down to index - count + 1, which must not be
        // negative. Example: index 4 allows a count of at most 5.
        if (index - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("cound", count,
                    "count is too large");
        }
        return ArrayHelper.lastIndexOf(items, item, index, count);
    }


    /**
     * Removes the first occurrence of the item
     *
     * @return true if the item was found and removed
     */
    @Override
    public boolean contains2(T item) {
        int i = indexOf2(item);
        if (i != -1) {
            removeAt(i);
        }
        return i != -1;
    }

    /**
     * Remove Element with predicate
     *
     * @return number of removed elements
     */
    public int removeAllMatching(AsyncPredicate<T> condition) {
        // Compacts in place, keeps the order of the kept elements and returns how many were
        // removed. Example: with [a, b, c, d] and b, d matching, the first pass stops at i = 1, c
        // moves to slot 1, slots 2..3 are nulled, size becomes 2 and 2 is returned.
        checkPredicate(condition);

        int i = 0, j = 0;
        // Find the first item which needs to be removed.
        for (i = 0; i < size; i++) {
            if (condition.evaluate((T) items[i])) {
                break;
            }
        }
        if (i == size) {
            return 0;
        }

        // The version changes only when at least one element matches, so a predicate that matches
        // nothing leaves enumerators valid.
        version++;
        // Move the kept elements to the front
        for (j = i + 1; j < size; j++) {
            if (!condition.evaluate((T) items[j])) {
                items[i++] = items[j];
            }
        }
        // Here j equals size, so j - i is the number of removed elements; nulling those slots
        // drops their references.
        if (j - i > 0) {
            SystemArray.clear(items, i, j - i);
        }
        size = i;
        return j - i;
    }

    /**
     * Remove at index <paramref name="index"/>
     *
     * @exception ArgumentOutOfRangeException
     */
    @Override
    public void removeAt(int index) {
        // Requires 0 <= index < size; the casts through long leave the value unchanged.
        if (index < 0 || (int) ((long) index) >= (int) ((long) size)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        shiftItems(index, -1);
        SystemArray.clear(items, size, 1);
        version++;
    }

    /**
     * Удалить <paramref name="count"/> элементов от индекс <paramref
     * name="index"/>.
     *
     * @exception ArgumentOutOfRangeException
     * @exception ArgumentException
     */
    public void removeRange(int index, int count) {
        checkRange(index, count);
        // A zero count is validated but leaves the version unchanged, so enumerators stay valid.
        if (count > 0) {
            shiftItems(index, -count);
            SystemArray.clear(items, size, count);
            version++;
        }
    }

    public void reverse() {
        ArrayHelper.reverse(items, 0, size);
        version++;
    }

    /**
     * Reverse(int, int)
     */
    public void reverse(int index, int count) {
        checkRange(index, count);
        ArrayHelper.reverse(items, index, count);
        version++;
    }

    /**
     * Sort<TElement>()
     */
    public void sortNatural() {
        // Without a comparator the elements must implement Comparable, or Arrays.sort throws
        // ClassCastException.
        Arrays.sort(items, 0, size);
        version++;
    }

    /**
     * Sort<TElement>(IComparer<TElement>)
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort(java.util.Comparator<? super T> comparer) {
        // A null comparer makes Arrays.sort use natural order.
        Arrays.sort(items, 0, size, (java.util.Comparator) comparer);
        version++;
    }

    /**
     * Sort <see cref="GenericList2{TElement}"/> using a comparator
     * generated from the comparison delegate.
     *
     * @exception ArgumentNullException
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortWith(AsyncComparer<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        Arrays.sort(items, 0, size,
                new ArrayHelper.ComparerAdapter(comparison));
        version++;
    }

    /**
     * Сортирует диапазон элементов с помощью указанного компаратора.
     *
     * @exception ArgumentException
     * @exception ArgumentOutOfRangeException
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortRange(int index, int count, Comparator<T> comparer) {
        checkRange(index, count);
        Arrays.sort(items, index, (index + count), (Comparator) comparer);
        version++;
    }

    /**
     * To<TElement>()
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T1> T1[] toArray(T1[] a) {
        // Follows the Collection.toArray(T[]) contract. A too-small array is replaced by a new one
        // of the same runtime type, and a larger one gets null right after the last element.
        if (a.length < size) {
            return (T1[]) Arrays.copyOf(items, size, a.getClass());
        }
        System.arraycopy(items, 0, a, 0, size);
        if (a.length > size) {
            a[size] = null;
        }
        return a;
    }

    /**
     * Устанавливает емкость внутреннего массива равной фактическому
     * количеству элементов в {@link GenericList2}.
     */
    public void trimExcess() {
        setCapacity(size);
    }

    /**
     * TrueForAll<TElement>(Predicate<TElement>)
     */
    public boolean allMatch(AsyncPredicate<T> condition) {
        checkPredicate(condition);
        for (int i = 0; i < size; i++) {
            if (!condition.evaluate((T) items[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get Capacity of Internal Array
     */
    public int getCapacity() {
        return items.length;
    }

    /**
     * Set Capacity of Internal Array
     *
     * @exception ArgumentOutOfRangeException
     */
    public void setCapacity(int value) {
        // Compared as unsigned, so a negative value is not rejected here; Arrays.copyOf then
        // throws NegativeArraySizeException for it.
        if ((value & 0xffffffffL) < (size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException();
        }
        items = Arrays.copyOf(items, value);
    }

    /**
     * Count<TElement>
     */
    @Override
    public int size() {
        return size;
    }

    /**
     * Get item by index
     *
     * @exception ArgumentOutOfRangeException
     */
    @Override
    public T getAt(int index) {
        // The unsigned comparison also rejects negative indexes: -1 becomes 4294967295, which is
        // never below size.
        if ((index & 0xffffffffL) >= (size & 0xffffffffL)) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        return ((T) items[index]);
    }

    /**
     * Set Item by index
     *
     * @exception ArgumentOutOfRangeException
     */
    @Override
    public void setAt(int index, T value) {
        // checkInsertIndex accepts 0..size, and the extra test narrows the valid range to 0..size
        // - 1.
        checkInsertIndex(index);
        if (index == size) {
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }
        items[index] = value;
        version++;
    }

    @SuppressWarnings("unchecked")
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
            throw new ArgumentException(
                    "Array must be zero based and single dimentional\r\n"
                            + "Parameter name: array");
        }
        SystemArray.copy(SystemArray.wrap(items), 0, array, index,
                size);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public boolean isReadOnly2() {
        return false;
    }

    /**
     * Get Lock Object to SyncRoot
     */
    public Object getSyncRoot() {
        return syncRoot;
    }

    /**
     * Get Bool flag of SyncRoot
     */
    public boolean isSynchronized() {
        return false;
    }


    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        if (o == null) {
            for (int e = 0; e < size; e++) {
                if (items[e] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int e = 0; e < size; e++) {
            if (o.equals(items[e])) {
                return true;
            }
        }
        return false;

    }

    /**
     * Checks whether the list contains the item
     */
    @Override
    public boolean remove2(T item) {
        if (item == null) {
            for (int e = 0; e < size; e++) {
                if (items[e] == null) {
                    return true;
                }
            }
            return false;
        }
        for (int e = 0; e < size; e++) {
            if (item.equals(items[e])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object[] toArray() {
        final Object[] result = new Object[size];
        System.arraycopy(items, 0, result, 0, size);
        return result;
    }

    @Override
    public boolean add(T e) {
        final int oldsize = size;
        add3(e);
        // add3 always adds an element, so this always returns true.
        return oldsize != size;
    }

    @Override
    public boolean remove(Object o) {
        final int oldsize = size;
        // contains2 removes the first occurrence when it is found, so a change in size tells
        // whether anything was removed.
        contains2((T) o);
        return oldsize != size;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object value : c) {
            if (!contains(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // Inserts at the end one element at a time, so the version is incremented once per
        // element.
        int index = size();
        final int oldsize = size();
        for (Object value : c) {
            insert(index++, (T) value);
        }
        return oldsize != size();
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        int index1 = index;
        final int oldsize = size();
        for (Object value : c) {
            insert(index1++, (T) value);
        }
        return oldsize != size();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        final int oldsize = size();
        for (Object value : c) {
            // Removes one occurrence per element of c. A value listed once in c but repeated in
            // this list leaves the other copies in place.
            remove(value);
        }
        return oldsize != size();
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        final int oldsize = size();
        // Iterates over a snapshot, so removals inside the loop do not shift the elements still to
        // be visited. Each remove takes out one occurrence, and each duplicate appears once in the
        // snapshot.
        for (Object value : toArray()) {
            if (!c.contains(value)) {
                this.remove(value);
            }
        }
        return oldsize != size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T get(int index) {
        return getAt(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T set(int index, T element) {
        // Reads first, so an invalid index throws before anything is written.
        final T old = getAt(index);
        setAt(index, element);
        return old;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void add(int index, T element) {
        insert(index, element);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T remove(int i) {
        // Reads first, so an invalid index throws before anything is removed.
        final T result = getAt(i);
        removeAt(i);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOf(Object o) {
        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items[i] == null) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (o.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ListIterator listIterator() {
        return new ListCursor(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListCursor(index);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Returns a copy built by getRange, not a view, so changes to the result do not reach this
        // list. A fromIndex greater than toIndex gives a negative count, which checkRange rejects.
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * Wraps a {@link java.util.List}; returns null for null.
     */
    public static <T> GenericList2<T> fromList(List<T> list) {
        // The wrapper reads and writes the given list, so changes made through either one are
        // visible in the other. Changes made directly to the given list do not bump version2, so
        // enumerators do not notice them.
        if (list == null) {
            return null;
        }
        return new ListWrapper<>(list);
    }

    public static <T> List<T> toList(GenericList2<T> list) {
        return list;
    }

    /**
     * ListIterator returned by listIterator. Unlike the enumerator from iterator(), it never
     * checks the list's version.
     */
    private class ListCursor
            extends ElementIterator<T>
            implements ListIterator<T> {

        ListCursor(int index) {
            this.index = index;
        }

        @Override
        public boolean hasPrevious() {
            return index != 0;
        }

        @Override
        public int nextIndex() {
            return index;
        }

        @Override
        public int previousIndex() {
            return index - 1;
        }

        @Override
        public T previous() {
            int i = index - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            }
            Object[] items = GenericList2.this.items;
            if (i >= items.length) {
                throw new ConcurrentModificationException();
            }
            index = i;
            lastIndex = i;
            return (T) items[i];
        }

        @Override
        public void set(T object) {
            // lastIndex is -1 until next or previous returns an element, and again after add or
            // remove, so set without a fresh element throws IllegalStateException.
            if (lastIndex < 0) {
                throw new IllegalStateException();
            }
            try {
                GenericList2.this.set(lastIndex, object);
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(T object) {
            try {
                int i = index;
                GenericList2.this.add(i, object);
                index = i + 1;
                // After add, set and remove need a new call to next or previous.
                lastIndex = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Iterator over the enclosing list. index is the position of the next element, and lastIndex
     * is the position last returned, or -1. Its type parameter shadows the list's own T.
     */
    private class ElementIterator<T> implements Iterator<T> {

        int index;

        int lastIndex = -1;

        @Override
        public boolean hasNext() {
            return index != size;
        }

        @Override
        public T next() {
            int i = index;
            if (i >= size) {
                throw new NoSuchElementException();
            }
            Object[] items = GenericList2.this.items;
            if (i >= items.length) {
                throw new java.util.ConcurrentModificationException();
            }
            index = i + 1;
            lastIndex = i;
            return (T) items[i];
        }

        @Override
        public void remove() {
            if (lastIndex < 0) {
                throw new IllegalStateException();
            }

            try {
                GenericList2.this.remove(lastIndex);
                // The element after the removed one slides into lastIndex, so the cursor steps
                // back to it.
                index = lastIndex;
                lastIndex = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    @Override
    public GenericEnumerator getTypedEnumerator() {
        return getEnumerator();
    }

    @Override
    public IEnumerator enumerator() {
        return getEnumerator();
    }

    @Override
    public java.util.Iterator iterator() {
        // The returned ListEnumerator advances in hasNext, and next only returns the element
        // fetched there. So each next needs exactly one hasNext before it, which a for-each loop
        // provides. Calling hasNext twice skips an element, and calling next twice returns the
        // same one.
        return getEnumerator();
    }

    /**
     * Перечислитель элементов списка; hasNext() продвигает позицию,
     * next() возвращает текущий элемент.
     *
     * @param <T>
     */
    @Immutable
    public static class ListEnumerator<T>
            extends TypedBase implements CloseableIterator, GenericEnumerator<T> {

        /**
         * A default-constructed enumerator gets its own empty list; copy fills in the real fields
         * afterwards.
         */
        private GenericList2<T> list = new GenericList2<T>();
        private int index;
        private int version;
        private T current;

        public ListEnumerator() {
        }

        ListEnumerator(GenericList2<T> list) {
            this();
            this.list = list;
            this.version = list.getVersion();
        }

        /*
         * Освобождать нечего.
         */
        @Override
        public void dispose() {
        }

        private void checkVersion() {
            if (this.version != this.list.getVersion()) {
                throw new InvalidOperationException(
                        "Collection was modified; enumeration operation may not execute.");
            }
        }

        /**
         * Advances the enumerator to the next element of the collection.
         *
         * @return True if the enumerator was successfully advanced to the next
         * element.
         * @exception InvalidOperationException The collection was modified after
         *                                      the enumerator was created.
         */
        @Override
        public boolean hasNext() {
            // Every mutating method increments the list's version. So a change made after this
            // enumerator was created throws InvalidOperationException here rather than returning a
            // shifted element.
            if (this.version == this.list.getVersion()) {
                if (this.index < 0) {
                    return false;
                }
                if (this.index < this.list.size()) {
                    this.current = this.list.getAt(this.index++);
                    return true;
                }
                // At the end, current is replaced by the default value NumberUtil.defaultOf gives
                // for its runtime class. index stays at size, so later calls keep returning false.
                if (this.current != null) {
                    this.current = (T) NumberUtil.defaultOf(this.current
                            .getClass());
                }
                return false;
            }
            throw new InvalidOperationException(
                    "Collection was modified; enumeration operation may not execute.");
        }


        /**
         * Sets the enumerator to its initial position, which is before the first
         * element in the collection.
         *
         * @exception InvalidOperationException The collection was modified after
         *                                      the enumerator was created.
         */
        @Override
        public void reset() {
            checkVersion();
            // Only the position is reset; current keeps its last value until the next hasNext.
            this.index = 0;
        }


        /**
         * Gets the element at the current position of the enumerator.
         *
         * @return The element in the collection at the current position of the
         * enumerator.
         */
        @Override
        public T next() {
            // No version check here. It returns the element fetched by the last hasNext, or the
            // default value once the end was reached.
            if (this.index >= 0 && this.index < this.list.size() + 1) {
                return this.current;
            }
            throw new InvalidOperationException(
                    "Enumeration has either not started or has already finished.");
        }


        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        public void copyTo(ListEnumerator<T> object) {
            object.list = this.list;
            object.index = this.index;
            object.version = this.version;
            object.current = this.current;
        }

        public ListEnumerator<T> copy() {
            ListEnumerator<T> clonedObject = new ListEnumerator<T>();
            copyTo(clonedObject);
            return clonedObject;
        }


        @Override
        public Object clone() {
            return copy();
        }

        private boolean isSameState(ListEnumerator<T> obj) {
            return ObjectHelper.equalsOrSame(obj.list, list)
                    && (obj.index == index && obj.version == version)
                    && ObjectHelper.equalsOrSame(obj.current, current);
        }


        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.isSameReference(null, obj)) {
                return false;
            }
            // Same instance must be the same!
            if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            }

            if (!(obj instanceof ListEnumerator<?>)) {
                return false;
            }

            return isSameState((ListEnumerator<T>) obj);
        }

        public static boolean areEqual(ListEnumerator lhs,
                                       ListEnumerator rhs) {
            return lhs.equals(rhs);
        }


        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (list != null ? list.hashCode() : 0);
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object clonedObject) {
            copyTo((ListEnumerator<T>) clonedObject);
        }
    }


    /**
     * Устаревший перечислитель элементов списка; next() продвигает позицию
     * и возвращает элемент.
     *
     * @param <T>
     */
    @Deprecated
    @Immutable
    public static class LegacyListEnumerator<T>
            extends TypedBase implements CloseableIterator, GenericEnumerator<T> {

        private GenericList2<T> list = new GenericList2<T>();
        private int index;
        private int version;
        private T current;

        public LegacyListEnumerator() {
        }

        LegacyListEnumerator(GenericList2<T> list) {
            this();
            this.list = list;
            this.version = list.getVersion();
        }

        /*
         * Освобождать нечего.
         */
        @Override
        public void dispose() {
        }

        private void checkVersion() {
            if (this.version != this.list.getVersion()) {
                throw new InvalidOperationException(
                        "Collection was modified; enumeration operation may not execute.");
            }
        }

        /**
         * Advances the enumerator and returns the element at the new position.
         *
         * @return The next element.
         * @exception InvalidOperationException The collection was modified after
         *                                      the enumerator was created.
         */
        @Override
        public T next() {
            // index == size passes this test, so next past the end reaches getAt, which throws
            // ArgumentOutOfRangeException.
            if (this.index >= 0 && this.index < this.list.size() + 1) {
                if (this.version == this.list.getVersion()) {
                    this.current = this.list.getAt(this.index++);
                    return this.current;
                }
                throw new InvalidOperationException(
                        "Collection was modified; enumeration operation may not execute.");
            }
            throw new InvalidOperationException(
                    "Enumeration has either not started or has already finished.");
        }

        @Override
        public boolean hasNext() {
            if (this.version == this.list.getVersion()) {
                if (this.index < 0) {
                    return false;
                }
                if (this.index < this.list.size()) {
                    return true;
                }
                return false;
            }
            throw new InvalidOperationException(
                    "Collection was modified; enumeration operation may not execute.");
        }

        /**
         * Sets the enumerator to its initial position, which is before the first
         * element in the collection.
         *
         * @exception InvalidOperationException The collection was modified after
         *                                      the enumerator was created.
         */
        @Override
        public void reset() {
            checkVersion();
            this.index = 0;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        public void copyTo(LegacyListEnumerator<T> object) {
            object.list = this.list;
            object.index = this.index;
            object.version = this.version;
            object.current = this.current;
        }

        public LegacyListEnumerator<T> copy() {
            LegacyListEnumerator<T> clonedObject = new LegacyListEnumerator<T>();
            copyTo(clonedObject);
            return clonedObject;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isSameState(LegacyListEnumerator<T> obj) {
            return ObjectHelper.equalsOrSame(obj.list, list)
                    && (obj.index == index && obj.version == version)
                    && ObjectHelper.equalsOrSame(obj.current, current);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.isSameReference(null, obj)) {
                return false;
            }

            // Same instance must be the same!
            if (ObjectHelper.isSameReference(this, obj)) {
                return true;
            }
            if (!(obj instanceof LegacyListEnumerator)) {
                return false;
            }
            return isSameState((LegacyListEnumerator<T>) obj);
        }

        public static boolean areEqual(LegacyListEnumerator lhs,
                                       LegacyListEnumerator rhs) {
            return lhs.equals(rhs);
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = 31 * result + (list != null ? list.hashCode() : 0);
            result = 31 * result + index;
            result = 31 * result + version;
            result = 31 * result + (current != null ? current.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object clonedObject) {
            copyTo((LegacyListEnumerator<T>) clonedObject);
        }
    }


    /**
     * Обвертка для {@link java.util.List}
     *
     * @param <T>
     */
    static class ListWrapper<T>
            extends GenericList2<T> {

        private final List<T> list;
        private int version2;

        public ListWrapper() {
            this.list = new ArrayList<T>();
        }

        /**
         * Fills the inherited backing array with a copy of the elements too. Every overridden
         * member reads and writes the wrapped list, so that inherited copy is never updated after
         * construction.
         */
        public ListWrapper(final List<T> aList) {
            super(aList.size());
            for (T t : aList) {
                // Calls the base add3 on purpose: the overridden add3 writes to this.list, which
                // is still unassigned here, so calling it would throw NullPointerException.
                super.add3(t);
            }
            this.list = aList;
        }

        /**
         * Keeps the inherited empty backing array; elements go into a new ArrayList through the
         * overridden add3.
         */
        public ListWrapper(Iterable<T> aList) {
            if (aList == null) {
                throw new ArgumentNullException("collection");
            }
            this.list = new ArrayList<T>();
            appendAll(aList);
        }

        /**
         * The inherited backing array stays empty; capacity only presizes the ArrayList.
         */
        public ListWrapper(int capacity) {
            if (capacity < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: capacity");
            }
            this.list = new ArrayList<T>(capacity);
        }


        /**
         * Enumerators read the version through this method, so they compare against the wrapper's
         * own counter rather than the inherited one.
         */
        @Override
        protected int getVersion() {
            return this.version2;
        }

        @Override
        public void addRange(Iterable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException("collection");
            }
            appendAll(new GenericList2<T>(collection));
            version2++;
        }

        @Override
        public void addRange(T[] items) {
            if (items == null) {
                throw new ArgumentNullException("collection");
            }
            for (T item : items) {
                this.add3(item);
            }
            version2++;
        }

        @Override
        public ReadOnlyList<T> asView() {
            return new ReadOnlyList<T>(this);
        }

        /**
         * BinarySearch<TElement>(TElement)
         */
        @Override
        public int findIndex(T item) {
            // Each call copies the wrapped list with toArray and searches that array.
            return ArrayHelper.binarySearch(this.list.toArray(), 0, this.list.size(), item);
        }

        /**
         * BinarySearch<TElement>(TElement, IComparer<TElement>)
         */
        @Override
        public int findIndex(T item, Comparator<T> comparer) {
            return ArrayHelper.binarySearch(this.list.toArray(), 0, this.list.size(), item, comparer);
        }

        /**
         * BinarySearch(int, int, TElement, IComparer<TElement>)
         */
        @Override
        public int findIndex(int index, int count, T item, Comparator<T> comparer) {
            checkRange(index, count);
            return ArrayHelper.binarySearch(this.list.toArray(), index, count, item, comparer);
        }

        private void checkRange(int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }
            if (((long) index + (long) count) > ((long) this.list.size())) {
                throw new ArgumentException(
                        "index and count exceed length of list");
            }
        }

        /**
         * ConvertAll<TOutput>(Converter<TElement, TOutput>)
         *
         * @exception ArgumentNullException
         */
        @Override
        public <TOutput> GenericList2<TOutput> convertAll(ComputeTask<T, TOutput> converter) {
            if (converter == null) {
                throw new ArgumentNullException("converter");
            }

            final int size = this.list.size();
            GenericList2<TOutput> converted = new GenericList2<TOutput>(size);
            for (int i = 0; i < size; i++) {
                // Written straight into the presized array; size is set once the loop is done.
                converted.items[i] = converter.compute(getAt(i));
            }
            converted.size = size;
            return converted;
        }

        /**
         * CopyTo(TElement[]) Method which copies all elements to specified array
         * started from element with index 0
         *
         * @param array Array
         */
        @Override
        public void copyTo(T[] array) {
            SystemArray.copy(this.list.toArray(), 0, array, 0, this.list.size());
        }

        /**
         * CopyTo(TElement[], int)
         */
        @Override
        public void copyTo(T[] array, int arrayIndex) {
            SystemArray.copy(this.list.toArray(), 0, array, arrayIndex, this.list.size());
        }

        /**
         * CopyTo(int, TElement[], int, int)
         */
        @Override
        public void copyRange(int index, T[] array, int arrayIndex, int count) {
            checkRange(index, count);
            SystemArray.copy(this.list.toArray(), index, array, arrayIndex, count);
        }

        /**
         * Определяет, содержит ли <see
         * cref="GenericList2{TElement}"/> элементы, удовлетворяющие условиям,
         * заданным в предикате.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска элементов.
         * @return Метод, который возвращает значение true, если <see
         * cref="GenericList2{TElement}"/> содержит один или более элементов,
         * удовлетворяющих условию, указанному в <paramref name="match"/>, в
         * противном случае — false.
         * @exception ArgumentNullException
         */
        @Override
        public boolean exists(AsyncPredicate<T> match) {
            checkPredicate(match);
            return indexOfMatch(0, this.list.size(), match) != -1;
        }

        private int indexOfMatch(int start, int count, AsyncPredicate<T> match) {
            for (int i = start, end = start + count; i < end; i++) {
                if (match.evaluate(this.list.get(i))) {
                    return i;
                }
            }
            return -1;
        }

        static <T> void checkPredicate(AsyncPredicate<T> match) {
            if (match == null) {
                throw new ArgumentNullException("match");
            }
        }

        /**
         * Ищет элемент, который соответствует условиям, заданным в указанном
         * предикате, и возвращает первое вхождение в пределах всего одномерного
         * массива <see cref="GenericList2{TElement}"/>.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска
         * @return Первый элемент, удовлетворяющий условиям, указанным в
         * <paramref name="match"/> если такой элемент найден, в противном
         * случае — null.
         * @exception ArgumentNullException
         */
        @Override
        public T find(AsyncPredicate<T> match) {
            checkPredicate(match);
            int i = indexOfMatch(0, this.list.size(), match);
            return i != -1 ? this.list.get(i) : null;
        }

        /**
         * Извлекает все элементы, удовлетворяющие условиям, заданным в указанном
         * предикате.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска элементов
         * @return New <see cref="GenericList2{TElement}"/> содержит все
         * исходные элементы, которые удовлетворяют условиям, определяемым в
         * <paramref name="match"/>.
         * @exception ArgumentNullException
         */
        @Override
        public GenericList2<T> findAll(AsyncPredicate<T> match) {
            checkPredicate(match);
            return collectMatches2(match);
        }

        private GenericList2<T> collectMatches2(AsyncPredicate<T> match) {
            GenericList2<T> results = new GenericList2<T>();
            for (int i = 0, size = this.size(); i < size; i++) {
                if (match.evaluate(this.list.get(i))) {
                    results.add3(this.list.get(i));
                }
            }
            return results;
        }

        /**
         * Определяет индекс первого элемента одномерного массива <see
         * cref="GenericList2{TElement}"/>, удовлетворяющего условиям.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска.
         * @return Индекс первого вхождения в одномерном
         * массиве <see cref="GenericList2{TElement}"/>, если он найден;
         * в противном случае -1.
         * @exception ArgumentNullException
         */
        @Override
        public int findIndexWhere(AsyncPredicate<T> match) {
            checkPredicate(match);
            return indexOfMatch(0, this.list.size(), match);
        }

        /**
         * Определяет индекс первого вхождения существующего в одномерном массиве
         * <see cref="GenericList2{TElement}"/>.
         *
         * @param startIndex Исходный индекс для поиска.
         * @param match      Содержит делегат,
         *                   определяющий условия поиска.
         * @return Индекс первого вхождения, удовлетворяющего условиям,
         * указанным в match если элемент найден, -1 в противном
         * случае.
         * @exception ArgumentNullException
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public int findIndexFrom(int startIndex, AsyncPredicate<T> match) {
            checkPredicate(match);
            checkStartIndex(startIndex);
            return indexOfMatch(startIndex, this.list.size() - startIndex, match);
        }

        private void checkStartIndex(int index) {
            // Accepts 0..size inclusive; size is a valid start that gives an empty search.
            if (index >= 0 && (index & 0xffffffffL) <= (this.list.size() & 0xffffffffL)) {
                return;
            }
            throw new ArgumentOutOfRangeException("Parameter name: index");
        }

        /**
         * Определяет индекс первого вхождения существующего в одномерном массиве
         * <see cref="GenericList2{TElement}"/>.
         *
         * @param startIndex Исходный индекс для поиска
         * @param count      Количество элементов в разделе, который следует
         *                   проверить.
         * @param match      Содержит делегат,
         *                   определяющий условия поиска.
         * @return Индекс первого вхождения, удовлетворяющего условиям,
         * указанным в match, если элемент найден, -1 в противном
         * случае.
         * @exception ArgumentNullException
         * @exception ArgumentOutOfRangeException
         * @exception ArgumentException
         */
        @Override
        public int findIndexInRange(int startIndex, int count, AsyncPredicate<T> match) {
            checkPredicate(match);
            checkRange(startIndex, count);
            return indexOfMatch(startIndex, count, match);
        }

        /**
         * Ищет элемент, который удовлетворяет заданным условиям, и возвращает
         * последнее вхождение в пределах одномерного массива <see
         * cref="GenericList2{TElement}"/>.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска
         * @return Последний элемент, удовлетворяющий условиям, указанным в
         * <paramref name="match"/> если такой элемент найден, в противном
         * случае — null.
         * @exception ArgumentNullException
         */
        @Override
        public T findLast(AsyncPredicate<T> match) {
            checkPredicate(match);
            int i = lastIndexOfMatch(0, this.list.size(), match);
            if (i == -1) {
                return null;
            }
            return getAt(i);
        }

        /**
         * Определяет индекс последнего вхождения одномерном массиве <see
         * cref="GenericList2{TElement}"/>.
         *
         * @param match Содержит делегат,
         *              определяющий условия поиска
         * @return Индекс последнего вхождения удоволетворяющему условиям
         * указанным в match если найден или -1 в противном
         * случае
         * @exception ArgumentNullException
         */
        @Override
        public int findLastIndex(AsyncPredicate<T> match) {
            checkPredicate(match);
            return lastIndexOfMatch(0, this.list.size(), match);
        }

        /**
         * Определяет индекс последнего вхождения одномерном массиве <see
         * cref="GenericList2{TElement}"/>.
         *
         * @param startIndex Исходный индекс для поиска
         * @param match      Содержит делегат,
         *                   определяющий условия поиска
         * @return Индекс последнего вхождения удоволетворяющему условиям
         * указанным в match если найден или -1 в противном
         * случае
         * @exception ArgumentNullException
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public int findLastIndexFrom(int startIndex, AsyncPredicate<T> match) {
            checkPredicate(match);
            checkStartIndex(startIndex);
            return lastIndexOfMatch(0, startIndex + 1, match);
        }

        /**
         * Определяет индекс последнего вхождения одномерном массиве <see
         * cref="GenericList2{TElement}"/>.
         *
         * @param startIndex Исходный индекс для поиска.
         * @param count      Количество элементов в разделе, который следует
         *                   проверить
         * @param match      Содержит делегат,
         *                   определяющий условия поиска
         * @return Индекс последнего вхождения удовлетворяющему условиям
         * указанным в match если найден или -1 в противном
         * случае
         * @exception ArgumentNullException
         * @exception ArgumentOutOfRangeException
         * @exception ArgumentException
         */
        @Override
        public int findLastIndexInRange(int startIndex, int count, AsyncPredicate<T> match) {
            checkPredicate(match);
            startIndex -= count - 1;
            checkRange(startIndex, count);
            return lastIndexOfMatch(startIndex, count, match);
        }

        private int lastIndexOfMatch(int start, int count, AsyncPredicate<T> match) {
            for (int i = start + count; i != start; ) {
                if (match.evaluate(this.list.get(--i))) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * forEach
         *
         * @exception ArgumentNullException
         */
        @Override
        public void forEach(AsyncAction<T> action) {
            if (action == null) {
                throw new ArgumentNullException("action");
            }
            for (int i = 0, size = this.list.size(); i < size; i++) {
                action.invoke(this.list.get(i));
            }
        }

        /**
         * Returns an enumerator that iterates through the {@link GenericList2}.
         *
         * @return An {@code Enumerator} for the {@code GenericList2}.
         */
        @Override
        public ListEnumerator<T> getEnumerator() {
            return new ListEnumerator<T>(this);
        }

        /**
         * Получает диапазон элементов в {@link GenericList2}.
         *
         * @param index Индекс первого элемента диапазона.
         * @param count Количество элементов в диапазоне.
         * @return Новый {@link GenericList2} с элементами диапазона.
         * @exception ArgumentOutOfRangeException
         * @exception ArgumentException
         */
        @Override
        public GenericList2<T> getRange(int index, int count) {
            checkRange(index, count);
            Object[] data = new Object[count];
            SystemArray.copy(this.list.toArray(), index, data, 0, count);
            return new GenericList2<T>((T[]) data, count);
        }

        /**
         * Индекс первого найденного значения
         */
        @Override
        public int indexOf2(T item) {
            return this.list.indexOf(item);
        }

        /**
         * IndexOf(?, int)
         */
        @Override
        public int indexOfFrom(T item, int index) {
            checkStartIndex(index);
            return SystemArray.indexOf(this.list.toArray(), item, index,
                    this.list.size() - index);
        }

        /**
         * IndexOf(?, int, int)
         */
        @Override
        public int indexOfInRange(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("Parameter name: count");
            }
            if (((long) index + (long) count) > ((long) this.list.size())) {
                throw new ArgumentOutOfRangeException(
                        "Parameter name: index and count exceed length of list");
            }
            return SystemArray.indexOf(this.list.toArray(), item, index, count);
        }

        /**
         * Index of the last occurrence of the item, or -1
         */
        @Override
        public int lastIndexOf(Object item) {
            return this.list.size() == 0 ? -1
                    : ArrayHelper.lastIndexOf(this.list.toArray(), item, this.list.size() - 1,
                    this.list.size());
        }

        /**
         * Индекс последнего вхождения элемента <paramref name="item"/> в
         * <see cref="GenericList2{TElement}"/>, поиск ведется по убыванию начиная
         * с <paramref name="index"/>
         *
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public int lastIndexOfFrom(T item, int index) {
            checkStartIndex(index);
            return ArrayHelper.lastIndexOf(this.list.toArray(), item, index, index + 1);
        }

        /**
         * Перечисляет <see cref="GenericList2{TElement}"/> <paramref
         * name="item"/> с индекса <paramref name="index"/> до индекса <paramref
         * name="index"/>-<paramref name="count"/>+1. Найдет несколько совпадающих
         * элементов.
         *
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public int lastIndexOfInRange(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("index",
                        index, "index is negative");
            }
            if (count < 0) {
                throw new ArgumentOutOfRangeException("count",
                        count, "count is negative");
            }
            if (index - count + 1 < 0) {
                throw new ArgumentOutOfRangeException("cound",
                        count, "count is too large");
            }
            return ArrayHelper.lastIndexOf(this.list.toArray(), item, index, count);
        }

        @Override
        public boolean contains2(T item) {
            int i = indexOf2(item);
            if (i != -1) {
                removeAt(i);
            }
            return i != -1;
        }

        @Override
        public <T1> T1[] toArray(T1[] a) {
            // Delegates to the wrapped list, which follows the Collection.toArray(T[]) contract.
            return this.list.toArray(a);
        }

        @Override
        public void trimExcess() {
            setCapacity(this.list.size());
        }

        /**
         * TrueForAll<TElement>(Predicate<TElement>)
         */
        @Override
        public boolean allMatch(AsyncPredicate<T> condition) {
            checkPredicate(condition);
            for (int i = 0, size = this.list.size(); i < size; i++) {
                if (!condition.evaluate(this.list.get(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Reports the wrapped list's size, since a java.util.List exposes no capacity.
         */
        @Override
        public int getCapacity() {
            return this.list.size();
        }

        /**
         * Grows the wrapped list with null elements up to the given size
         *
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public void setCapacity(int value) {
            if ((value & 0xffffffffL) < (this.list.size() & 0xffffffffL)) {
                throw new ArgumentOutOfRangeException();
            }
            // The padding nulls count toward size, so trimExcess, which asks for the current size,
            // never removes anything.
            int count = value - this.list.size();
            for (int i = 0; i < count; i++) {
                this.list.add(null);
            }
        }

        /**
         * Count<TElement>
         */
        @Override
        public int size() {
            return this.list.size();
        }

        /**
         * Get item by index
         */
        @Override
        public T getAt(int index) {
            return this.list.get(index);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void copyTo(SystemArray array, int index) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (array.getRank() > 1 || array.getLowerBound(0) != 0) {
                throw new ArgumentException(
                        "Array must be zero based and single dimentional\r\n"
                                + "Parameter name: array");
            }
            SystemArray.copy(SystemArray.wrap(this.list.toArray()), 0, array,
                    index, this.list.size());
        }

        @Override
        public boolean isReadOnly() {
            return false;
        }

        @Override
        public boolean isReadOnly2() {
            return false;
        }

        @Override
        public Object getSyncRoot() {
            // The wrapper itself is the lock object, whereas the base class uses a private one.
            return this;
        }

        /**
         * Get Bool flag of SyncRoot
         */
        @Override
        public boolean isSynchronized() {
            return false;
        }


        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            final int size = this.list.size();
            if (o == null) {
                for (int e = 0; e < size; e++) {
                    if (get(e) == null) {
                        return true;
                    }
                }
                return false;
            }
            for (int e = 0; e < size; e++) {
                if (o.equals(get(e))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean remove2(T item) {
            int size = this.list.size();
            if (item == null) {
                for (int e = 0; e < size; e++) {
                    if (this.list.get(e) == null) {
                        return true;
                    }
                }
                return false;
            }
            for (int e = 0; e < size; e++) {
                if (item.equals(this.list.get(e))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object[] toArray() {
            return this.list.toArray();
        }

        @Override
        public boolean add(T o) {
            version2++;
            return this.list.add(o);
        }

        @Override
        public boolean remove(Object o) {
            version2++;
            return this.list.remove(o);
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            return this.list.containsAll(c);
        }

        @Override
        public boolean addAll(Collection<? extends T> c) {
            version2++;
            return this.list.addAll(c);
        }

        @Override
        public boolean addAll(int index, Collection<? extends T> c) {
            version2++;
            return this.list.addAll(index, c);
        }

        @Override
        public boolean removeAll(Collection<?> c) {
            version2++;
            return this.list.removeAll(c);
        }

        @Override
        public boolean retainAll(Collection<?> c) {
            version2++;
            return this.list.retainAll(c);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public T get(int index) {
            return this.list.get(index);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public T set(int index, T element) {
            version2++;
            return this.list.set(index, element);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void add(int index, T element) {
            version2++;
            this.list.add(index, element);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public T remove(int i) {
            version2++;
            return this.list.remove(i);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int indexOf(Object o) {
            return this.list.indexOf(o);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public ListIterator listIterator() {
            return this.list.listIterator();
        }

        @Override
        public ListIterator listIterator(int index) {
            return this.list.listIterator(index);
        }

        @Override
        public List<T> subList(int fromIndex, int toIndex) {
            return this.list.subList(fromIndex, toIndex);
        }


        @Override
        public void add3(T item) {
            this.list.add(item);
            version2++;
        }

        @Override
        public void clear() {
            this.list.clear();
            version2++;
        }

        @Override
        public void insert(int index, T item) {
            this.list.add(index, item);
            version2++;
        }

        @Override
        public void insertRange(int index, Iterable<T> collection) {
            if (collection == null) {
                throw new ArgumentNullException("collection");
            }
            if (index < 0 || (int) ((long) index) > (int) ((long) this.list.size())) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            int i = index;
            // Takes a snapshot first. The loop adds through this.list directly and bumps version2
            // only at the end, so an enumerator over this list would see no change and would keep
            // reading the inserted elements.
            if (collection == this) {
                Object[] itemsTmp = new Object[size()];
                this.copyTo((T[]) itemsTmp);
                for (Object item : itemsTmp) {
                    this.list.add(i++, (T) item);
                }
            } else {
                for (Object item : collection) {
                    this.list.add(i++, (T) item);
                }
            }

            version2++;
        }


        /**
         * Remove Element with predicate
         *
         * @return number of removed elements
         */
        @Override
        public int removeAllMatching(AsyncPredicate<T> condition) {
            checkPredicate(condition);

            int i = 0, j = 0;
            // Find the first item which needs to be removed.
            final int size = this.list.size();
            for (i = 0; i < size; i++) {
                if (condition.evaluate(this.list.get(i))) {
                    break;
                }
            }
            if (i == size) {
                return 0;
            }

            version2++;
            // Move the kept elements to the front
            for (j = i + 1; j < size; j++) {
                if (!condition.evaluate(this.list.get(j))) {
                    // Moves kept elements toward the front. The loop bound is the size taken
                    // before any change.
                    this.list.set(i++, this.list.get(j));
                }
            }
            if (j - i > 0) {
                for (int n = 0; n < j - i; n++) {
                    // Removes from the end, so no remaining elements have to shift.
                    this.list.remove(this.list.size() - 1);
                }
            }
            return j - i;
        }

        /**
         * Remove at index <paramref name="index"/>
         *
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public void removeAt(int index) {
            if (index < 0 || (int) ((long) index) >= (int) ((long) this.list.size())) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            this.list.remove(index);
            version2++;
        }

        /**
         * Удалить <paramref name="count"/> элементов от индекс <paramref
         * name="index"/>.
         *
         * @exception ArgumentOutOfRangeException
         * @exception ArgumentException
         */
        @Override
        public void removeRange(int index, int count) {
            checkRange(index, count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // Each removal shifts the rest left, so the same index is removed count times.
                    this.list.remove(index);
                }
                version2++;
            }
        }

        @Override
        public void reverse() {
            reverse(0, size());
        }

        /**
         * Reverse(int, int)
         */
        @Override
        public void reverse(int index, int count) {
            checkRange(index, count);
            // Swaps pairs from both ends toward the middle; a count of 0 or 1 swaps nothing.
            for (int i = index, j = index + count - 1; i < j; i++, j--) {
                T temp = this.list.get(i);
                this.list.set(i, this.list.get(j));
                this.list.set(j, temp);
            }
            version2++;
        }

        /**
         * Sort<TElement>()
         */
        @Override
        public void sortNatural() {
            // A null comparator makes Collections.sort use natural order.
            Collections.sort(this.list, null);
            version2++;
        }

        /**
         * Sort<TElement>(IComparer<TElement>)
         */
        @Override
        public void sort(java.util.Comparator<? super T> comparer) {
            Collections.sort(this.list, comparer);
            version2++;
        }

        /**
         * Sort <see cref="GenericList2{TElement}"/> using a
         * {@link Comparator} generated from the comparison delegate.
         *
         * @exception ArgumentNullException
         */
        @Override
        public void sortWith(AsyncComparer<T> comparison) {
            if (comparison == null) {
                throw new ArgumentNullException("comparison");
            }

            Collections.sort(this.list, new Comparator<T>() {
                @Override
                public int compare(T t, T t1) {
                    return comparison.compare(t, t1);
                }
            });
            version2++;
        }

        /**
         * Сортирует диапазон элементов с помощью указанного компаратора.
         *
         * @exception ArgumentException
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public void sortRange(int index, int count, Comparator<T> comparer) {
            checkRange(index, count);
            // subList is a view backed by this.list, so sorting it reorders the range in place.
            final List<T> range = this.list.subList(index, index + count);
            Collections.sort(range, comparer);
            for (int i = 0; i < count; i++) {
                this.list.set(index + i, range.get(i));
            }

            version2++;
        }

        /**
         * Set Item by index
         *
         * @exception ArgumentOutOfRangeException
         */
        @Override
        public void setAt(int index, T value) {
            // checkStartIndex accepts 0..size, and the extra test narrows the valid range to
            // 0..size - 1.
            checkStartIndex(index);
            if (index == this.list.size()) {
                throw new ArgumentOutOfRangeException("Parameter name: index");
            }
            this.list.set(index, value);
            version2++;
        }

        private void appendAll(Iterable<T> collection) {
            for (T item : collection) {
                this.add3(item);
            }
        }

        @Override
        public GenericEnumerator getTypedEnumerator() {
            return getEnumerator();
        }

        @Override
        public IEnumerator enumerator() {
            return getEnumerator();
        }

        @Override
        public java.util.Iterator iterator() {
            return getEnumerator();
        }
    }

}
