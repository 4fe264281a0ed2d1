/*
 * Wraps a plain Java array of any element type and rank in a fixed-size, list-like object. It also
 * supplies static helpers for searching, copying, clearing, reversing, sorting and creating
 * arrays, with zero-based indexing. wrap builds a VectorArray for rank 1 and a MultiDimArray
 * otherwise. Each wrapper keeps the backing array, an ArrayInfo with rank, element class and
 * per-dimension upper bounds, and an ElementAccessor for that element class. Element reads and
 * writes go from getValue, setValue, get and set through getElement or getElementAt to
 * getElementCore and copyCoreLegacy, which turn raw Java array exceptions into this library's
 * exception types. Enumerators from enumerate start before their first element, so hasNext must
 * advance them before next or set is called.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections.IList;
import com.aspose.python.barcode.internal.collections.ObjectComparer;
import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.collections2.EqualityComparer;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.lists.ReadOnlyList;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.RankException;
import com.aspose.python.barcode.internal.exceptions.TypeLoadException;
import com.aspose.python.barcode.internal.numparse.ElementAccessor;
import com.aspose.python.barcode.internal.support.TypeMatcher;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Every instance is one of the nested ArrayBase subclasses, because the only constructor is
 * private. getLowerBound always returns 0, so a one-dimensional index passed to the instance
 * methods is also the raw index into the backing Java array.
 */
@Immutable
public abstract class SystemArray implements DeepCloneable, ICollection, IEnumerable, IList
{
    /**
     * Private, so only the classes nested in this file can extend SystemArray.
     */
    private SystemArray() {
    }


    /**
     * Returns the backing Java array exactly as it was passed to wrap. unwrap and syncRoot hand it
     * out directly, and hashCode delegates to it.
     */
    protected abstract Object getValues();


    /**
     * Shape metadata computed once when the wrapper is built: rank, element class, the upper bound
     * of each dimension and the total element count.
     */
    protected abstract ArrayInfo getInfo();


    /**
     * Typed reader and writer for the element class, chosen from info.elementClass when the
     * wrapper is created. Intermediate levels of a multi-dimensional array are read with
     * ElementAccessor.forObjects instead.
     */
    protected abstract ElementAccessor getAccessor();


    /**
     * Returns a cursor over count elements starting at flat index start. The cursor sits before
     * its first element, so hasNext must return true before next or set may be used.
     */
    protected abstract ArrayEnumerator enumerate(int start, int count);


    /**
     * Wraps as a one-dimensional array without jagged contents. A null array gives null instead of
     * an exception.
     */
    public static SystemArray wrap(Object array) {
        return create(array, 1, false);
    }


    public static SystemArray wrap(Object array, int rank) {
        return create(array, rank, false);
    }


    /**
     * allowJagged lets ArrayInfo stop descending at the requested rank, which turns deeper arrays
     * into elements. It also accepts null sub-arrays. Without it, a null intermediate level
     * throws.
     */
    public static SystemArray wrap(Object array, int rank, boolean allowJagged) {
        return create(array, rank, allowJagged);
    }

    /**
     * Picks the concrete wrapper by rank. Rank 1 gives VectorArray with linear indexing; any
     * larger rank gives MultiDimArray, which splits a flat index into one index per dimension.
     * ArrayInfo's constructor does the remaining validation: it throws when the object is not an
     * array or has fewer dimensions than rank.
     */
    private static ArrayBase create(Object array, int rank, boolean allowJagged) {
        if(array == null)
            return null;
        if(rank < 1)
            throw new ArgumentException("Incorrect dimension of array", "rank");

        switch(rank) {
        case 1:
            return new VectorArray(array, allowJagged);
        default:
            return new MultiDimArray(array, rank, allowJagged);
        }
    }

    /**
     * A new array of the element type, filled with the type's default values (the .NET
     * Array.CreateInstance).
     */
    public static SystemArray createInstance(RuntimeType elementType, int length) {
        // The result is zero-based and has rank 1. initializeElements then replaces the initial
        // nulls with the element type's default value when that default is non-null, so
        // reference-typed slots do not stay null in that case.
        if (elementType == null)
            throw new ArgumentNullException("elementType");
        SystemArray ret = wrap(java.lang.reflect.Array.newInstance(elementType.getJavaClass(), length));
        ret.initializeElements();
        return ret;
    }

    /**
     * Hands back the backing Java array itself, so writes through the returned object are visible
     * through the wrapper, and the reverse also holds.
     */
    public static Object unwrap(SystemArray array) {
        if(array == null)
            throw new ArgumentNullException("array is null");
        return array.getValues();
    }


    /**
     * A null array gives null rather than an exception, because wrap returns null for it.
     */
    public static <T> GenericList<T> asList(T[] array) {
        SystemArray wrapped = wrap(array);
        if(wrapped == null)
            return null;
        return asList(wrapped);
    }


    /**
     * The returned list reads and writes the same backing storage. setAt writes through to it,
     * while every operation that would change the size throws NotSupportedException.
     */
    public static <T> GenericList<T> asList(SystemArray array) {
        return new ListWrapper<>(array);
    }


    /**
     * Unlike asList, a null array throws here. The list view from asList is then wrapped in a
     * ReadOnlyList.
     */
    public static <T> ReadOnlyList<T> asReadOnly(T[] array) {
        if(array == null)
            throw new ArgumentNullException("array");

        return new ReadOnlyList<>(asList(array));
    }


    /**
     * Searches the whole array, from index 0 over length() elements. A miss gives the lower bound
     * minus one, which is -1.
     */
    public static int indexOf(SystemArray array, Object value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length());
    }


    /**
     * A null value is never compared and gives -1 directly. Any other value must be Comparable,
     * because the search falls back to ObjectComparer.DEFAULT.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(value == null)
            return -1;
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(array.length() == 0)
            return -1;
        if(!(value instanceof Comparable))
            throw new InvalidOperationException("Failed to compare two elements in the array.");

        return binarySearchCore(array, array.getLowerBound(0), array.getLength(0), value, null);
    }


    /**
     * With a comparator, value may be of any type. Without one, a non-null value must be
     * Comparable. An empty array returns -1 without calling the comparator.
     */
    public static int binarySearch(SystemArray array, Object value, Comparator comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(array.length() == 0)
            return - 1;
        if(comparator == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");

        return binarySearchCore(array, array.getLowerBound(0), array.getLength(0), value, comparator);
    }


    /**
     * The range checks run in this order: index not below the lower bound, count not negative, and
     * index + count not past the end. Example: length 10, index 7, count 4 fails because 7 > 0 +
     * 10 - 4 = 6.
     */
    public static int binarySearch(SystemArray array, int index, int count, Object value) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(index < array.getLowerBound(0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if(count < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(index > array.getLowerBound(0) + array.getLength(0) - count)
            throw new ArgumentException("index and length do not specify a valid range in array.");
        if(array.length() == 0)
            return - 1;
        if(value != null && !(value instanceof Comparable))
            throw new ArgumentException("value does not support IComparable");

        return binarySearchCore(array, index, count, value, null);
    }


    public static int binarySearch(SystemArray array, int index, int count, Object value, Comparator comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(index < array.getLowerBound(0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if(count < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(index > array.getLowerBound(0) + array.getLength(0) - count)
            throw new ArgumentException("index and length do not specify a valid range in array.");
        if(array.length() == 0)
            return - 1;
        if(comparator == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");

        return binarySearchCore(array, index, count, value, comparator);
    }

    /**
     * Binary search over the inclusive range [index, index + count - 1], comparing each stored
     * element against value. On a miss it returns the bitwise complement of the insertion point.
     * Example with elements 10, 20, 30 and value 25: mid 1 (20 < 25) sets low to 2, mid 2 (30 >
     * 25) sets high to 1, and the loop ends. The result is ~2 = -3, and the caller recovers
     * insertion point 2 with ~(-3).
     */
    static int binarySearchCore(SystemArray array, int index, int count, Object value, Comparator comparator) {
        if(comparator == null)
            comparator = ObjectComparer.DEFAULT;

        int low = index;
        int high = index + count - 1;
        int num4 = 0;

        while(low <= high) {
            // low + (high - low) / 2 avoids the int overflow that (low + high) / 2 can hit when
            // both indices are large.
            int i = low + ((high - low) / 2);
            Object element = array.getElement(i);
            int comparison = 0;
            // Any exception from the comparator is rethrown as ArgumentException with the original
            // as its cause. A ClassCastException from comparing mixed types is one example.
            try {
                comparison = comparator.compare(element, value);
            }
            catch(Exception ex) {
                throw new ArgumentException("value is not of the same type", ex);
            }

            if(comparison == 0)
                return i;
            if(comparison > 0)
                high = i - 1;
            else
                low = i + 1;
        }
        return ~ low;
    }


    public static <T> int binarySearch(T[] array, T value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return binarySearch(array, 0, array.length, value, null);
    }


    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        return binarySearch(array, 0, array.length, value, comparator);
    }


    public static <T> int binarySearch(T[] array, int index, int count, T value) {
        return binarySearch(array, index, count, value, null);
    }


    /**
     * Unlike binarySearchCore, this compares value against the element with value first, so a
     * negative result means value lies left of the midpoint. Example with elements a, c, e and
     * value d: mid 1 gives compare(d, c) > 0, so low becomes 2; mid 2 gives compare(d, e) < 0, so
     * high becomes 1. The result is ~2.
     */
    public static <T> int binarySearch(T[] array, int index, int count, T value, Comparator<T> comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(index < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        if(count < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(index > (array.length- count))
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        // A null comparator is replaced by the shared Comparer.getDefault() instance before the
        // loop starts.
        if(comparator == null)
            comparator = Comparer.getDefault();
        int low = index;
        int high = index + count - 1;
        int num4 = 0;

        try {
            while(low <= high) {
                int i = low + ((high - low) / 2);
                int comparison = comparator.compare(value, array[i]);

                if(comparison == 0)
                    return i;
                if(comparison < 0)
                    high = i - 1;
                else
                    low = i + 1;
            }
        }
        catch(BaseException ex) {
            // Only a BaseException thrown by the comparator is wrapped here. Other runtime
            // exceptions leave this method unchanged.
            throw new InvalidOperationException("Comparer threw an exception.", ex);
        }
        return ~ low;
    }


    /**
     * index is given in the array's own numbering and is shifted by the lower bound before the
     * range check. Each slot gets its own result of NumberUtil.getDefaultValue, so reference
     * element types are not handed one shared object by this loop.
     */
    public static void clear(SystemArray array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        int lowerBound = array.getLowerBound(0);
        if(index < lowerBound)
            throw new IndexOutOfRangeException("index < lower bound");
        index -= lowerBound;
        if(index > array.length() - length)
            throw new IndexOutOfRangeException("index + length > size");
        // The cursor starts before its first slot and each hasNext advances it. So set writes to
        // index, index + 1 and onward, for length slots.
        ArrayEnumerator enumerator = array.enumerate(index, length);
        Class elementClass = array.getInfo().elementClass;
        while(enumerator.hasNext())
            enumerator.set(NumberUtil.getDefaultValue(elementClass));
    }


    /**
     * Zeroes length bytes starting at index. Writing the end check as index > array.length -
     * length avoids computing index + length, which could overflow. Example: array length 8, index
     * 5, length 4 gives 5 > 4, so it throws; index 4 passes and clears slots 4 to 7.
     */
    public static void clear(byte[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(short[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(char[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(int[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(float[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(long[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    public static void clear(double[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index > (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = 0;
    }


    /**
     * The reference version writes null into each slot. clear(SystemArray, ...) instead writes the
     * element type's default value.
     */
    public static <T> void clear(T[] array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");
        if(index> (array.length- length))
            throw new IndexOutOfRangeException("index + length > size");
        for(int i = index; i < index + length; i++)
            array[i] = null;
    }

    /**
     * Only rank-1 arrays are cloned. The new array is created with default elements and then
     * overwritten by copyTo, which goes through copyChecked. Elements extending TypedBase are
     * therefore copied with their own Clone, while other elements are shared by reference.
     */
    @Override
    public Object deepClone() {
        if(getRank() > 1)
            throw new NotImplementedException();
        ArrayInfo info = this.getInfo();
        SystemArray result = newInstance(NumberUtil.typeOf(info.elementClass), (int)info.totalLength);
        copyTo(result, 0);
        return result;
    }

    /**
     * Delegates to copyChecked. Indices are zero-based positions in each array.
     */
    public static void copy(SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex, int length) {
        copyChecked(source, sourceIndex, destination, destinationIndex, length);
    }


    /**
     * The argument checks run before System.arraycopy, so failures surface as
     * ArgumentNullException, ArgumentOutOfRangeException or ArgumentException rather than the
     * JVM's own exceptions. Example: source length 10, sourceIndex 8, length 3 fails the check
     * because 8 > 10 - 3 = 7.
     */
    public static void copy(byte[] source, int sourceIndex, byte[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(char[] source, int sourceIndex, char[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(short[] source, int sourceIndex, short[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(int[] source, int sourceIndex, int[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(float[] source, int sourceIndex, float[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(long[] source, int sourceIndex, long[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    public static void copy(double[] source, int sourceIndex, double[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
    }


    /**
     * For reference arrays, System.arraycopy can still fail after these checks when an element
     * does not fit the destination's runtime component type. That ArrayStoreException is reported
     * as InvalidCastException with the same message.
     */
    public static <T> void copy(T[] source, int sourceIndex, T[] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        try {
            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
        }
        catch(ArrayStoreException e) {
            throw new InvalidCastException(e.getMessage());
        }
    }


    /**
     * Copies row by row. For each row i of source, System.arraycopy moves source[i].length
     * elements starting at sourceIndex into destination[i] starting at destinationIndex.
     * destination therefore needs at least as many rows as source.
     */
    public static <T> void copy(T[][] source, int sourceIndex, T[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* source.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(byte[][] source, int sourceIndex, byte[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    /**
     * Copies the first length elements from position 0 to position 0. The range checks happen in
     * the five-argument overload this calls.
     */
    public static void copy(byte[] source, byte[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(char[][] source, int sourceIndex, char[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(char[] source, char[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(short[][] source, int sourceIndex, short[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(short[] source, short[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(int[][] source, int sourceIndex, int[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(int[] source, int[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(float[][] source, int sourceIndex, float[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(float[] source, float[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(double[][] source, int sourceIndex, double[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(double[] source, double[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(long[][] source, int sourceIndex, long[][] destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length* source.length - length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length* destination.length - length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);

        for(int i = 0; i < source.length; i ++)
            System.arraycopy(source[i], sourceIndex, destination[i], destinationIndex, source[i].length);
    }


    public static void copy(long[] source, long[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static <T> void copy(T[] source, T[] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static <T> void copy(T[][] source, T[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(byte[][] source, byte[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(char[][] source, char[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(short[][] source, short[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(int[][] source, int[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(float[][] source, float[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    public static void copy(long[][] source, long[][] destination, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        copy(source, 0, destination, 0, length);
    }


    /**
     * Both arrays start at their lower bound, which is always 0 for wrappers of this class.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if(sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if(destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        copyChecked(sourceArray, sourceArray.getLowerBound(0),
                destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Central copy routine for wrapped arrays. After the argument and rank checks it tries three
     * paths in order. First, a direct System.arraycopy when the rank is 1 and the element classes
     * are assignable. Second, a copy through a temporary array when source and destination share
     * one backing array and the ranges overlap. Otherwise, an element-by-element copy. TypedBase
     * elements skip the direct path so that each one is cloned rather than shared.
     */
    public static void copyChecked(SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex, int length) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length()- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length()- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);
        if(source.getRank() != destination.getRank())
            throw new RankException("Arrays must be of same size.");

        Class sourceElementClass = source.getInfo().elementClass;
        Class destionationElementClass = destination.getInfo().elementClass;

        // Elements extending TypedBase are cloned one by one in copyCore, so their arrays never
        // take the arraycopy shortcut below.
        boolean isTypedArray = TypedBase.class.isAssignableFrom(sourceElementClass);

        // System.arraycopy already behaves as if it used a temporary buffer when both ranges are
        // in one array, so this path needs no overlap handling of its own.
        if (!isTypedArray && source.getRank() == 1 &&
            tryCopyPrimitive(source, sourceIndex, destination, destinationIndex, length))
            return;

        // When both wrappers use the same backing array and the ranges overlap, a direct forward
        // copy would read slots it has already overwritten, so the range is staged in a temporary
        // array first. Example: one array, sourceIndex 0, destinationIndex 2, length 4. A direct
        // copy writes slot 0 into slot 2, then later reads that new value back out of slot 2 to
        // fill slot 4.
        if(TypeHelper.isSameReference(unwrap(source), unwrap(destination)) && overlaps(sourceIndex, destinationIndex, length)) {
            SystemArray temp = newInstance(NumberUtil.typeOf(sourceElementClass), length);
            copyCore(source, sourceIndex, temp, 0, length, isTypedArray);
            // The second pass passes false because the temporary already holds any needed clones,
            // so elements are not cloned twice.
            copyCore(temp, 0, destination, destinationIndex, length, false);
        }
        else {
            copyCore(source, sourceIndex, destination, destinationIndex, length, isTypedArray);
        }
    }

    /**
     * Same flow as copyChecked, except for the temporary buffer used when an array is copied onto
     * itself with overlapping ranges. That buffer is built by createWithFactory from fallback
     * rather than by newInstance with the element type's defaults.
     */
    public static <T> void copy(
        SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex, int length,
        ElementFactory<T> fallback) {
        if(source == null)
            throw new ArgumentNullException("sourceArray");
        if(destination == null)
            throw new ArgumentNullException("destinationArray");
        if(length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if(sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        if(destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        if(sourceIndex > (source.length()- length))
            throw new ArgumentException("length");
        if(destinationIndex > (destination.length()- length))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"}), StringHelper.EMPTY);
        if(source.getRank() != destination.getRank())
            throw new RankException("Arrays must be of same size.");

        Class sourceElementClass = source.getInfo().elementClass;
        Class destinationElementClass = destination.getInfo().elementClass;

        boolean isTypedArray = TypedBase.class.isAssignableFrom(sourceElementClass);

        if (!isTypedArray && source.getRank() == 1 &&
            tryCopyPrimitive(source, sourceIndex, destination, destinationIndex, length))
            return;

        if(TypeHelper.isSameReference(unwrap(source), unwrap(destination)) && overlaps(sourceIndex, destinationIndex, length)) {
            // createWithFactory fills every null slot of the temporary with fallback.create();
            // copyCore then overwrites them with the copied range.
            SystemArray temp = createWithFactory(NumberUtil.typeOf(sourceElementClass).getJavaClass(), length, fallback);
            copyCore(source, sourceIndex, temp, 0, length, isTypedArray);
            copyCore(temp, 0, destination, destinationIndex, length, false);
        }
        else {
            copyCore(source, sourceIndex, destination, destinationIndex, length, isTypedArray);
        }
    }

    /**
     * True when the half-open ranges [sourceIndex, sourceIndex + length) and [destinationIndex,
     * destinationIndex + length) intersect and their starts differ. Example: 2, 4, 3 gives 2 < 4
     * and 5 > 4, so true; 2, 5, 3 gives 5 > 5, which is false. Equal starts return false, since
     * copying a range onto itself needs no buffer.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex ||
            destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Copies element by element through getElement and setElement. Any exception during the copy
     * becomes an invalid-cast error: a plain InvalidCastException when the source element class is
     * Object, otherwise InvalidCastException2 naming both element types. Elements written before
     * the failure stay written.
     */
    private static void copyCore(SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex,
        int length, boolean isTypedArray) {
        try {
            if(!isTypedArray)
                for(int i = 0; i < length; i++)
                    destination.setElement(source.getElement(sourceIndex + i), destinationIndex + i);
            else
                for(int i = 0; i < length; i++)
                    destination.setElement(((TypedBase)source.getElement(sourceIndex + i)).Clone(), destinationIndex + i);
            return;
        }
        catch(Exception e) {
            Class sourceElementClass = source.getInfo().elementClass;
            Class destElementClass = destination.getInfo().elementClass;
            if (sourceElementClass.equals(Object.class))
                throw new InvalidCastException();
            RuntimeType sourceElement = NumberUtil.typeOf(sourceElementClass);
            RuntimeType destElement = NumberUtil.typeOf(destElementClass);
            throw new InvalidCastException2(StringHelper.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                new Object[]{sourceElement.getName(), destElement.getName()}));
        }
    }

    /**
     * The long overloads check that each value fits in an int before narrowing, so the casts never
     * wrap around silently. Here indices only need to be in int range; the int overload they call
     * rejects negative values.
     */
    public static <T> void copy(T[] sourceArray, long sourceIndex, T[] destinationArray, long destinationIndex, long length) {
        if(sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if(destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        if(sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        if(destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, (int)sourceIndex, destinationArray, (int)destinationIndex, (int)length);
    }


    public static <T> void copy(T[] sourceArray, T[] destinationArray, long length) {
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, destinationArray, (int)length);
    }


    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, long length) {
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, destinationArray, (int)length);
    }


    public static <T> void copy(T[][] sourceArray, long sourceIndex, T[][] destinationArray, long destinationIndex, long length) {
        if(sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if(destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        if(sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        if(destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, (int)sourceIndex, destinationArray, (int)destinationIndex, (int)length);
    }


    public static void copy(byte[][] sourceArray, byte[][] destinationArray, long length) {
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, destinationArray, (int)length);
    }


    public static void copy(byte[][] sourceArray, long sourceIndex, byte[][] destinationArray, long destinationIndex, long length) {
        if(sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if(destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        if(sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        if(destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, (int)sourceIndex, destinationArray, (int)destinationIndex, (int)length);
    }


    /**
     * Checks that each long fits in an int, then narrows and hands off to copyChecked. Negative
     * indices pass this step and are rejected there.
     */
    public static void copy(SystemArray sourceArray, long sourceIndex, SystemArray destinationArray, long destinationIndex, long length) {
        if(sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if(destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        if(sourceIndex > Integer.MAX_VALUE || sourceIndex < Integer.MIN_VALUE)
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        if(destinationIndex > Integer.MAX_VALUE || destinationIndex < Integer.MIN_VALUE)
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copyChecked(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }


    /**
     * Only length needs a range check here, because both arrays start at their lower bound in the
     * int overload.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, long length) {
        if(length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");

        copy(sourceArray, destinationArray, (int)length);
    }

    /**
     * Fast path for whole runs. When TypeMatcher reports the source element class assignable to
     * the destination's, the backing arrays are copied with System.arraycopy and true is returned.
     * Otherwise nothing is copied and the caller falls back to the per-element copy. Indices are
     * used as raw array positions, which holds because lower bounds are always 0.
     */
    private static boolean tryCopyPrimitive(SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex, int length) {
        if (!TypeMatcher.isAssignableClass(source.getInfo().elementClass, destination.getInfo().elementClass))
            return false;
        System.arraycopy(unwrap(source),
            sourceIndex,
            unwrap(destination),
            destinationIndex,
            length);
        return true;
    }

    /**
     * Copies this whole one-dimensional array into destination starting at start. Example with
     * this length 3 and destination length 5: start 2 passes (2 + 3 = 5) and start 3 fails. The
     * copy goes through copyChecked, which also handles copying into the same backing array.
     */
    @Override
    public void copyTo(SystemArray destination, int start) {
        if(destination == null)
            throw new ArgumentNullException("array");
        if(getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(start + this.getLength(0) > destination.getLowerBound(0) + destination.getLength(0))
            throw new ArgumentException(StringHelper.concat(new String[] {"Destination array was not long ",
                "enough. Check destIndex and length, and the array's ",
                "lower bounds."}));
        if(destination.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(start < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        SystemArray.copyChecked(this, this.getLowerBound(0), destination, start, this.getLength(0));
    }


    /**
     * Narrows a long start position after checking that it lies within 0 .. Integer.MAX_VALUE.
     */
    public void copyTo(SystemArray destination, long index) {
        if(index < 0 || index > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");

        copyTo(destination, (int)index);
    }


    /**
     * Searches from startIndex to the end, so count is derived as length() - startIndex.
     */
    public static int indexOf(SystemArray array, Object value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");

        return indexOf(array, value, startIndex, array.length() - startIndex);
    }


    /**
     * Linear search using TypeHelper.equalsOrSame. The last range test, startIndex - 1 >
     * upperBound - count, is the same as startIndex + count > length. Example with length 5 (upper
     * bound 4) and startIndex 3: count 3 gives 2 > 1 and throws, while count 2 passes and scans
     * indices 3 and 4. A miss returns the lower bound minus one, which is -1.
     */
    public static int indexOf(SystemArray array, Object value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(count < 0 || startIndex < array.getLowerBound(0) || (startIndex - 1) > (array.getUpperBound(0) - count))
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(TypeHelper.equalsOrSame(array.getElement(i), value))
                return i;
        }
        return array.getLowerBound(0) - 1;
    }


    /**
     * Whole-array search; the four-argument overload validates the range and does the scan.
     */
    public static int indexOf(byte[] array, byte value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static int indexOf(short[] array, short value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static int indexOf(char[] array, char value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static int indexOf(int[] array, int value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    /**
     * The float overloads compare with ==, so a NaN value is never found and 0.0f matches -0.0f.
     * The double overloads behave the same way.
     */
    public static int indexOf(float[] array, float value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static int indexOf(long[] array, long value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static int indexOf(double[] array, double value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    public static <T> int indexOf(T[] array, T value) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, 0, array.length);
    }


    /**
     * count is derived from startIndex. A startIndex beyond the array length makes count negative,
     * so the four-argument overload reports it as a count error.
     */
    public static int indexOf(byte[] array, byte value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(short[] array, short value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(char[] array, char value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(int[] array, int value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(float[] array, float value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(long[] array, long value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static int indexOf(double[] array, double value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    public static <T> int indexOf(T[] array, T value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return indexOf(array, value, startIndex, array.length - startIndex);
    }


    /**
     * A valid range satisfies 0 <= startIndex and startIndex + count <= length. The end test is
     * written as startIndex > length - count so that the sum is never computed. A miss returns -1.
     */
    public static int indexOf(byte[] array, byte value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0 || startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(short[] array, short value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0 || startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(char[] array, char value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(int[] array, int value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(float[] array, float value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(long[] array, long value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    public static int indexOf(double[] array, double value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(array[i] == value)
                return i;
        }

        return -1;
    }


    /**
     * Reference elements are compared through a fresh default EqualityComparer's valuesEqual
     * rather than with ==.
     */
    public static <T> int indexOf(T[] array, T value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(count < 0|| startIndex < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex", (count < 0) ?
                    "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection.");

        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(comparer.valuesEqual(array[i], value))
                return i;
        }

        return -1;
    }


    /**
     * An empty array returns the lower bound minus one at once. Otherwise the search starts at the
     * last element.
     */
    public static int lastIndexOf(SystemArray array, Object value) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.length() == 0)
            return array.getLowerBound(0) - 1;

        return lastIndexOf(array, value, array.length() - 1);
    }


    /**
     * count is startIndex - lowerBound + 1, so the search covers every element from startIndex
     * back to the first one.
     */
    public static int lastIndexOf(SystemArray array, Object value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");
        return lastIndexOf(array, value, startIndex, startIndex -array.getLowerBound(0) + 1);
    }


    /**
     * Backward linear search over indices from startIndex down to startIndex - count + 1. Example
     * with length 6 and startIndex 4: count 3 checks indices 4, 3 and 2, while count 6 throws
     * because 4 - 6 + 1 = -1 is below the lower bound. A miss returns the lower bound minus one.
     */
    public static int lastIndexOf(SystemArray array, Object value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        int lowestBound = array.getLowerBound(0);
        if(array.length() == 0)
            return lowestBound - 1;
        if(startIndex < lowestBound || startIndex > array.getUpperBound(0))
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. " +
                    "Must be non-negative and less than the size of the collection.");
        if(count < 0 || (startIndex - count + 1 < lowestBound))
            throw new ArgumentOutOfRangeException("count", "Count must be positive and " +
                    "count must refer to a location within the string/array/collection.");
        for(int i = startIndex; i >= startIndex - count + 1; i--) {
            if(TypeHelper.equalsOrSame(array.getElement(i), value))
                return i;
        }
        return lowestBound - 1;
    }


    public static <T> int lastIndexOf(T[] array, T value) {
        if(array == null)
            throw new ArgumentNullException("array");

        if(array.length == 0)
            return -1;

        return lastIndexOf(array, value, array.length - 1);
    }


    public static <T> int lastIndexOf(T[] array, T value, int startIndex) {
        if(array == null)
            throw new ArgumentNullException("array");

        return lastIndexOf(array, value, startIndex, startIndex + 1);
    }


    /**
     * The bounds come from wrapping the array. An empty array has upper bound -1, so it rejects
     * every startIndex here. The two-argument overload returns -1 for an empty array before
     * reaching this point.
     */
    public static <T> int lastIndexOf(T[] array, T value, int startIndex, int count) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(startIndex < wrap((Object)array).getLowerBound(0) || startIndex > wrap((Object)array).getUpperBound(0))
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. " +
                    "Must be non-negative and less than the size of the collection.");
        if(count < 0 || (startIndex - count + 1 < wrap((Object)array).getLowerBound(0)))
            throw new ArgumentOutOfRangeException("count", "Count must be positive and " +
                    "count must refer to a location within the string/array/collection.");


        EqualityComparer<T> comparer = new EqualityComparer.DefaultEqualityComparer<T>();
        for(int i = startIndex; i >= startIndex - count + 1; i--) {
            if(comparer.valuesEqual(array[i], value))
                return i;
        }
        return -1;
    }

    /**
     * Returns a swapper that exchanges two slots. An Object[] backing array is swapped directly;
     * any other backing array goes through getElement and setElement with boxed values.
     */
    static ElementSwapper createSwapper(final SystemArray array) {
        if(unwrap(array) instanceof java.lang.Object[])
        return new ElementSwapper() {
            @Override
            public void swap(int first, int second) {
                array.swapArrayElements(first, second);
            }
        };

        return new ElementSwapper() {
            @Override
            public void swap(int first, int second) {
                array.swapGeneric(first, second);
            }
        };
    }

    /**
     * Swaps two slots in the backing Object[] directly. createSwapper only selects this path after
     * checking that the backing array is an Object[].
     */
    private void swapArrayElements(int a, int b) {
        Object values = unwrap(this);
        Object[] array = values instanceof Object[] ? (Object[])values : null;
        Object buf = array[a];
        array[a] = array[b];
        array[b] = buf;
    }

    /**
     * Three-step swap through the wrapper: read a, write b's value into a, then write the saved
     * value into b. getElementChecked also checks b against the bounds.
     */
    private void swapGeneric(int a, int b) {
        Object buf = getElement(a);
        setElement(getElementChecked(b), a);
        setElement(buf, b);
    }


    /**
     * Reverses every element, starting at the lower bound and covering getLength(0) elements.
     */
    public static void reverse(SystemArray array) {
        if(array == null)
            throw new ArgumentNullException("array");
        reverse(array, array.getLowerBound(0), array.getLength(0));
    }


    /**
     * Reverses length elements starting at index by swapping pairs inward from both ends until
     * they meet. Example: index 1, length 4 on a, b, c, d, e swaps 1 with 4 and then 2 with 3,
     * giving a, e, d, c, b.
     */
    public static void reverse(SystemArray array, int index, int length) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if(index < array.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "length", "Non-negative number required.");
        if(index > array.getUpperBound(0) + 1 - length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than " +
                    "the number of elements from index to the end of the source collection.");
        int start = index;
        int end = index + length - 1;
        Object values = unwrap(array);
        // A reference array is reversed in place through the Object[] directly, with no
        // per-element bounds checks.
        Object[] a = values instanceof Object[] ? (Object[])values : null;
        Object buf;
        if(a != null) {
            while(start < end) {
                buf = a[start];
                a[start++] = a[end];
                a[end--] = buf;
            }
        }
        else {
            // A primitive backing array is swapped element by element through the wrapper, using
            // boxed values.
            ElementSwapper swapper = createSwapper(array);
            while(start < end) {
                swapper.swap(start++, end--);
            }
        }
    }

    /**
     * Fills a newly allocated array with the element type's default value. Primitive arrays are
     * already zeroed by the JVM, and types whose default is null need no work. Boxed primitive
     * types get one shared default instance in every slot, since Java wrapper objects cannot be
     * changed.
     */
    private void initializeElements() {
        Class elementClass = getInfo().elementClass;
        if (elementClass.isPrimitive())
            return;
        ArrayEnumerator enumerator = enumerate(0, length());
        Object value = NumberUtil.getDefaultValue(elementClass);
        if(value == null)
            return;
        if (TypeMatcher.toPrimitive(elementClass) != null) {
            while(enumerator.hasNext())
                enumerator.set(value);
            return;
        }
        // Only the first element reuses the default instance; the rest get fresh ones.
        if(enumerator.hasNext())
            enumerator.set(value);

        while(enumerator.hasNext())
            enumerator.set(NumberUtil.getDefaultValue(elementClass));
    }

    /**
     * Has nothing to release and returns at once.
     */
    public void release() {
        return;
    }

    @Override
    public boolean isFixedSize() {
        return true;
    }


    @Override
    public boolean isSynchronized() {
        return false;
    }


    /**
     * The index is checked against length() before the rank check, so on a multi-dimensional array
     * an out-of-range index is reported before the rank problem.
     */
    @Override
    public Object get(int index) {
        if(index >= this.length() || index < 0)
            throw new ArgumentOutOfRangeException("index");
        if(getRank() > 1)
            throw new ArgumentException("Only single dimension arrays are supported.");
        return this.getElement(index);
    }


    /**
     * Writes through setElement. A null stored into a primitive array becomes the type's default,
     * and a value of an incompatible type throws.
     */
    @Override
    public void set(int index, Object value) {
        if(index >= this.length() || index < 0)
            throw new ArgumentOutOfRangeException("index");
        if(getRank() > 1)
            throw new ArgumentException("Only single dimension arrays are supported.");
        this.setElement(value, index);
    }


    /**
     * An array cannot grow or shrink, so every list operation that changes the size throws
     * NotSupportedException.
     */
    @Override
    public int add(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }


    @Override
    public void remove(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }


    @Override
    public void insert(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }


    @Override
    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }


    /**
     * Resets every element to the element type's default through the static clear. The list view's
     * clear throws instead.
     */
    @Override
    public void clear() {
        clear(this, this.getLowerBound(0), this.length());
    }


    @Override
    public boolean contains(Object value) {
        if(getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        int len = length();
        for(int i = 0; i < len; i++) {
            if(TypeHelper.equalsOrSame(getElement(i), value))
                return true;
        }
        return false;
    }


    /**
     * Returns the matching position offset by the lower bound, or the lower bound minus one when
     * the value is absent. With lower bound 0 this gives the index or -1.
     */
    @Override
    public int indexOf(Object value) {
        if(getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        int len = length();
        for(int i = 0; i < len; i++) {
            if(TypeHelper.equalsOrSame(getElement(i), value))
                return i + getLowerBound(0);
        }
        return getLowerBound(0) - 1;
    }


    @Override
    public int size() {
        return this.length();
    }


    @Override
    public boolean isReadOnly() {
        return false;
    }


    /**
     * The backing Java array serves as the lock object, so wrappers around the same array share
     * the same one.
     */
    @Override
    public Object syncRoot() {
        return getValues();
    }


    @Override
    public IEnumerator enumerator() {
        return enumerate(0, length());
    }


    /**
     * Allocates the result with NumberUtil.newArray for resultElementClass and fills it in index
     * order, calling converter once per element. The input array is not modified.
     */
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> resultElementClass,
                                                      TInput[] array, ComputeTask<TInput, TOutput> converter) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(converter == null)
            throw new ArgumentNullException("converter");

        Object[] result = NumberUtil.newArray(resultElementClass, array.length);
        for(int i = 0; i < array.length; i++)
            result[i] = converter.compute(array[i]);
        return (TOutput[])result;
    }


    @SuppressWarnings("unchecked")
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> resultElementClass,
                                                      SystemArray array, ComputeTask<TInput, TOutput> converter) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(converter == null)
            throw new ArgumentNullException("converter");

        // Reads through get, which range-checks each index and rejects multi-dimensional arrays.
        Object[] result = NumberUtil.newArray(resultElementClass, array.size());
        for(int i = 0; i < array.size(); i++)
            result[i] = converter.compute((TInput)array.get(i));
        return (TOutput[])result;
    }


    /**
     * Throws when predicate is null. Otherwise returns true as soon as findIndex finds a matching
     * element.
     */
    public static <T> boolean exists(T[] array, AsyncPredicate<T> predicate) {
        if(predicate == null)
            throw new ArgumentNullException("array");

        return findIndex(array, predicate) != -1;
    }


    public static <T> boolean exists(SystemArray array, AsyncPredicate<T> predicate) {
        if(predicate == null)
            throw new ArgumentNullException("array");

        return findIndex(array, predicate) != -1;
    }


    /**
     * Works in two passes: it collects matches in a growable GenericList2, then copies them into
     * an array of exactly that size typed by elementClass. Matches keep their input order.
     */
    public static <T> T[] findAll(Class<T> elementClass, T[] array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        GenericList2<T> output = new GenericList2<T>();
        for(int i = 0; i < array.length; i++) {
            if(match.evaluate(array[i]))
                output.add3(array[i]);
        }

        Object[] result = NumberUtil.newArray(elementClass, output.size());
        for(int i = 0; i < output.size(); i++)
            result[i] = output.getAt(i);
        return (T[])result;
    }


    public static <T> T[] findAll(Class<T> elementClass, SystemArray array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        GenericList2<T> output = new GenericList2<T>();
        for(int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            if(match.evaluate((T)item))
                output.add3((T)item);
        }

        Object[] result = NumberUtil.newArray(elementClass, output.size());
        for(int i = 0; i < output.size(); i++)
            result[i] = output.getAt(i);
        return (T[])result;
    }


    /**
     * Returns the first matching element. When nothing matches it returns NumberUtil's default
     * value for elementClass.
     */
    public static <T> T find(Class<T> elementClass, T[] array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = 0; i < array.length; i++) {
            if(match.evaluate(array[i]))
                return array[i];
        }

        return (T)NumberUtil.getDefaultValue(elementClass);
    }


    public static <T> T find(Class<T> elementClass, SystemArray array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = 0; i < array.size(); i++) {
            Object value = array.get(i);
            if(match.evaluate((T)value))
                return (T)value;
        }

        return (T)NumberUtil.getDefaultValue(elementClass);
    }


    public static <T> int findIndex(T[] array, AsyncPredicate<T> match) {
        return findIndex(array, 0, array.length, match);
    }


    public static <T> int findIndex(T[] array, int startIndex, AsyncPredicate<T> match) {
        return findIndex(array, startIndex, array.length - startIndex, match);
    }


    /**
     * Forward scan over [startIndex, startIndex + count). startIndex may equal array.length when
     * count is 0; this returns -1 without calling match. Example: length 5, startIndex 3, count 3
     * throws because 3 > 5 - 3 = 2.
     */
    public static <T> int findIndex(T[] array, int startIndex, int count, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        if(count < 0 || startIndex > array.length- count)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(match.evaluate(array[i]))
                return i;
        }

        return -1;
    }


    public static <T> int findIndex(SystemArray array, AsyncPredicate<T> match) {
        return findIndex(array, 0, array.size(), match);
    }


    public static <T> int findIndex(SystemArray array, int startIndex, AsyncPredicate<T> match) {
        return findIndex(array, startIndex, array.size() - startIndex, match);
    }


    @SuppressWarnings("unchecked")
    public static <T> int findIndex(SystemArray array, int startIndex, int count, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(startIndex < 0 || startIndex > array.size())
            throw new ArgumentOutOfRangeException("startIndex");
        if(count < 0 || startIndex > array.size() - count)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = startIndex, endI = startIndex + count; i < endI; i++) {
            if(match.evaluate((T)array.get(i)))
                return i;
        }

        return -1;
    }


    public static <T> T findLast(Class<T> elementClass, T[] array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = array.length - 1; i >= 0; i--) {
            if(match.evaluate(array[i]))
                return array[i];
        }

        return (T)NumberUtil.getDefaultValue(elementClass);
    }


    public static <T> T findLast(Class<T> elementClass, SystemArray array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = array.size() - 1; i >= 0; i--) {
            Object item = array.get(i);
            if(match.evaluate((T)item))
                return (T)item;
        }

        return (T)NumberUtil.getDefaultValue(elementClass);
    }


    public static <T> int findLastIndex(T[] array, AsyncPredicate<T> match) {
        return findLastIndex(array, array.length - 1, match);
    }


    /**
     * Searches from startIndex back to index 0, so count is startIndex + 1.
     */
    public static <T> int findLastIndex(T[] array, int startIndex, AsyncPredicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }


    /**
     * Backward scan from startIndex over count elements. An empty array accepts only startIndex
     * -1, which the two-argument overload passes as length - 1; the loop then runs zero times and
     * -1 is returned. Example: length 5, startIndex 4, count 2 evaluates indices 4 and 3.
     */
    public static <T> int findLastIndex(T[] array, int startIndex, int count, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        if(array.length == 0) {
            if(startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        }
        else if(startIndex < 0 || startIndex >= array.length)
            throw new ArgumentOutOfRangeException("startIndex");
        if(count < 0 || startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        for(int i = startIndex, endI = startIndex - count; i > endI; i--) {
            if(match.evaluate(array[i]))
                return i;
        }

        return -1;
    }


    public static <T> int findLastIndex(SystemArray array, AsyncPredicate<T> match) {
        return findLastIndex(array, array.size() - 1, match);
    }


    public static <T> int findLastIndex(SystemArray array, int startIndex, AsyncPredicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }


    @SuppressWarnings("unchecked")
    public static <T> int findLastIndex(SystemArray array, int startIndex, int count, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        if(array.size() == 0) {
            if(startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        }
        else if(startIndex < 0 || startIndex >= array.size())
            throw new ArgumentOutOfRangeException("startIndex");
        if(count < 0 || startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        for(int i = startIndex, endI = startIndex - count; i > endI; i--) {
            if(match.evaluate((T)array.get(i)))
                return i;
        }

        return -1;
    }


    /**
     * Invokes action on every element in index order.
     */
    public static <T> void forEach(T[] array, AsyncAction<T> action) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(action == null)
            throw new ArgumentNullException("action");

        for(int i = 0; i < array.length; i++)
            action.invoke(array[i]);
    }


    public static <T> void forEach(SystemArray array, AsyncAction<T> action) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(action == null)
            throw new ArgumentNullException("action");

        for(int i = 0; i < array.size(); i++)
            action.invoke((T)array.get(i));
    }


    /**
     * Stops at the first element that fails the predicate, so an empty array gives true.
     */
    public static <T> boolean trueForAll(T[] array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = 0; i < array.length; i++) {
            if(!match.evaluate(array[i]))
                return false;
        }

        return true;
    }


    public static <T> boolean trueForAll(SystemArray array, AsyncPredicate<T> match) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(match == null)
            throw new ArgumentNullException("match");

        for(int i = 0; i < array.size(); i++) {
            if(!match.evaluate((T)array.get(i)))
                return false;
        }

        return true;
    }

    /**
     * Writes through the accessor and turns raw array exceptions into library exceptions. An
     * out-of-range index becomes ArgumentOutOfRangeException, and a value of the wrong runtime
     * type becomes InvalidCastException.
     */
    static private void copyCoreLegacy(ElementAccessor accessor, Object src, int destIndex, Object value) {
        try {
            accessor.set(src, destIndex, value);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
        catch (ArrayStoreException e) {
            throw new InvalidCastException(e.getMessage());
        }
    }

    /**
     * Reads through the accessor. An out-of-range index becomes IndexOutOfRangeException with the
     * original as its cause.
     */
    static private Object getElementCore(ElementAccessor accessor, Object src, int destIndex) {
        try {
            return accessor.get(src, destIndex);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", ex);
        }
    }

    /**
     * Default flat read for rank 1. MultiDimArray overrides it to split the flat index into one
     * index per dimension.
     */
    protected Object getElement(int index) {
        return getElementCore(getAccessor(), getValues(), index);
    }

    /**
     * The base version refuses writes. VectorArray and MultiDimArray override it with real writes.
     */
    protected void setElement(Object value, int index) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Descends one nesting level per leading index using the Object accessor, then reads the last
     * index with the element-type accessor. Example: for int[2][3] and indices 1, 2, the loop
     * selects row 1, an int[], and the int accessor reads its slot 2.
     */
    protected Object getElementAt(int... index) {
        Object values = getValues();
        int lastIndex = index.length - 1;
        for (int i = 0; i < lastIndex; i++)
            values = getElementCore(ElementAccessor.forObjects(), values, index[i]);
        return getElementCore(getAccessor(), values, index[lastIndex]);
    }

    /**
     * Two rules apply before any write. A null value into a primitive array becomes the type's
     * default. A value that TypeMatcher cannot assign to a primitive or boxed-primitive element
     * class throws ArgumentException. For other element classes, type problems surface from the
     * array store and are reported as a cast error.
     */
    protected void setElementAt(Object value, int... index) {
        Class elementClass = getInfo().elementClass;
        if (value == null && elementClass.isPrimitive())
            value = NumberUtil.getDefaultValue(elementClass);
        if (value != null &&
            !TypeMatcher.isAssignable(value.getClass(), elementClass) &&
            (elementClass.isPrimitive() || TypeMatcher.toPrimitive(elementClass) != null))
        {
            throw new ArgumentException(
                "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }
        Object values = getValues();
        int lastIndex = index.length - 1;
        for (int i = 0; i < lastIndex; i++)
            values = getElementCore(ElementAccessor.forObjects(), values, index[i]);
        // ArgumentOutOfRangeException from copyCoreLegacy is rethrown unchanged. Every other
        // exception, including its InvalidCastException, is replaced by an InvalidCastException
        // with a fixed message.
        try {
            copyCoreLegacy(getAccessor(), values, index[lastIndex], value);
        }
        catch (ArgumentOutOfRangeException f) {
            throw f;
        }
        catch (Exception e) {
            throw new InvalidCastException("Cannot save value in this array");
        }
    }


    /**
     * The number of indices must equal the rank. Each index is only checked when it reaches the
     * backing array, where an out-of-range value raises IndexOutOfRangeException.
     */
    public Object getValue(int... indexList) {
        if (indexList == null)
            throw new ArgumentNullException("indices");
        if (getRank() != indexList.length)
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        return getElementAt(indexList);
    }

    /**
     * Same count check as getValue. The write goes through setElementAt, which converts null for
     * primitive element types and checks the value's type.
     */
    public void setValue(Object value, int... indexList) {
        if (indexList == null)
            throw new ArgumentNullException("indices");
        if (getRank() != indexList.length)
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        setElementAt(value, indexList);
    }


    /**
     * Rank is the dimension count given to wrap. It can be smaller than the Java array's nesting
     * depth when jagged wrapping stopped early.
     */
    public int getRank() {
        return getInfo().rank;
    }

    /**
     * Checks dimension against the rank, then returns 0, since every wrapper is zero-based.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        return 0;
    }


    /**
     * Allocates a Java array of elementClass and fills each slot that reads as null with a new
     * result of factory.create().
     */
    public static <T> SystemArray createWithFactory(Class<T> elementClass, int length, ElementFactory<T> factory) {
        SystemArray result = wrap(Array.newInstance(elementClass, length));
        ArrayEnumerator enumerator = result.enumerate(0, length);
        // next reads the slot that hasNext has just moved to, and set writes that same slot.
        while (enumerator.hasNext()) {
            if(enumerator.next() == null)
                enumerator.set(factory.create());
        }
        return result;
    }


    /**
     * Rank-1 shortcut to the varargs newInstance.
     */
    public static SystemArray newInstance(RuntimeType elementType, int length) {
        return newInstance(elementType, new int[] {length});
    }


    public static SystemArray newInstance(RuntimeType elementType, int length1, int length2) {
        return newInstance(elementType, new int[] {length1, length2});
    }


    public static SystemArray newInstance(RuntimeType elementType, int length1, int length2, int length3) {
        return newInstance(elementType, new int[] {length1, length2, length3});
    }


    /**
     * Rejects more than 32 dimensions and a void element type. It passes null lower bounds, so
     * createArrayCore builds a zero-based array.
     */
    public static SystemArray newInstance(RuntimeType elementType, int... lengths) {
        if (elementType == null)
            throw new ArgumentNullException("elementType");
        if (lengths == null)
            throw new ArgumentNullException("lengths");
        if (lengths.length > 32)
            throw new TypeLoadException("Array has too many dimensions.");

        int[] lowerBounds = null;

        // void has no values, so it cannot be an element type.
        if (elementType.isSameType(NumberUtil.typeOf(void.class)))
            throw new NotSupportedException("Array type can not be void");
        return createArrayCore(elementType, lengths, lowerBounds);
    }


    /**
     * Validates every length, and checks that lowerBound + length stays within int range. The sum
     * is computed in long so it cannot overflow first. Example: lowerBound 2147483000 with length
     * 1000 gives 2147484000 > Integer.MAX_VALUE, so it throws. Non-null lower bounds then reach
     * createArrayCore, which throws NotImplementedException for them.
     */
    public static SystemArray newInstance(RuntimeType elementType, int[] lengths, int[] lowerBounds) {
        if (elementType == null)
            throw new ArgumentNullException("elementType");
        if (lengths == null)
            throw new ArgumentNullException("lengths");
        if (lowerBounds == null)
            throw new ArgumentNullException("lowerBounds");
        if (elementType.isSameType(NumberUtil.typeOf(void.class)))
            throw new NotSupportedException("Array type can not be void");
        if (lengths.length < 1)
            throw new ArgumentException("Must provide at least one rank.");
        if (lengths.length != lowerBounds.length)
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        for (int i = 0; i < lowerBounds.length; i++) {
            if (lengths[i] < 0)
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            if ((long)lowerBounds[i] + lengths[i] > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
        }
        if (lengths.length > 32)
            throw new TypeLoadException("Array has too many dimensions.");

        return createArrayCore(elementType, lengths, lowerBounds);
    }

    /**
     * Allocates the Java array and wraps it. Here rank counts how deeply elementType itself is
     * nested as an array. When the element type is already an array, the wrapper is jagged, so
     * ArrayInfo stops at lengths.length dimensions and treats the inner arrays as elements.
     * Example: element type int[] with lengths {3} yields an int[3][] of null rows, wrapped with
     * rank 1 and element class int[].
     */
    private static SystemArray createArrayCore(RuntimeType elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null)
            throw new NotImplementedException("Not implemented yet");

        if (lengths == null)
            throw new ArgumentNullException("lengths");

        if (lengths.length < 1)
            throw new ArgumentException("Arrays must contain >= 1 elements.");

        if (lengths.length > 32)
            throw new TypeLoadException("Array has too many dimensions.");

        for (int i = 0; i < lengths.length; ++i) {
            if (lengths[i] < 0)
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
        }
        int rank = 0;
        Class elementClass = elementType.getJavaClass();
        Class componentType = elementClass.getComponentType();
        while (componentType != null) {
            rank++;
            componentType = componentType.getComponentType();
        }
        Object array;
        // Array.newInstance with an int[] of lengths builds a rectangular multi-dimensional Java
        // array; a single length uses the one-length overload.
        if (lengths.length > 1)
            array = Array.newInstance(elementClass, lengths);
        else
            array = Array.newInstance(elementClass, lengths[0]);
        SystemArray ret = wrap(array, lengths.length, rank > 0);
        ret.initializeElements();
        return ret;
    }

    /**
     * Counts the leading '[' characters of a JVM class name. For example, "[[I" gives 2 and
     * "java.lang.String" gives 0.
     */
    private static int countRank(String tagName) {
        if(tagName.charAt(0) == '[') {
            int rank = 1;
            while(tagName.charAt(rank) == '[')
                rank++;
            return rank;
        }
        return 0;
    }


    /**
     * value is a one-slot holder; its element is replaced by a new array of newLength, so the
     * caller sees the resized array through value[0]. An equal length changes nothing. Otherwise
     * the first min(newLength, old length) elements are carried over. Example: old length 5 and
     * newLength 3 keep elements 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static <T> void resize(T[][] value, int newLength) {
        if(newLength < 0)
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        // A null slot means there is no array yet. A new default-filled array of the component
        // type is created and nothing is copied.
        if(value[0] == null) {
            value[0] = (T[])(Object[])unwrap(newInstance(
                NumberUtil.typeOf(value.getClass().getComponentType().getComponentType()), newLength));
            return;
        }
        int pLength = value[0].length;
        if(pLength == newLength)
            return;
        // valueRank counts nesting from value[0]'s component type and is at least 1 for any array.
        // The wrap below therefore allows jagged contents and stops at rank 1, keeping nested
        // arrays as plain elements.
        int valueRank = 0;
        Class valueClass = value[0].getClass();
        Class componentType = valueClass.getComponentType();
        while(componentType != null) {
            valueRank++;
            componentType = componentType.getComponentType();
        }
        SystemArray res = newInstance(NumberUtil.typeOf(valueClass.getComponentType()), newLength);
        // The copy goes through tryCopyPrimitive, which copies only when TypeMatcher finds the
        // element classes assignable. Otherwise the new array keeps its default elements.
        if(pLength != 0) {
            tryCopyPrimitive(
                SystemArray.wrap(value[0], 1, valueRank > 0),
                0, res, 0, MathHelper.min(newLength, pLength));
        }
        value[0] = (T[])(Object[])unwrap(res);
    }


    /**
     * Total element count across all dimensions, narrowed from the long kept in ArrayInfo.
     */
    public int length() {
        return (int)getInfo().totalLength;
    }


    public long longLength() {
        return getInfo().totalLength;
    }


    /**
     * Rank-1 read that checks index against the lower and upper bound first and reports
     * IndexOutOfRangeException.
     */
    public Object getElementChecked(int index) {
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        return getElement(index);
    }


    /**
     * Checks each index against its own dimension, so the exception message names which index is
     * out of range. The read then goes through getElementAt.
     */
    public Object getValue(int index0, int index1) {
        if (getRank() != 2)
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index0 < getLowerBound(0) || index0 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index1 < getLowerBound(1) || index1 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        return getElementAt(index0, index1);
    }


    public Object getValue(int index0, int index1, int index2) {
        if (getRank() != 3)
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index0 < getLowerBound(0) || index0 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index1 < getLowerBound(1) || index1 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(2) || index2 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        return getElementAt(index0, index1, index2);
    }


    /**
     * Narrows a long index after checking that it lies within 0 .. Integer.MAX_VALUE. The int path
     * then checks it against the array's bounds.
     */
    public Object getValue(long index) {
        if (index < 0 || index > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        return getElementChecked((int)index);
    }


    public Object getValue(long index0, long index1) {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        return getValue((int)index0, (int)index1);
    }


    public Object getValue(long index0, long index1, long index2) {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        return getValue((int)index0, (int)index1, (int)index2);
    }


    /**
     * Subtracting the lower bound converts to a zero-based position. Because the lower bound is 0
     * here, the index is unchanged.
     */
    public void setElementChecked(Object value, int index) {
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");
        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        setElement(value, index - getLowerBound(0));
    }


    public void setValue(Object value, int index0, int index1) {
        if (getRank() != 2)
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        if (index0 < getLowerBound(0) || index0 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index1 < getLowerBound(1) || index1 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        setElementAt(value, index0, index1);
    }


    public void setValue(Object value, int index0, int index1, int index2) {
        if (getRank() != 3)
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        if (index0 < getLowerBound(0) || index0 > getUpperBound(0))
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index1 < getLowerBound(1) || index1 > getUpperBound(1))
            throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        if (index2 < getLowerBound(2) || index2 > getUpperBound(2))
            throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        setElementAt(value, index0, index1, index2);
    }


    public void setValue(Object value, long index) {
        if (index < 0 || index > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        setElementChecked(value, (int)index);
    }


    public void setValue(Object value, long index0, long index1) {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        // The int[] argument resolves to setValue(Object, int...), which checks the index count
        // against the rank.
        setValue(value, new int[] { (int)index0, (int)index1 });
    }


    public void setValue(Object value, long index0, long index1, long index2) {
        if (index0 < 0 || index0 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index1 < 0 || index1 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        if (index2 < 0 || index2 > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        setValue(value, new int[] { (int)index0, (int)index1, (int)index2 });
    }

    /**
     * ArrayInfo stores upper bounds (length minus one) directly, so this is a lookup, and
     * getLength adds one back. Example: a dimension of length 4 stores 3. A dimension of length 0
     * stores -1, so getLength gives 0.
     */
    public int getUpperBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        return getInfo().lengths[dimension];
    }

    public int getLength(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        return getInfo().lengths[dimension] + 1;
    }


    /**
     * Sorts all elements in natural order through the five-argument SystemArray overload.
     */
    public static void sort(SystemArray array) {
        if(array == null)
            throw new ArgumentNullException("array");
        sort(array, null, array.getLowerBound(0), array.length(), null);
    }


    /**
     * Natural-order sort of the whole array. The lower bound taken from the wrapper is 0.
     */
    public static <T> void sort(T[] array) {
        if(array == null)
            throw new ArgumentNullException("array");
        sort(array, wrap((Object)array).getLowerBound(0), array.length, (Comparator)null);
    }


    public static <T> void sort(T[] array, Comparator<T> comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        sort(array, 0, array.length, comparator);
    }


    /**
     * Adapts the comparison callback into a Comparator through ComparisonAdapter.
     */
    public static <T> void sort(T[] array, AsyncComparer<T> comparison) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(comparison == null)
            throw new ArgumentNullException("comparison");
        sort(array, new ComparisonAdapter<T>(comparison));
    }


    /**
     * Sorts keys and reorders items in step, so each items[i] stays paired with keys[i].
     */
    public static void sort(SystemArray keys, SystemArray items) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        sort(keys, items, keys.getLowerBound(0), keys.length(), null);
    }


    public static void sort(SystemArray array, Comparator comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        sort(array, null, array.getLowerBound(0), array.length(), comparator);
    }


    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        sort(keys, items, 0, keys.length, null);
    }


    public static <T> void sort(T[] array, int index, int length) {
        sort(array, index, length, (Comparator)null);
    }


    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparator) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        sort(keys, items, 0, keys.length, comparator);
    }


    public static void sort(SystemArray keys, SystemArray items, Comparator comparator) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        sort(keys, items, keys.getLowerBound(0), keys.length(), comparator);
    }


    public static void sort(SystemArray array, int index, int length) {
        sort(array, null, index, length, null);
    }


    public static void sort(SystemArray array, int index, int length, Comparator comparator) {
        sort(array, null, index, length, comparator);
    }


    /**
     * The range must satisfy index + length <= array.length, which is checked as array.length -
     * index < length so the sum is never computed.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparator) {
        if(array == null)
            throw new ArgumentNullException("array");
        if(index < 0 || length < 0)
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        if(array.length - index < length)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        // Ranges of 0 or 1 element are already sorted and are skipped. A comparator other than the
        // default is passed through; null or the default becomes Comparer.getDefault(). Both
        // branches end in the keys-and-items overload with no items.
        if(length > 1) {
            if(comparator != null && comparator != (Comparer)Comparer.getDefault())
                sort(array, null, index, length, comparator);
            else
                sort(array, null, index, length, Comparer.getDefault());
        }
    }


    public static void sort(SystemArray keys, SystemArray items, int index, int length) {
        sort(keys, items, index, length, null);
    }


    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        sort(keys, items, index, length, null);
    }


    /**
     * Pairs are sorted by key with a recursive quicksort. When items is not null it must cover the
     * same range, and its elements are swapped alongside the keys. A null comparator becomes
     * Comparer.getDefault().
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparator) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        if(index < 0 || length < 0)
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        if(keys.length - index < length || (items != null && index > items.length - length))
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if(comparator == null)
            comparator = Comparer.getDefault();
        if(length > 1) {
            if(comparator != null && comparator != (Comparer)Comparer.getDefault())
                quickSort(keys, items, index, index + length - 1, comparator);
            else
                quickSort(keys, items, index, index + length - 1, Comparer.getDefault());
        }
    }

    /**
     * Recursive quicksort that uses the middle key as pivot. low skips keys below the pivot and
     * high skips keys above it; the two slots are then swapped and both cursors move inward. Once
     * they cross, each side that still has more than one element is sorted recursively. Example
     * with keys 3, 1, 2: the pivot is 1, low stops at 0, high drops to 1, and the swap gives 1, 3,
     * 2. The right part 1..2 is then sorted, giving 1, 2, 3.
     */
    private static <TKey, TValue> void quickSort(TKey[] keys, TValue[] items, int left, int right, Comparator<TKey> comparator) {
        int low = left;
        int high = right;
        TKey pivot = keys[(low + high) / 2];
        while(true) {
            if(comparator.compare(keys[low], pivot) < 0) {
                low++;
                continue;
            }
            while(comparator.compare(keys[high], pivot) > 0)
                high--;
            if(low <= high) {
                TKey key = keys[low];
                keys[low] = keys[high];
                keys[high] = key;
                if(items != null) {
                    TValue item = items[low];
                    items[low] = items[high];
                    items[high] = item;
                }
                low++;
                high--;
            }
            if(low >= high) {
                if(left < high)
                    quickSort(keys, items, left, high, comparator);
                if(low < right)
                    quickSort(keys, items, low, right, comparator);
                return;
            }
        }
    }


    /**
     * Validates ranks, matching lower bounds and the range, then picks an implementation. When
     * keys, and items if present, are backed by Object[], the quicksort works on the raw arrays.
     * Otherwise the SystemArray quicksort goes through element accessors with boxed values. Ranges
     * of 0 or 1 element are left unchanged.
     */
    public static void sort(SystemArray keys, SystemArray items, int index, int length, Comparator comparator) {
        if(keys == null)
            throw new ArgumentNullException("keys");
        if(keys.getRank() != 1 || (items != null && items.getRank() != 1))
            throw new RankException("Only single dimension arrays are supported");
        if(items != null && keys.getLowerBound(0) != items.getLowerBound(0))
            throw new ArgumentException("Lower bounds must match");
        if(index < keys.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        // index is first shifted by the lower bound. The range is valid when (index - lowerBound)
        // + length <= length(). Example: length() 10, index 6, length 5 gives 10 - 6 = 4 < 5, so
        // it throws.
        if(keys.length() - (index - keys.getLowerBound(0)) < length ||
                (items != null && index - items.getLowerBound(0) > items.length() - length))
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if(length > 1) {
            Object keyValues = unwrap(keys);
            Object itemValues = items != null ? unwrap(items) : null;
            Object[] keyArray = keyValues instanceof Object[] ? (Object[])keyValues : null;
            Object[] itemArray = null;
            if(keyArray != null)
                itemArray = itemValues instanceof Object[] ? (Object[])itemValues : null;
            if(comparator == null)
                comparator = Comparer.getDefault();
            // The Object[] path runs only when items is absent or is also an Object[]. An Object[]
            // key array paired with a primitive item array uses the accessor-based sort.
            if(keyArray != null && (items == null || itemArray != null))
                quickSort(keyArray, itemArray, comparator, index, index + length - 1);
            else
                quickSort(keys, items, comparator, index, index + length - 1);
        }
    }

    /**
     * Midpoint without overflow. Because >> binds more loosely than -, this is low + ((high - low)
     * >> 1). Example: low 2, high 7 gives 2 + 2 = 4.
     */
    private static int median(int low, int high) {
        return low + (high - low >> 1);
    }

    /**
     * Swaps keys[first] with keys[second], and the matching items, only when the first compares
     * greater. Afterwards keys[first] <= keys[second]. A BaseException from the comparator becomes
     * InvalidOperationException, and IndexOutOfRangeException becomes ArgumentOutOfRangeException.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator comparator, int first, int second) {
        try {
            if(first != second && comparator.compare(keys[first], keys[second]) > 0) {
                Object key = keys[first];
                keys[first] = keys[second];
                keys[second] = key;
                if(items != null) {
                    Object item = items[first];
                    items[first] = items[second];
                    items[second] = item;
                }
            }
        }
        catch(IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
        }
        catch(BaseException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Same as the Object[] version, but reads and writes through getElementChecked and
     * setElementChecked.
     */
    private static void swapIfGreater(SystemArray keys, SystemArray items, Comparator comparator, int first, int second) {
        try {
            if(first != second && comparator.compare(keys.getElementChecked(first), keys.getElementChecked(second)) > 0) {
                Object key = keys.getElementChecked(first);
                keys.setElementChecked(keys.getElementChecked(second), first);
                keys.setElementChecked(key, second);
                if(items != null) {
                    Object item = items.getElementChecked(first);
                    items.setElementChecked(items.getElementChecked(second), first);
                    items.setElementChecked(item, second);
                }
            }
        }
        catch(IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
        }
        catch(BaseException ex) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Quicksort with a median-of-three pivot and partitioning from both ends. It recurses into the
     * smaller part and loops over the larger one, which bounds the recursion depth by the
     * logarithm of the range length.
     */
    private static void quickSort(Object[] keys, Object[] items, Comparator comparator, int left, int right) {
        do {
            int low = left;
            int high = right;
            int middle = median(low, high);
            // These three conditional swaps order keys[low] <= keys[middle] <= keys[high], so the
            // pivot is the median of the three. Example: 9, 1 and 5 at low, middle and high become
            // 1, 5 and 9.
            swapIfGreater(keys, items, comparator, low, middle);
            swapIfGreater(keys, items, comparator, low, high);
            swapIfGreater(keys, items, comparator, middle, high);
            Object pivot = keys[middle];
            do {
                try {
                    while(comparator.compare(keys[low], pivot) < 0)
                        low++;
                    while(comparator.compare(pivot, keys[high]) < 0)
                        high--;
                }
                catch(IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
                }
                catch(BaseException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }
                // The scans have crossed, so the partition is complete and no final swap is
                // needed.
                if(low > high)
                    break;
                if(low < high) {
                    Object key = keys[low];
                    keys[low] = keys[high];
                    keys[high] = key;
                    if(items != null) {
                        Object item = items[low];
                        items[low] = items[high];
                        items[high] = item;
                    }
                }
                // low advances here and high is decremented in the loop condition, so both cursors
                // move past the pair just handled.
                low++;
            } while(low <= --high);
            // Recurse into the smaller part and loop over the larger one.
            if(high - left <= right - low) {
                if(left < high)
                    quickSort(keys, items, comparator, left, high);
                // The larger right part becomes the range for the next pass of the outer loop
                // instead of a recursive call.
                left = low;
            }
            else {
                if(low < right)
                    quickSort(keys, items, comparator, low, right);
                right = high;
            }
        } while(left < right);
    }

    /**
     * Same algorithm as the Object[] quicksort, but reads and writes go through getElementChecked
     * and setElementChecked, so arrays of primitives are sorted through boxed values.
     */
    private static <T> void quickSort(SystemArray keys, SystemArray items, Comparator comparator, int left, int right) {
        do {
            int low = left;
            int high = right;
            int middle = median(low, high);
            swapIfGreater(keys, items, comparator, low, middle);
            swapIfGreater(keys, items, comparator, low, high);
            swapIfGreater(keys, items, comparator, middle, high);
            Object pivot = keys.getElementChecked(middle);
            do {
                try {
                    while(comparator.compare(keys.getElementChecked(low), pivot) < 0)
                        low++;
                    while(comparator.compare(pivot, keys.getElementChecked(high)) < 0)
                        high--;
                }
                catch(IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", ex);
                }
                catch(BaseException ex) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", ex);
                }
                if(low > high)
                    break;
                if(low < high) {
                    Object key = keys.getElementChecked(low);
                    keys.setElementChecked(keys.getElementChecked(high), low);
                    keys.setElementChecked(key, high);
                    if(items != null) {
                        Object item = items.getElementChecked(low);
                        items.setElementChecked(items.getElementChecked(high), low);
                        items.setElementChecked(item, high);
                    }
                }
                // The increment and decrement are guarded at the int limits, so the cursors cannot
                // wrap around before the loop test low <= high.
                if(low != Integer.MAX_VALUE)
                    low++;
                if(high != Integer.MIN_VALUE)
                    high--;
            } while(low <= high);
            if(high - left <= right - low) {
                if(left < high)
                    quickSort(keys, items, comparator, left, high);
                left = low;
            }
            else {
                if(low < right)
                    quickSort(keys, items, comparator, low, right);
                right = high;
            }
        } while(left < right);
    }


    /**
     * Supplies new element instances. createWithFactory uses it to fill null slots, and the
     * fallback copy overload uses it for its temporary buffer.
     */
    public abstract static class ElementFactory<T> {
        public abstract T create();
    }

    /**
     * Shape of a wrapped array, computed once in the constructor. lengths holds upper bounds, and
     * totalLength is the product of the dimension lengths read along the first element of each
     * level.
     */
    private static final class ArrayInfo {
        /**
         * Both flags return a constant false, matching getLowerBound, which always returns 0.
         */
        @SuppressWarnings("unused")
        final boolean isSealedArray() {
            return false;
        }
        @SuppressWarnings("unused")
        final boolean hasLowerBounds() {
            return false;
        }
        private final int rank;
        private final Class<?> elementClass;
        // Upper bound (length - 1) of each dimension.
        private final int[] lengths;
        private final boolean allowJagged;
        /**
         * Product of the dimension lengths; it is 0 when any visited dimension is empty.
         */
        private final long totalLength;


        /**
         * Counts the Java array's nesting depth by following component types. With allowJagged the
         * walk stops at the requested rank, so deeper arrays become the element class; without it,
         * the element class is the innermost non-array type. Example: String[][] with rank 1 and
         * allowJagged gives element class String[], while rank 2 without jagged gives String.
         */
        private ArrayInfo(Object array, int rank, boolean allowJagged) {
            int rank0 = 0;
            Class elClass = null;
            Class arrayClass = array.getClass().getComponentType();
            while(arrayClass != null) {
                elClass = arrayClass;
                rank0++;
                arrayClass = elClass.getComponentType();
                if (allowJagged && rank0 == rank)
                    break;
            }

            // An object that is not an array has no component type and is rejected here.
            if (rank0 == 0)
                throw new ArgumentException("Array required");

            // Asking for more dimensions than the Java type has is an error. Asking for fewer is
            // accepted, as with rank 1 for a nested array.
            if (rank > rank0)
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");

            this.rank = rank;
            elementClass = elClass;

            this.lengths = new int [this.rank];
            // -1 marks a dimension that is never reached because an earlier one had length 0.
            // getLength then reports 0 for it.
            for(int i = 0; i < rank; i++)
                lengths[i] = -1;
            this.allowJagged = allowJagged;

            Object currentArray = array;
            int i = 0;
            int totalLengthTmp = 1;
            ElementAccessor accessor = ElementAccessor.forObjects();
            ElementAccessor valueAccessor = ElementAccessor.forClass(elementClass);
            // Walks one level per dimension and always descends into element 0, so each level's
            // length is taken from the first sub-array at that level. Example: int[2][3] with rank
            // 2. Level 0 has length 2, giving upper bound 1 and total 2. Level 1, read from row 0,
            // has length 3, giving upper bound 2 and total 6.
            for (;; ) {
                // With allowJagged, a null sub-array is passed on to the accessor as is; without
                // it, a null level is rejected.
                if(currentArray == null && !allowJagged)
                    throw new ArgumentException("Jagged array not expected", "array");
                boolean isIntermediate = i < rank - 1;
                ElementAccessor elAccessor = isIntermediate ? accessor : valueAccessor;
                int tmpLength = elAccessor.getLength(currentArray);
                totalLengthTmp *= tmpLength;
                // An empty dimension makes the whole array empty. Later dimensions are not
                // visited, since their element 0 may not exist.
                if(totalLengthTmp == 0)
                    break;

                lengths[i] = tmpLength - 1;
                if(isIntermediate) {
                    currentArray = getElementCore(accessor, currentArray, 0);
                }
                else
                    break;
                i++;
            }
            totalLength = totalLengthTmp;
        }
    }

    /**
     * Holds the three parts every wrapper needs: the backing array, its ArrayInfo and an accessor
     * chosen for the element class. All three are final, so a wrapper always refers to the same
     * Java array.
     */
    private abstract static class ArrayBase extends SystemArray {
        private final Object values;
        private final ArrayInfo info;
        private final ElementAccessor accessor;


        ArrayBase(Object values, ArrayInfo info) {
            super();
            this.values = values;
            this.info = info;
            accessor = ElementAccessor.forClass(info.elementClass);
        }


        /**
         * Builds ArrayInfo first, which validates the array and rank before the wrapper is
         * created.
         */
        ArrayBase(Object array, int rank, boolean allowJagged) {
            this(array, new ArrayInfo(array, rank, allowJagged));
        }

        @Override
        protected Object getValues() {
            return values;
        }


        @Override
        protected ArrayInfo getInfo() {
            return info;
        }

        @Override
        protected ElementAccessor getAccessor() {
            return accessor;
        }


        /**
         * Iterates through enumerator, so this iterator also needs hasNext before each next.
         */
        @Override
        public Iterator iterator() {
            return super.enumerator();
        }
    }

    /**
     * One-dimensional wrapper: the flat index and the array index are the same, and enumeration is
     * a simple counter.
     */
    private final static class VectorArray extends SystemArray.ArrayBase {
        private VectorArray(Object values, boolean allowJagged) {
            super(values, 1, allowJagged);
        }


        @Override
        protected ArrayEnumerator enumerate(int index, int count) {
            return new LinearEnumerator(this, index, count);
        }

        @Override
        protected Object getElement(int index) {
            return getElementAt(index);
        }

        /**
         * Only the first index is used, since the rank is 1.
         */
        @Override
        protected Object getElementAt(int... index) {
            int id = index[0];
            return getElementCore(getAccessor(), getValues(), id);
        }

        @Override
        protected void setElement(Object value, int index) {
            setElementAt(value, index);
        }

        /**
         * Same checks as SystemArray.setElementAt, without the walk over leading indices, since
         * there is only one level.
         */
        @Override
        protected void setElementAt(Object value, int... index) {
            int id = index[0];
            Class elementClass = getInfo().elementClass;
            if (value == null && elementClass.isPrimitive())
                value = NumberUtil.getDefaultValue(elementClass);
            if (value != null &&
                !TypeMatcher.isAssignable(value.getClass(), elementClass) &&
                (elementClass.isPrimitive() || TypeMatcher.toPrimitive(elementClass) != null))
            {
                throw new ArgumentException(
                    "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }
            try {
                copyCoreLegacy(getAccessor(), getValues(), id, value);
            }
            catch (ArgumentOutOfRangeException f) {
                throw f;
            }
            catch (Exception e) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        }
    }

    /**
     * Rectangular multi-dimensional wrapper. Flat indices are split per dimension in row-major
     * order, with the last index changing fastest, and enumeration keeps one index per dimension.
     */
    private final static class MultiDimArray extends SystemArray.ArrayBase {
        private MultiDimArray(Object values, int rank, boolean allowJagged) {
            super(values, rank, allowJagged);
        }


        @Override
        protected ArrayEnumerator enumerate(int index, int count) {
            return new MultiDimEnumerator(this, index, count);
        }

        @Override
        protected Object getElement(int index) {
            return getElementAt(indicesOf(index));
        }

        /**
         * Converts a flat row-major index into one index per dimension by repeated division,
         * starting from the last dimension. Example: lengths 3 and 4 with flat index 7. 7 % 4 = 3
         * and 7 / 4 = 1, then 1 % 3 = 1, giving indices 1, 3 (1 * 4 + 3 = 7).
         */
        private int[] indicesOf(int index) {
            ArrayInfo info = getInfo();
            int[] result = new int[info.rank];
            for(int itr = info.rank - 1; itr >= 0; itr--) {
                int len = getLength(itr);
                result[itr] = index % len;
                index /= len;
            }
            return result;
        }

        /**
         * Unlike the base version, this checks the index count against the rank first and then
         * descends level by level.
         */
        @Override
        protected Object getElementAt(int... indices) {
            if(getInfo().rank != indices.length)
                throw new ArgumentException("Indices length does not match the array rank.");
            Object values = getValues();
            for (int i = 0; i < indices.length; ++i) {
                ElementAccessor accessor = i == indices.length - 1 ? getAccessor() : ElementAccessor.forObjects();
                values = getElementCore(accessor, values, indices[i]);
            }
            return values;
        }

        @Override
        protected void setElement(Object value, int index) {
            setElementAt(value, indicesOf(index));
        }

    }

    /**
     * List view over a SystemArray. Reads and writes go to the wrapped array, and every call that
     * would change the size throws.
     */
    private static class ListWrapper<T> implements GenericList<T> {
        private SystemArray list;

        private ListWrapper(SystemArray list) {
            this.list = list;
        }


        /**
         * Delegates to the array's instance indexOf, which returns the lower bound minus one (-1)
         * on a miss.
         */
        @Override
        public int indexOf2(T value) {
            return list.indexOf(value);
        }


        @Override
        public void insert(int index, T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }


        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }


        @Override
        public T getAt(int index) {
            return (T)list.get(index);
        }


        @Override
        public void setAt(int index, T value) {
            list.set(index, value);
        }


        @Override
        public int size() {
            return list.length();
        }


        @Override
        public boolean isReadOnly() {
            return true;
        }


        @Override
        public void add3(T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }


        /**
         * clear is rejected with a read-only message, whereas SystemArray.clear resets the
         * elements.
         */
        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }


        @Override
        public boolean contains2(T value) {
            return list.contains(value);
        }


        /**
         * Wraps the target Java array and copies into it through SystemArray.copyTo, which
         * requires index + size() to fit in the target.
         */
        @Override
        public void copyTo(T[] array, int index) {
            list.copyTo(SystemArray.wrap((Object)array), index);
        }


        @Override
        public boolean remove2(T value) {
            throw new NotSupportedException("Collection is of a fixed size");
        }


        @Override
        public GenericEnumerator<T> getTypedEnumerator() {
            return new ListEnumerator<T>();
        }


        @Override
        public IEnumerator enumerator() {
            return getTypedEnumerator();
        }


        @Override
        public Iterator<T> iterator() {
            return getTypedEnumerator();
        }

        /**
         * Adapts the array's IEnumerator to GenericEnumerator, casting each element to T. A new
         * one is created per call, so each enumeration keeps its own position.
         */
        private class ListEnumerator<T> implements GenericEnumerator<T> {
            /**
             * Obtained when this enumerator is constructed, positioned before the first element.
             */
            IEnumerator enumerator = list.enumerator();


            @Override
            public T next() {
                return (T)enumerator.next();
            }


            @Override
            public void remove() {
                enumerator.remove();
            }


            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }


            @Override
            public void reset() {
                enumerator.reset();
            }


            @Override
            public void dispose() {
            }
        }
    }

    /**
     * Swaps two elements by index; createSwapper supplies the implementations.
     */
    interface ElementSwapper {
        void swap(int first, int second);
    }


    /**
     * Lets an AsyncComparer callback be used wherever a java.util.Comparator is expected.
     */
    public static class ComparisonAdapter<T> implements Comparator<T> {
        private final AsyncComparer<T> comparison;

        public ComparisonAdapter(AsyncComparer<T> comparison) {
            this.comparison = comparison;
        }


        @Override
        public int compare(T x, T y) {
            return comparison.compare(x, y);
        }
    }

    /**
     * Cursor over a contiguous flat range of a wrapper. position starts one before lowerBound,
     * hasNext advances it, and next and set act on the current position. Once past upperBound it
     * stays finished.
     */
    private static class LinearEnumerator implements ArrayEnumerator {
        private final SystemArray array;
        private int lowerBound;
        private int position;
        private int upperBound;
        private boolean finished;

        /**
         * Copy constructor used by clone, so the copy continues from the same position and then
         * advances independently.
         */
        private LinearEnumerator(LinearEnumerator other) {
            array = other.array;
            lowerBound = other.lowerBound;
            position = other.position;
            upperBound = other.upperBound;
            finished = other.finished;
        }


        /**
         * lowerBound and upperBound are the first and last flat index of the range, not array
         * bounds. Example: lowerBound 2 with length 3 gives upperBound 4. A length of 0 makes
         * upperBound smaller than lowerBound, so reset marks the cursor finished at once.
         */
        public LinearEnumerator(SystemArray array, int lowerBound, int length) {
            this.array = array;
            this.lowerBound = lowerBound;
            upperBound = lowerBound + length - 1;
            reset();
        }

        /**
         * Rejects next and set before the first hasNext and after the end of the range.
         */
        private void checkState() {
            if(position < lowerBound)
                throw new InvalidOperationException("Enumeration has not started.");
            if(finished)
                throw new InvalidOperationException("Enumeration has already ended");
        }


        @Override
        public Object next() {
            checkState();
            return array.getElement(position);
        }


        @Override
        public void set(Object value) {
            checkState();
            array.setElement(value, position);
        }

        private void moveNext() {
            position++;
            finished = position > upperBound;
        }


        /**
         * Advances as a side effect, so calling hasNext twice in a row skips an element.
         */
        @Override
        public boolean hasNext() {
            if(finished)
                return false;
            moveNext();
            return !finished;
        }


        /**
         * Places position one before the range. An empty range is marked finished at once.
         */
        @Override
        public void reset() {
            position = lowerBound - 1;
            finished = lowerBound > upperBound;
        }


        @Override
        public Object deepClone() {
            return copyClone();
        }


        /**
         * Turns the checked CloneNotSupportedException into an unchecked one. The clone below
         * never throws it, since it only calls the copy constructor.
         */
        protected Object copyClone() {
            try {
                return clone();
            }
            catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new LinearEnumerator(this);
        }


        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Cursor that can also write the element at its current position.
     */
    private interface ArrayEnumerator extends DeepCloneable, IEnumerator, Cloneable {
        void set(Object obj);
    }

    /**
     * Row-major cursor over a flat range of a multi-dimensional wrapper. Alongside the flat
     * position it keeps one index per dimension, advanced with carries like an odometer, so next
     * and set can call getElementAt with them directly.
     */
    private static class MultiDimEnumerator implements DeepCloneable, SystemArray.ArrayEnumerator, IEnumerator, Cloneable {
        private final SystemArray array;
        private int upperBound;
        private int position;
        private int lowerBound;
        private boolean finished;
        private int[] indices;

        /**
         * Clones indices so the copy and the original advance independently.
         */
        private MultiDimEnumerator(MultiDimEnumerator other) {
            array = other.array;
            upperBound = other.upperBound;
            position = other.position;
            lowerBound = other.lowerBound;
            finished = other.finished;
            indices = other.indices.clone();
        }


        /**
         * indices is sized to the rank and filled by reset from the flat lowerBound.
         */
        MultiDimEnumerator(SystemArray array, int lowerBound, int length) {
            this.array = array;
            this.lowerBound = lowerBound;
            upperBound = lowerBound + length - 1;
            indices = new int[array.getRank()];
            reset();
        }


        private void checkState() {
            if(position < lowerBound)
                throw new InvalidOperationException("Enumeration has not started");
            if(finished)
                throw new InvalidOperationException("Enumeration has already ended");
        }


        @Override
        public Object next() {
            checkState();
            return array.getElementAt(indices);
        }


        @Override
        public void set(Object value) {
            checkState();
            array.setElementAt(value, indices);
        }


        /**
         * Advances the flat position and the index vector together. Example with dimension lengths
         * 2 and 3: indices 0, 2 become 0, 3, which exceeds upper bound 2. The last index resets to
         * 0 and the first is incremented, giving 1, 0.
         */
        private void moveNext() {
            int rank;
            int i;

            position++;
            // If the position is above the zone, we must be done.
            if(position > upperBound) {
                finished = true;
                return;
            }


            rank = array.getRank();
            indices[rank - 1]++; // Increment the lowest index

            // Need to carry over?
            for(i = rank - 1; i >= 0; i--) {
                // skip if there is no carry required.
                if(indices[i] <= array.getUpperBound(i)) {
                    continue;
                }
                // Handle the carry
                if(i == 0) // If we're already at the top, then we're done
                {
                    // Reached only when the first index overflows, which means the whole array has
                    // been passed.
                    finished = true;
                    indices[0] = array.getLowerBound(0);
                    break;
                }
                // Reset the rest of the indices to their lower bounds
                for(int j = i; j < rank; j++) {
                    indices[j] = array.getLowerBound(j);
                }
                indices[i - 1]++; // Increment the next highest index
            }
        }


        @Override
        public boolean hasNext() {
            if(finished)
                return false;
            moveNext();
            return !finished;
        }


        /**
         * Converts the flat start lowerBound into per-dimension indices. It then sets the last
         * index one below its target, so the first hasNext lands exactly on lowerBound. Example:
         * lengths 3 and 4 with lowerBound 5. Stride 4 gives indices[0] = 5 / 4 = 1 with remainder
         * 1, and indices[1] = 1 - 1 = 0. hasNext then raises indices[1] to 1, which is flat index
         * 1 * 4 + 1 = 5.
         */
        @Override
        public void reset() {
            // Place the indices just before the starting position.
            position = lowerBound - 1;
            // One-element array, so divRem can return the remainder through it; that remainder
            // becomes the dividend for the next dimension.
            int[] remainingLength = new int[1];
            remainingLength[0] = lowerBound;
            int totalLength = 1;

            int rank = array.getRank();
            // calculate the indices of each rank
            for(int i = 0; i < rank; ++i) {
                int dimensionLength = array.getLength(i);

                if(i < rank - 1) {
                    int stride = 1;
                    for(int j = i + 1; j < rank; ++j)
                        stride *= array.getLength(j);
                    indices[i] = MathHelper.divRem(remainingLength[0], stride,
                            remainingLength);
                }
                totalLength *= dimensionLength;
            }
            int lastLength = array.getLength(indices.length - 1);
            indices[indices.length - 1] = remainingLength[0] - 1;
            // The cursor is finished at once when any dimension is empty, which makes the product
            // 0, or when the requested range is empty.
            finished = totalLength * lastLength == 0 || lowerBound > upperBound;
        }


        @Override
        public Object deepClone() {
            return copyClone();
        }


        protected Object copyClone() {
            try {
                return clone();
            }
            catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }


        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }


    /**
     * Delegates to the backing Java array. Java arrays use identity hash codes, so two wrappers
     * agree only when they wrap the same array.
     */
    @Override
    public int hashCode() {
        return getValues().hashCode();
    }

    /**
     * Compares the backing arrays through TypeHelper.equalsOrSame.
     */
    protected final boolean equalsValues(SystemArray other) {
        return TypeHelper.equalsOrSame(getValues(), other.getValues());
    }


    /**
     * Null never matches and the same wrapper always does. Otherwise the TypeHelper types must
     * match before the backing arrays are compared. An argument that is not a SystemArray is
     * wrapped first.
     */
    @Override
    public boolean equals(Object obj) {
        if(TypeHelper.isSameReference(null, obj))
            return false;
        if(TypeHelper.isSameReference(this, obj))
            return true;
        if(TypeHelper.typeOf(obj) != TypeHelper.typeOf(this))
            return false;

        SystemArray array = obj instanceof SystemArray ? (SystemArray)obj : SystemArray.wrap(obj);
        return equalsValues(array);
    }

    /**
     * Returns the same cursor as enumerator, so hasNext must be called before each next.
     */
    @Override
    public Iterator iterator() {
        return enumerator();
    }
}
