package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.RankException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.TypeLoadException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import com.aspose.python.pdf.exceptions.NotImplementedException;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArrayTypeMismatchException;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

import com.aspose.python.pdf.internal.imaging.internal.arrayaccess.ElementAccessor;
import com.aspose.python.pdf.internal.collections.ReadOnlyCollection;
import com.aspose.python.pdf.internal.hashtable.ICollection;
import com.aspose.python.pdf.internal.hashtable.IEnumerable;
import com.aspose.python.pdf.internal.hashtable.IList;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.DefaultComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.EqualityComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

import java.lang.reflect.Array;
import java.util.Comparator;

/**
 * Represents arbitrary array object.
 */
@Serializable2
public abstract class SystemArray implements ICollection, IList, IEnumerable, DeepCloneable {
    /**
     * Private, so only the nested classes here can extend it. Instances come from wrap and
     * newArray.
     */
    private SystemArray() {
    }

    /**
     * Gets underlying array object.
     *
     * @return Underlying array
     */
    protected abstract Object getSource();

    /**
     * Gets array descriptor.
     *
     * @return Array descriptor
     */
    protected abstract ArrayDescriptor getDescriptor();

    /**
     * Gets array accessor.
     *
     * @return Array accessor
     */
    protected abstract ElementAccessor getAccessor();

    /**
     * Positions are flat zero-based element numbers in row-major order. A length of 0 gives an
     * enumerator that has already ended.
     */
    protected abstract ArrayEnumerator createIterator(int startIndex, int length);

    /**
     * Wraps specified array.
     * This overload considers the argument as an one-dimensional array.
     *
     * @param array Wrapped object
     * @return Wrapped array or {@code null} if array parameter is {@code null}
     */
    public static SystemArray wrap(Object array) {
        return createArray(array, 1, false);
    }

    /**
     * Wraps specified array.
     * This overload takes rank of the array into account.
     *
     * @param array Wrapped object
     * @param rank  Array rank
     * @return Wrapped array or {@code null} if array parameter is {@code null}
     */
    public static SystemArray wrap(Object array, int rank) {
        return createArray(array, rank, false);
    }

    /**
     * Wraps specified array.
     * This overload takes rank of the array and possibility of creating of jagged array into account.
     *
     * @param array      Wrapped object
     * @param rank       Array rank
     * @param allowJagged A flag indicating possibility of jagged arrays
     * @return Wrapped array or {@code null} if array parameter is {@code null}
     */
    public static SystemArray wrap(Object array, int rank, boolean allowJagged) {
        return createArray(array, rank, allowJagged);
    }

    /**
     * A null array maps to null. Rank 1 gets direct single-dimension access, and higher ranks walk
     * coordinates.
     */
    private static ArrayBase createArray(Object array, int rank, boolean allowJagged) {
        if (array == null) {
            return null;
        }

        if (rank < 1) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }

        switch (rank) {
            case 1:
                return new SingleDimArray(array, allowJagged);
            default:
                return new MultiDimArray(array, rank, allowJagged);
        }
    }

    /**
     * Unwraps wrapped array.
     *
     * @param array Array
     * @return Unwrapped array object
     */
    public static Object unwrap(SystemArray array) {
        // Unlike wrap, which returns null for a null argument, this throws.
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }

        return array.getSource();
    }

    /**
     * Returns list adapter for array.
     *
     * @param array Array to wrap
     * @return List adapter.
     */
    /** The ints as boxed values. */
    public static Integer[] boxArray(int[] array) {
        Integer[] boxed = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            boxed[i] = Integer.valueOf(array[i]);
        }
        return boxed;
    }

    public static <T> IGenericList<T> asGenericList(T[] array) {
        SystemArray wrapped = wrap(array);
        // A null array yields null here, while toList throws for it.
        if (wrapped == null) {
            return null;
        }

        return toGenericList(wrapped);
    }

    /**
     * Returns generic list wrapped around system array.
     *
     * @param array SystemArray wrapper
     * @return Generic list
     */
    public static <T> IGenericList<T> toGenericList(SystemArray array) {
        return new GenericListWrapper<T>(array);
    }

    /**
     * Returns list adapter for array.
     *
     * @param array Array to wrap
     * @return List adapter
     */
    public static <T> ReadOnlyCollection<T> toList(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return new ReadOnlyCollection<T>(asGenericList(array));
    }

    /**
     * Searches the specified sorted array for the specified object and returns its index.
     *
     * @param array Array
     * @param value Object to seek
     * @return Index
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // A null value returns -1 before the rank and length checks, so it never reaches the
        // comparer.
        if (value == null) {
            return -1;
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (array.getLength() == 0) {
            return -1;
        }

        // Without a comparator the value has to be Comparable for the default comparison.
        if (!(value instanceof Comparable)) {
            throw new CharacterException("Failed to compare two elements in the array.");
        }

        return binarySearchCore(array, array.getLowerBound(0), array.getLength(0), value, null);
    }

    /**
     * Searches the specified sorted array for the specified object and returns its index.
     *
     * @param array      Array
     * @param value      Object to seek
     * @param comparator Object comparator
     * @return Index
     */
    public static int binarySearch(SystemArray array, Object value, Comparator comparator) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (array.getLength() == 0) {
            return -1;
        }

        if (comparator == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(array, array.getLowerBound(0), array.getLength(0), value, comparator);
    }

    /**
     * Searches the specified sorted array for the specified object within
     * the range of elements in the array that starts at the specified index and returns its index.
     *
     * @param array  Array
     * @param index  Offset
     * @param length Length
     * @param value  Object to seek
     * @return Index
     */
    public static int binarySearch(SystemArray array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }

        if (length < 0) { // check for negative length
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Compares against lower bound + length - length to avoid adding index and length. With 10
        // elements, index 8 and length 3 fail because 8 > 7.
        if (index > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }

        // An empty array returns -1 only after the range arguments have been validated.
        if (array.getLength() == 0) {
            return -1;
        }

        if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("value does not support IComparable");
        }

        return binarySearchCore(array, index, length, value, null);
    }

    /**
     * Searches the specified sorted array for the specified object within
     * the range of elements in the array that starts at the specified index and returns its index.
     *
     * @param array      Array
     * @param index      Offset
     * @param length     Length
     * @param value      Object to seek
     * @param comparator Object comparator
     * @return Index
     */
    public static int binarySearch(SystemArray array, int index, int length, Object value, Comparator comparator) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }

        if (length < 0) { // check for negative length
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (index > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }

        if (array.getLength() == 0) {
            return -1;
        }

        if (comparator == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchCore(array, index, length, value, comparator);
    }

    /**
     * Searches positions index .. index + length - 1 of an array sorted for this comparator.
     * Returns the matching position, or the bitwise complement of the insertion point. Searching 5
     * in {1, 3, 7, 9} ends with lo = 2 and returns ~2 = -3; ~(-3) gives 2 back.
     */
    static int binarySearchCore(SystemArray array, int index, int length, Object value, Comparator comparator) {
        if (comparator == null) {
            // A null comparator means the ComparerHelper default.
            comparator = DefaultComparer.getDefault();
        }

        int lo = index;
        int hi = index + length - 1;

        while (lo <= hi) {
            // Written as lo + (hi - lo) / 2 so that the sum of two large indices cannot overflow.
            int i = lo + ((hi - lo) / 2);

            Object elementValue = array.getItem(i);
            Object key = value;

            int compare;
            try {
                // Called as (element, value). A positive result means the element is larger, so
                // the search continues to the left.
                compare = comparator.compare(elementValue, key);

            } catch (Exception e) {
                // Any comparator failure surfaces as ArgumentException, with the original
                // exception as its cause.
                throw new ArgumentException("value is not of the same type", e);
            }

            if (compare == 0) {
                return i;
            }

            if (compare > 0) {
                hi = i - 1;
            } else {
                lo = i + 1;
            }
        }

        return ~lo;
    }

    /**
     * Searches a range of elements in a one-dimensional, sorted array for an element using the default generic comparer.
     *
     * @param array Array collection is built upon
     * @param value Value to search
     * @return Index zero-based index of the {@code value} in {@code array}
     */
    public static <T> int binarySearch(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return binarySearch(array, 0, wrap(array).getLength(), value, null);
    }

    /**
     * Searches a range of elements in a one-dimensional, sorted array for an element using the {@code comparer}.
     *
     * @param array      Array collection is built upon
     * @param value      Value to search
     * @param comparator The {@code comparer} to use when comparing element, or {@code null} to use the default generic comparer.
     * @return Index zero-based index of the {@code value} in {@code array}
     */
    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparator) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return binarySearch(array, 0, wrap(array).getLength(), value, comparator);
    }

    /**
     * Searches a range of elements in a one-dimensional, sorted array for an element using the default generic comparer.
     *
     * @param array  Array collection is built upon
     * @param index  Index in {@code array} at which to begin searching
     * @param length Number of element to search in {@code array}, starting from {@code index}
     * @param value  Value to search
     * @return Index zero-based index of the {@code value} in {@code array}
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value) {
        return binarySearch(array, index, length, value, null);
    }

    /**
     * Searches a range of elements in a one-dimensional, sorted array for an element using the {@code comparer}.
     *
     * @param array      Array collection is built upon
     * @param index      Index in {@code array} at which to begin searching
     * @param length     Number of element to search in {@code array}, starting from {@code index}
     * @param value      Value to search
     * @param comparator The {@code comparer} to use when comparing element, or {@code null} to use the default generic comparer
     * @return Index zero-based index of the {@code value} in {@code array}
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value, Comparator<T> comparator) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Written as a subtraction so that index + length cannot overflow. With 10 elements, index
        // 8 and length 3 fail because 8 > 7.
        if (index > wrap(array).getLength() - length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // Fall back to the default comparer
        if (comparator == null) {
            comparator = DefaultComparer.getDefault();
        }

        int lo = index;
        int hi = index + length - 1;

        // Only a SystemException from the comparator is wrapped. Other exceptions pass through
        // unchanged.
        try {

            while (lo <= hi) {
                // Midpoint computed without overflowing lo + hi
                int i = lo + ((hi - lo) / 2);
                // Called as (value, element), the reverse of binarySearchCore. Here a negative
                // result sends the search to the left.
                int compare = comparator.compare(value, array[i]);
                if (compare == 0) {
                    return i;
                }

                if (compare < 0) {
                    hi = i - 1;
                } else {
                    lo = i + 1;
                }
            }

        } catch (SystemException e) {
            throw new CharacterException("Comparer threw an exception.", e);
        }

        // When nothing matches, returns the complement of the insertion point, as binarySearchCore
        // does.
        return ~lo;
    }

    /**
     * Stores the default value in the specified range of elements.
     *
     * @param array  Array.
     * @param index  Index of first cleared element.
     * @param length Number of cleared elements.
     */
    public static void clearRange(SystemArray array, int index, int length) {

        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }

        int lb = array.getLowerBound(0);
        if (index < lb) {
            throw new IndexOutOfRangeException("index < lower bound");
        }

        // Converts index to a zero-based offset before checking it against the length.
        index -= lb;
        // Same as index + length > size, written without the addition.
        if (index > array.getLength() - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        ArrayEnumerator it = array.createIterator(index, length);

        Class type = array.getDescriptor().elementType;
        while (it.hasNext()) {
            // defaultValue is called once per element rather than once for the whole range.
            it.setCurrent(TypeHelper.defaultValue(type));
        }
    }

    /**
     * Only one-dimensional arrays are cloned. The copy holds the same element references, except
     * that elements whose type extends ObjectBase are cloned one by one by copyRange.
     */
    @Override
    public Object deepClone() {
        if (getRank() > 1) {
            throw new NotImplementedException();
        }

        ArrayDescriptor descriptor = getDescriptor();
        SystemArray cloned = newArray(TypeHelper.toSystemType(descriptor.elementType), (int) descriptor.totalLength);
        this.copyTo(cloned, 0);

        return cloned;
    }

    /**
     * Copies a range of elements from an SystemArray starting at the specified source index and pastes
     * them to another SystemArray starting at the specified destination index.
     * The length and the indexes are specified as 32-bit integers.
     *
     * @param sourceArray      Source array
     * @param sourceIndex      Source array index
     * @param destinationArray Destination array
     * @param destinationIndex Destination array index
     * @param length           Element count to copy
     */
    public static void copy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Copies a range of elements from an SystemArray starting at the specified source index and pastes
     * them to another SystemArray starting at the specified destination index.
     * The length and the indexes are specified as 32-bit integers.
     *
     * @param sourceArray Source array
     * @param destinationArray Destination array
     * @param length Element count to copy
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Copies a range of elements from an SystemArray starting at the
     * specified source index and pastes them to another SystemArray
     * starting at the specified destination index.
     *
     * @param sourceArray      Source array
     * @param sourceIndex      Source array index
     * @param destinationArray Destination array
     * @param destinationIndex Destination array index
     * @param length           Number of elements to copy
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        // Indices are zero-based and non-negative, both ranges must fit their arrays, and the
        // ranks must match. Elements whose type extends ObjectBase are cloned into the
        // destination; all others are copied as they are.
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        // The subtraction avoids overflow of sourceIndex + length. With 10 elements, index 8 and
        // length 3 fail.
        if (sourceIndex > sourceArray.getLength() - length) {
            // NOTE: Number of items to copy is greater than number of elements in source array
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            // NOTE: Number of items to copy is greater than number of elements in destination array
            String msg = StringHelper.concat(new String[]{
                "Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"
            });
            throw new ArgumentException(msg, StringHelper.EMPTY);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        Class sourceType = sourceArray.getDescriptor().elementType;
        Class destinationType = destinationArray.getDescriptor().elementType;

        // ObjectBase elements are copied through Clone(), so the array-copy fast path, which only
        // moves references, is skipped for them.
        boolean clone = ObjectBase.class.isAssignableFrom(sourceType);

        // System.arraycopy handles overlapping ranges within one array by itself, so this path
        // needs no temporary copy.
        if (!clone && sourceArray.getRank() == 1 && tryArrayCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        // When the backing arrays are compatible and the index ranges overlap, elements go through
        // a temporary array so that none is overwritten before it is read. overlaps() compares
        // indices only, so two separate arrays with overlapping index ranges also take this route.
        if (ObjectHelper.isCompatible(unwrap(sourceArray), unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            // try to copy to temporary structure
            SystemArray temporaryArray = newArray(TypeHelper.toSystemType(sourceType), length);

            copyElements(sourceArray, sourceIndex, temporaryArray, 0, length, clone);
            // The elements were already cloned on the first pass, so the second pass copies them
            // as they are.
            copyElements(temporaryArray, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, clone);
        }
    }

    /**
     * Same checks and paths as copyRange. Only the temporary array for overlapping ranges differs:
     * it is built through createFilled, so its null slots hold factory objects before they are
     * overwritten.
     */
    public static <T> void copyWithFactory(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length, ElementFactory<T> factory) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.getLength() - length) {
            // NOTE: Number of items to copy is greater than number of elements in source array
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            // NOTE: Number of items to copy is greater than number of elements in destination array
            String msg = StringHelper.concat(new String[]{
                "Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"
            });
            throw new ArgumentException(msg, StringHelper.EMPTY);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        Class sourceType = sourceArray.getDescriptor().elementType;
        Class destinationType = destinationArray.getDescriptor().elementType;

        boolean clone = ObjectBase.class.isAssignableFrom(sourceType);

        if (!clone && sourceArray.getRank() == 1 && tryArrayCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        if (ObjectHelper.isCompatible(unwrap(sourceArray), unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            // try to copy to temporary structure
            SystemArray temporaryArray = createFilled(TypeHelper.toSystemType(sourceType).getRuntimeClass(), length, factory);

            copyElements(sourceArray, sourceIndex, temporaryArray, 0, length, clone);
            copyElements(temporaryArray, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, clone);
        }
    }

    /**
     * True when either range starts strictly inside the other. Source 0, destination 2 and length
     * 5 overlap because 0 + 5 > 2. Equal start indices count as no overlap, because within one
     * array each element is then written back onto its own slot.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return (sourceIndex < destinationIndex && sourceIndex + length > destinationIndex) ||
                (destinationIndex < sourceIndex && destinationIndex + length > sourceIndex);
    }

    /**
     * Copies element by element through getItem and setItem. On failure, elements already written
     * stay in the destination. The error becomes ArrayTypeMismatchException for an Object source
     * type, and InvalidCastException naming both types otherwise.
     */
    private static void copyElements(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length, boolean clone) {
        try {
            if (!clone) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setItem(sourceArray.getItem(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    ObjectBase item = (ObjectBase) sourceArray.getItem(sourceIndex + i);
                    destinationArray.setItem(item == null ? null : item.Clone(), destinationIndex + i);
                }
            }
        } catch (Exception e) {
            Class sourceType = sourceArray.getDescriptor().elementType;
            Class destinationType = destinationArray.getDescriptor().elementType;

            if (sourceType.equals(Object.class)) {
                throw new ArrayTypeMismatchException();
            }

            SystemType explicitSourceType = TypeHelper.toSystemType(sourceType);
            SystemType explicitDestinationType = TypeHelper.toSystemType(destinationType);

            throw new InvalidCastException(StringHelper.format(
                    "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    new Object[]{explicitSourceType.getFullName(), explicitDestinationType.getFullName()}));
        }
    }

    /**
     * Copies a range of elements from an SystemArray starting at the specified source index and pastes them
     * to another SystemArray starting at the specified destination index. The length and the indexes
     * are specified as 64-bit integers.
     *
     * @param sourceArray      Source array
     * @param sourceIndex      Source array index
     * @param destinationArray Destination array
     * @param destinationIndex Destination array index
     * @param length           Length
     */
    public static void copy(SystemArray sourceArray, long sourceIndex, SystemArray destinationArray, long destinationIndex, long length) {
        // Here the indices only need to fit in int. Negative values pass this check and are
        // rejected by copyRange after the cast.
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }

        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }

        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyRange(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Copies a range of elements from an SystemArray starting at the specified source index and pastes them
     * to another SystemArray starting at the specified destination index. The length and the indexes
     * are specified as 64-bit integers.
     *
     * @param sourceArray      Source array
     * @param destinationArray Destination array
     * @param length           Length
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Returns false without copying when the converter reports that the element types cannot be
     * moved by System.arraycopy. The caller then copies element by element. Exceptions thrown by
     * System.arraycopy itself are not translated.
     */
    private static boolean tryArrayCopy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        Class sourceType = sourceArray.getDescriptor().elementType;
        Class destinationType = destinationArray.getDescriptor().elementType;

        if (TypeHelper.isArrayCopyCompatible(sourceType, destinationType)) {
            Object source = unwrap(sourceArray);
            Object destination = unwrap(destinationArray);

            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);

            return true;
        }

        return false;
    }

    /**
     * Copies all the elements of the current one-dimensional SystemArray
     * to the specified one-dimensional SystemArray starting at the specified destination
     * array index. The index is specified as a 32-bit integer.
     *
     * @param array Array
     * @param index Index
     */
    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // The fit check runs before the rank and negative-index checks. Copying 5 elements to
        // index 4 of an 8-element destination fails because 4 + 5 > 8.
        if (index + this.getLength(0) > array.getLowerBound(0) + array.getLength(0)) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                "Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds."
            }));
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        copyRange(this, this.getLowerBound(0), array, index, this.getLength(0));
    }

    /**
     * Copies all the elements of the current one-dimensional SystemArray
     * to the specified one-dimensional SystemArray starting at the specified
     * destination array index.  The index is specified as a 64-bit integer.
     *
     * @param array Array
     * @param index Index
     */
    public void copyTo8(SystemArray array, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        this.copyTo(array, (int) index);
    }

    /**
     * Searches an entire one-dimensional {@code SystemArray} for a specific value.
     *
     * @param array Array collection is built upon
     * @param value Value to search
     * @return Index of the {@code value} in the one-dimensional {@code SystemArray}, if found; otherwise, −1.
     */
    public static int indexOf2(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOfRange(array, value, 0, array.getLength());
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array      Array
     * @param startIndex Offset
     * @param value      Object to seek
     * @return Index of the object
     */
    public static int indexOfFrom(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // The count runs from startIndex to the end of the array.
        return indexOfRange(array, value, startIndex, array.getLength() - startIndex);
    }

    /**
     * Searches a range of elements in a one-dimensional SystemArray for a specific value.
     *
     * @param array      Array
     * @param startIndex Offset
     * @param count      Count
     * @param value      Object to seek
     * @return Index of the object
     */
    public static int indexOfRange(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // Checks startIndex + count against the length without adding them. With 10 elements,
        // start 8 and count 3 fail because 7 > 9 - 3.
        if (count < 0 || startIndex < array.getLowerBound(0) || startIndex - 1 > array.getUpperBound(0) - count) {
            // NOTE: Offset was completely out of range or Length was completely out of range for specified string,
            // the range between offset and the end of the string is less than length
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            if (ObjectHelper.areEqual(array.getItem(i), value)) {
                return i;
            }
        }

        // When nothing matches, returns the lower bound minus one, which is -1.
        return array.getLowerBound(0) - 1;
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array Array collection is built upon
     * @param value Value to search
     * @return Index of the object
     */
    public static <T> int indexOf3(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOfRange(array, value, 0, wrap(array).getLength());
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array      Array collection is built upon
     * @param value      Value to search
     * @param startIndex Offset
     * @return Index of the object
     */
    public static <T> int indexOfFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOfRange(array, value, startIndex, wrap(array).getLength() - startIndex);
    }

    /**
     * Searches a range of elements in a one-dimensional SystemArray for a specific value.
     *
     * @param array      Array collection is built upon
     * @param startIndex Offset
     * @param count      Count
     * @param value      Object to seek
     * @return Index of the object
     */
    public static <T> int indexOf(T[] array, T value, int startIndex, int count) {
        return indexOfRange(array, value, startIndex, count);
    }

    public static <T> int indexOfRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < wrap(array).getLowerBound(0) || startIndex - 1 > wrap(array).getUpperBound(0) - count) {
            // NOTE: Offset was completely out of range or Length was completely out of range for specified string,
            // the range between offset and the end of the string is less than length
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        // Uses the default equality comparer, whereas the SystemArray overloads use
        // ObjectHelper.areEqual.
        EqualityComparer comparer = new EqualityComparer.DefaultEqualityComparer<>();
        for (int i = startIndex, end = startIndex + count; i < end; i++) {
            if (comparer.areEqual(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array Array
     * @param value Object to seek
     * @return Index of the object
     */
    public static int lastIndexOf2(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // An empty array has to return here, because length - 1 = -1 would fail the startIndex
        // check below.
        if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        }
        return lastIndexOfFrom(array, value, array.getLength() - 1);
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array      Array
     * @param startIndex Offset
     * @param value      Object to seek
     * @return Index of the object
     */
    public static int lastIndexOfFrom(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The count reaches back to the lower bound. startIndex 4 gives count 5, covering
        // positions 4 down to 0.
        return lastIndexOfRange(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    /**
     * Searches a range of elements in a one-dimensional SystemArray for a specific value.
     *
     * @param array      Array
     * @param startIndex Offset
     * @param count      Count
     * @param value      Object to seek
     * @return Index of the object
     */
    public static int lastIndexOfRange(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int lb = array.getLowerBound(0);
        // An empty array returns before the startIndex check, so any startIndex is accepted for
        // it.
        if (array.getLength() == 0) {
            return lb - 1;
        }
        if (startIndex < lb || startIndex > array.getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        // The range startIndex - count + 1 .. startIndex must not start below the lower bound.
        if (count < 0 || startIndex - count + 1 < lb) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }
        for (int i = startIndex; i >= startIndex - count + 1; --i) {
            if (ObjectHelper.areEqual(array.getItem(i), value)) {
                return i;
            }
        }

        return lb - 1;
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array Array collection is built upon
     * @param value Value to search
     * @return Index of the object
     */
    public static <T> int lastIndexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Same reason as in lastIndexOf2: the generic range overload has no shortcut for an empty
        // array.
        if (wrap(array).getLength() == 0) {
            return -1;
        }
        return lastIndexOfFrom(array, value, wrap(array).getLength() - 1);
    }

    /**
     * Searches an entire one-dimensional SystemArray for a specific value.
     *
     * @param array      Array collection is built upon
     * @param startIndex Offset
     * @param value      Object to seek
     * @return Index of the object
     */
    public static <T> int lastIndexOfFrom(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return lastIndexOfRange(array, value, startIndex, startIndex + 1);
    }

    /**
     * Searches a range of elements in a one-dimensional SystemArray for a specific value.
     * @param array Array collection is built upon
     * @param startIndex Offset
     * @param count Count
     * @param value Object to seek
     * @return Index of the object
     */
    public static <T> int lastIndexOfRange(T[] array, T value, int startIndex, int count) {

        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (startIndex < wrap(array).getLowerBound(0) || startIndex > wrap(array).getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        if (count < 0 || startIndex - count + 1 < wrap(array).getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        EqualityComparer comparer = new EqualityComparer.DefaultEqualityComparer<>();
        for (int i = startIndex; i >= startIndex - count + 1; --i) {
            if (comparer.areEqual(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    interface ElementSwapper {
        void swap(int i, int j);

    }

    /**
     * Object[]-backed arrays are swapped directly. Other arrays go through element reads and
     * writes, which pass primitives through the accessor as boxed values.
     */
    static ElementSwapper createSwapper(final SystemArray array) {
        if (unwrap(array) instanceof Object[]) {
            return new ElementSwapper() {
                @Override
                public void swap(int i, int j) {
                    array.swapElements(i, j);
                }
            };

        }

        return new ElementSwapper() {
            @Override
            public void swap(int i, int j) {
                array.exchangeElements(i, j);
            }
        };
    }

    /**
     * Called only from createSwapper's Object[] branch.
     */
    private void swapElements(int i, int j) {
        Object array = unwrap(this);

        Object[] objectArray = (array instanceof Object[]) ? (Object[]) array : null;

        Object temp = objectArray[i];
        objectArray[i] = objectArray[j];
        objectArray[j] = temp;
    }

    /**
     * Reads j through getAt, which also checks rank 1 and the bounds.
     */
    private void exchangeElements(int i, int j) {
        Object temp = this.getItem(i);
        this.setItem(this.getAt(j), i);
        this.setItem(temp, j);
    }


    /**
     * Reverses the sequence of the elements in the entire one-dimensional SystemArray.
     * @param array Array
     */
    public static void reverse(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");

        }

        reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * Reverses the sequence of the elements in a range of elements in a one-dimensional SystemArray.
     * @param array Array
     * @param index Index at which to reverse; calculated based on lowerBound
     * @param length Number of elements to reverse
     */
    public static void reverse(SystemArray array, int index, int length) {

        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // index must be at least the lower bound.
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length",
                    "Non-negative number required.");
        }

        // Same as index + length > length. With 10 elements, index 8 and length 3 fail.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // The pointers meet in the middle. For length 5 starting at 0 the pairs are (0, 4) and (1,
        // 3), and the middle element stays in place.
        int left = index;
        int right = index + length - 1;

        Object array_ = unwrap(array);

        Object[] objectArray = (array_ instanceof Object[]) ? (Object[]) array_ : null; // choose set of swap actions

        if (objectArray != null) {
            while (left < right) {

                Object temp = objectArray[left];
                objectArray[left] = objectArray[right];
                objectArray[right] = temp;
                left++;
                right--;

            }
        } else {
            // Reached only for arrays not backed by Object[], so the swapper uses element reads
            // and writes.
            ElementSwapper swapper = SystemArray.createSwapper(array);

            while (left < right) {
                swapper.swap(left++, right--);
            }
        }

    }

    /**
     * Fills the array with the default value of each array member.
     */
    public void fillDefaults() {

        // Replaces only slots that read as null with the element type's default. When that default
        // is null, nothing changes.
        ArrayEnumerator it = createIterator(0, getLength());
        Class asType = getDescriptor().elementType;

        Object defaultValue = TypeHelper.defaultValue(asType);

        if (defaultValue != null) {
            // The first slot is handled outside the loop so that it uses the value already
            // computed. hasNext() advances, and next() reads the current slot.
            if (it.hasNext() && it.next() == null) {
                it.setCurrent(defaultValue);
            }

            while (it.hasNext()) {
                // Each later slot gets the result of its own call rather than the value used for
                // the first slot.
                defaultValue = TypeHelper.defaultValue(asType);

                if (it.next() == null) {
                    it.setCurrent(defaultValue);
                }
            }
        } /* else all fields are null */
    }

    /**
     * Elements can be replaced but not added or removed, so the array reports a fixed size without
     * being read-only.
     */
    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object get_Item(int index) {
        // The index is zero-based, and it is checked before the rank.
        if (index >= this.getLength() || (index < 0)) {
            throw new ArgumentOutOfRangeException("index");
        }

        if (this.getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }

        return getItem(index);
    }

    @Override
    public void set_Item(int index, Object value) {
        if (index >= this.getLength() || (index < 0)) {
            throw new ArgumentOutOfRangeException("index");
        }

        if (this.getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }

        setItem(value, index);
    }

    @Override
    public int addItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void insertItem(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Resets every element to its default value rather than removing anything.
     */
    @Override
    public void clear() {
        clearRange(this, getLowerBound(0), getLength());
    }

    @Override
    public boolean contains(Object value) {
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        for (int i = 0, n = getLength(); i < n; i++) {
            if (ObjectHelper.areEqual(getItem(i), value)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int indexOf(Object value) {
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        for (int i = 0, n = getLength(); i < n; i++) {
            if (ObjectHelper.areEqual(getItem(i), value)) {
                // The returned position includes the lower bound. When nothing matches, the lower
                // bound minus one is returned.
                return i + getLowerBound(0);
            }
        }

        return getLowerBound(0) - 1;
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public ResettableIterator iterator() {
        return createIterator(0, getLength());
    }

    /**
     * Maps Java array exceptions to this library's types. A wrongly typed store becomes
     * ArrayTypeMismatchException, and an out-of-range write becomes ArgumentOutOfRangeException.
     */
    private static void setElement(ElementAccessor accessor, Object array, int i, Object value) {
        try {
            accessor.setElement(array, i, value);

        } catch (ArrayStoreException e) {
            throw new ArrayTypeMismatchException(e.getMessage());

        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * An out-of-range read gives IndexOutOfRangeException, unlike a write, which gives
     * ArgumentOutOfRangeException.
     */
    private static Object getElement(ElementAccessor accessor, Object array, int i) {
        try {
            return accessor.getElement(array, i);

        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * Reads by flat zero-based index straight from the source. The nested array classes override
     * this.
     */
    protected Object getItem(int i) {
        return getElement(getAccessor(), getSource(), i);
    }

    /**
     * Base fallback. The nested array classes override it to perform the write.
     */
    protected void setItem(Object value, int i) {
        throw new CharacterException("Array was not a one-dimensional array.");
    }

    /**
     * Follows every index but the last through object arrays, then reads the last with the typed
     * accessor. For {1, 2} on an int[][] it takes source[1] and then element 2 of that int[].
     */
    protected Object getElementAt(int... indices) {
        Object array = getSource();
        int indexOfLast = indices.length - 1;
        for (int i = 0; i < indexOfLast; i++) {
            array = getElement(ElementAccessor.getObjectAccessor(), array, indices[i]);
        }

        return getElement(getAccessor(), array, indices[indexOfLast]);
    }

    /**
     * Writes one element addressed by one coordinate per dimension, walking the containers as
     * getElementAt does.
     */
    protected void setElementAt(Object value, int... indices) {
        Class asType = getDescriptor().elementType;
        // A null stored into a primitive array becomes the type's default value instead of
        // failing.
        if (value == null && asType.isPrimitive()) {
            value = TypeHelper.defaultValue(asType);
        }

        // A value the converter cannot widen to the element type is rejected up front when that
        // type is primitive or has a primitive widener. Other element types go straight to the
        // store and fail there if the value does not fit.
        if (value != null && !TypeHelper.isWidening(value.getClass(), asType)
                && (asType.isPrimitive() || TypeHelper.getWrapper(asType) != null)) {
            throw new ArgumentException(
                    "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }

        Object array = getSource();
        int indexOfLast = indices.length - 1;
        for (int i = 0; i < indexOfLast; i++) {
            array = getElement(ElementAccessor.getObjectAccessor(), array, indices[i]);
        }

        try {
            setElement(getAccessor(), array, indices[indexOfLast], value);
        } catch (ArgumentOutOfRangeException e) {
            throw e;

        } catch (Exception e) {
            throw new ArrayTypeMismatchException("Cannot save value in this array");
        }
    }

    /**
     * Requires exactly one index per dimension. The index values themselves are checked when the
     * element is accessed.
     */
    public Object getValue(int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentException(
                    "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        return getElementAt(indices);
    }

    public void setValue(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentException(
                    "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementAt(value, indices);
    }

    public int getRank() {
        return getDescriptor().rank;
    }

    /**
     * After validating the dimension it always returns 0. Every wrapped array is therefore
     * zero-based, and code that adds or subtracts the lower bound does so with 0.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= this.getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return 0;
    }

    /**
     * Creates a one-dimensional array of the given length and puts a new factory object into every
     * slot that reads as null. Primitive slots never read as null, so the factory is not called
     * for them.
     */
    public static <T> SystemArray createFilled(Class<T> type, int length, final ElementFactory<T> factory) {
        SystemArray array = wrap(Array.newInstance(type, length));
        ArrayEnumerator it = array.createIterator(0, length);

        while (it.hasNext()) {
            if (it.next() == null) {
                it.setCurrent(factory.create());
            }
        }

        return array;
    }

    public static SystemArray createInstance(SystemType elementType, int length) {
        return newArray(elementType, length);
    }

    /**
     * The Java array an array object holds.
     */
    public static Object unbox(SystemArray array) {
        return unwrap(array);
    }

    public static Object toJavaArray(SystemArray array) {
        return unwrap(array);
    }

    public static SystemArray newArray(SystemType elementType, int length) {
        return newArray(elementType, new int[] { length });
    }

    public static SystemArray newArray(SystemType elementType, int length1, int length2) {
        return newArray(elementType, new int[] { length1, length2 });
    }

    public static SystemArray newArray(SystemType elementType, int length1, int length2, int length3) {
        return newArray(elementType, new int[] { length1, length2, length3 });
    }

    public static SystemArray newArray(SystemType elementType, int... lengths) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }

        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }

        // At most 32 dimensions are allowed.
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        // A null lowerBounds selects zero-based creation in createMultiArray.
        int[] lowerBounds = null;
        if (elementType.isSameType(TypeHelper.toSystemType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }

        return createMultiArray(elementType, lengths, lowerBounds);
    }

    public static SystemArray newArray(SystemType elementType, int[] lengths, int[] lowerBounds) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }

        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }

        if (lowerBounds == null) {
            throw new ArgumentNullException("lowerBounds");
        }

        if (elementType.isSameType(TypeHelper.toSystemType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }

        if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        }

        if (lengths.length != lowerBounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }

        for (int i = 0; i < lowerBounds.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
            }

            // Summed in long so that the check cannot wrap. Bound 2,000,000,000 plus length
            // 200,000,000 gives 2,200,000,000, which is above Int32.MaxValue and is rejected.
            if (((long) lowerBounds[i]) + lengths[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }

        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return createMultiArray(elementType, lengths, lowerBounds);
    }

    private static SystemArray createMultiArray(SystemType elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null) {
            // NOTE: Non-zero lower bounds are not supported
            throw new NotImplementedException("Not implemented yet");
        }

        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }

        if (lengths.length < 1) {
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        }

        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }

        // Counts how many array levels the element type itself has, for example 1 for int[]. A
        // nonzero count turns on jagged mode in wrap, so the descriptor stops at the requested
        // rank instead of descending into the element arrays.
        int rank = 0;
        Class c = elementType.getRuntimeClass().getComponentType();
        while (c != null) {
            ++rank;
            c = c.getComponentType();
        }

        Object o;
        // Several lengths produce a rectangular Java array of nested arrays, one level per length.
        if (lengths.length > 1) {
            o = Array.newInstance(elementType.getRuntimeClass(), lengths);

        } else {
            o = Array.newInstance(elementType.getRuntimeClass(), lengths[0]);
        }

        SystemArray result = wrap(o, lengths.length, rank > 0);
        // Fills null slots for element types whose default value is not null.
        result.fillDefaults();

        return result;
    }

    /**
     * Counts the leading '[' characters of a JVM type name. "[[I" gives 2, and a name that does
     * not start with '[' gives 0.
     */
    private static int countBrackets(String typeName) {
        if (typeName.charAt(0) != '[') {
            return 0;
        }

        int index = 1;
        while (typeName.charAt(index) == '[') {
            ++index;
        }

        return index;
    }

    /**
     * Changes the size
     * @param array Array
     * @param newLength The new size of the array
     */
    public static <T> void resize(T[][] array, int newLength) {
        // array is a one-slot holder. array[0] is replaced by a new array, and callers see the
        // result through it.
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }

        // A null array is replaced by a new default-filled array of newLength.
        if (array[0] == null) {
            array[0] = (T[]) (Object[]) unwrap(newArray(TypeHelper.toSystemType(array.getClass().getComponentType().getComponentType()), newLength));

            return;

        }

        int oldLength = array[0].length;

        // When the length is unchanged, the existing instance is kept.
        if (oldLength == newLength) {
            return;
        }

        // Enables jagged wrapping when the elements are themselves arrays, so the wrapper stops at
        // rank 1.
        int rank = 0;
        Class c = array[0].getClass().getComponentType();
        while (c != null) {
            ++rank;
            c = c.getComponentType();
        }

        SystemArray newArray = newArray(TypeHelper.toSystemType(array[0].getClass().getComponentType()), newLength);
        if (oldLength != 0) {
            // Copies min(newLength, oldLength) elements. Shrinking 5 to 3 keeps the first 3;
            // growing 3 to 5 leaves the last 2 at their defaults.
            tryArrayCopy(wrap(array[0], 1, rank > 0), 0, newArray, 0, MathHelper.min(newLength, oldLength));
        }
        array[0] = (T[]) (Object[]) unwrap(newArray);
    }

    /**
     * Total element count across all dimensions, narrowed from the long value in the descriptor.
     */
    public int getLength() {
        return (int) this.getDescriptor().totalLength;
    }

    public long getLongLength() {
        return this.getDescriptor().totalLength;
    }

    /**
     * index is passed to getItem unchanged, which matches the zero lower bound.
     */
    public Object getAt(int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }

        return getItem(index);
    }

    public Object getAt(int index1, int index2) {
        if (getRank() != 2) {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        return getElementAt(new int[] { index1, index2 });
    }

    public Object getAt(int index1, int index2, int index3) {
        if (getRank() != 3) {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index3 < getLowerBound(2) || index3 > getUpperBound(2)) {
            throw new IndexOutOfRangeException(
                    "Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }
        return getElementAt(new int[] { index1, index2, index3 });
    }

    /**
     * Negative values are rejected here too, so only 0 .. Int32.MaxValue reach the narrowing cast.
     */
    public Object getAt(long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getAt((int) index);
    }

    public Object getAt(long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getAt((int) index1, (int) index2);
    }

    public Object getAt(long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getAt((int) index1, (int) index2, (int) index3);
    }

    public void setAt(Object value, int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }

        setItem(value, index - getLowerBound(0));
    }

    public void setAt(Object value, int index1, int index2) {
        if (getRank() != 2) {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        setElementAt(value, new int[] { index1, index2 });
    }

    public void setAt(Object value, int index1, int index2, int index3) {
        if (getRank() != 3) {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }

        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        if (index3 < getLowerBound(2) || index3 > getUpperBound(2)) {
            throw new IndexOutOfRangeException(
                    "Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }

        setElementAt(value, new int[] { index1, index2, index3 });
    }

    public void setAt(Object value, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setAt(value, (int) index);
    }

    public void setAt(Object value, long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // Goes through setValue, which checks the index count against the rank before storing.
        setValue(value, new int[] { (int) index1, (int) index2 });
    }

    public void setAt(Object value, long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setValue(value, new int[] { (int) index1, (int) index2, (int) index3 });
    }

    /**
     * Returns the stored upper bound, which is length - 1, or -1 for an empty dimension.
     */
    public int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= this.getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return getDescriptor().lengths[dimension];
    }

    /**
     * Returns 0 for an empty dimension, since its stored bound is -1.
     */
    public int getLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= this.getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return getDescriptor().lengths[dimension] + 1;
    }

    /**
     * Sorts the elements in the specified one-dimensional SystemArray.
     * @param array Array
     */
    public static void sort(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    /**
     * Sorts the elements in the specified array.
     * @param array Array
     */
    public static <T> void sort(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, wrap(array).getLowerBound(0), array.length, null);
    }

    public static <T> void sort(T[] array, Comparator<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, 0, array.length, comparison);
    }

    /**
     * Adapts this library's Comparer to java.util.Comparator so that the Comparator-based sorts
     * can use it.
     */
    public static class ComparisonComparer<T> implements Comparator<T> {
        private final com.aspose.python.pdf.internal.ms.System.Comparer<T> comparison;

        public ComparisonComparer(com.aspose.python.pdf.internal.ms.System.Comparer<T> comparer) {
            this.comparison = comparer;
        }

        @Override
        public int compare(T left, T right) {
            return this.comparison.compare(left, right);
        }
    }

    /**
     * Sorts the elements in the specified array.
     *
     * @param array      Array
     * @param comparison Comparer
     */
    public static <T> void sort(T[] array, Comparer<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        sort(array, new ComparisonComparer<T>(comparison));
    }

    /**
     * Sorts the elements in a pair of one-dimensional SystemArray objects based on the keys in the first
     * one-dimensional SystemArray, using the Comparable interface implemented by each key in the SystemArray.
     * @param keys Source
     * @param items Records
     */
    public static void sort(SystemArray keys, SystemArray items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        sort(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    public static void sort(SystemArray array, Comparator comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, null, array.getLowerBound(0), array.getLength(), comparison);
    }

    /**
     * Sorts the elements in a pair of one-dimensional Array objects based on the keys in the first one-dimensional Array,
     * using the Comparable interface implemented by each key in the Array.
     * @param keys Source
     * @param items Records
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, 0, keys.length, null);
    }

    /**
     * Sorts the elements in the specified range.
     * @param array Array
     * @param index Index
     * @param length Length
     */
    public static <T> void sort(T[] array, int index, int length) {
        sort(array, index, length, null);
    }

    /**
     * Sorts the elements in a pair of one-dimensional Array objects based on the keys in the first one-dimensional Array,
     * using the Comparable interface implemented by each key in the Array.
     * @param keys Source
     * @param items Records
     * @param comparison Comparer
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparison) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, 0, keys.length, comparison);
    }

    public static void sort(SystemArray keys, SystemArray items, Comparator comparator) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, keys.getLowerBound(0), keys.getLength(), comparator);
    }

    public static void sort(SystemArray array, int index, int length) {
        sort(array, null, index, length, null);
    }

    public static void sort(SystemArray array, int index, int length, Comparator comparison) {
        sort(array, null, index, length, comparison);
    }

    /**
     * Sorts the elements in a range of elements in a one-dimensional Array using the specified generic comparer.
     * @param array Array
     * @param index Index
     * @param length Length
     * @param comparison Comparer
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }

        if (array.length - index < length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // Fewer than two elements need no sorting. Both branches go to the pairs sort with a null
        // items array.
        if (length > 1) {
            if (comparison == null || comparison == DefaultComparer.getDefault()) {
                sort(array, null, index, length, DefaultComparer.getDefault());
            } else {
                sort(array, null, index, length, comparison);
            }
        }
    }

    public static void sort(SystemArray keys, SystemArray items, int index, int length) {
        sort(keys, items, index, length, null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        sort(keys, items, index, length, null);
    }

    /**
     * Sorts a range of elements in a pair of one-dimensional {@code Array} objects
     * (one contains the keys and the other contains the items) using the specified generic comparer.
     * @param keys Source
     * @param items Records
     * @param index Index
     * @param length Size
     * @param comparison Comparer
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparison) {

        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }

        // items may be null. When given, it must cover the same range as keys.
        if (keys.length - index < length || items != null && index > items.length - length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparison == null) {
            comparison = (Comparator<TKey>) DefaultComparer.getDefault();
        }

        if (length > 1) {
            if (comparison == null || comparison == DefaultComparer.getDefault()) {
                quickSortPairs(keys, items, index, index + length - 1, DefaultComparer.getDefault());
            } else {
                quickSortPairs(keys, items, index, index + length - 1, comparison);
            }
        }

    }

    /**
     * Hoare-style quicksort over keys[leftBound..rightBound]. Items are moved in lock-step so that
     * items[i] stays paired with keys[i]. Equal keys may change order, and both sides are sorted
     * recursively.
     */
    private static <TKey, TValue> void quickSortPairs(TKey[] keys, TValue[] items, int leftBound, int rightBound, Comparator<TKey> comparison) {
        int left = leftBound;
        int right = rightBound;

        // The pivot value is copied out, so later swaps do not change it.
        Object pivot = keys[(left + right) / 2];

        do {
            while (comparison.compare(keys[left], (TKey) pivot) < 0) {
                left++;
            }

            while (comparison.compare(keys[right], (TKey) pivot) > 0) {
                right--;
            }

            // When left equals right the slot is swapped with itself and both pointers step past
            // each other, which ends the loop.
            if (left <= right) {

                Object tempValue = keys[left];
                keys[left] = keys[right];
                keys[right] = (TKey) tempValue;

                if (items != null) {
                    Object temp = items[left];
                    items[left] = items[right];
                    items[right] = (TValue) temp;
                }

                left++;
                right--;
            }

        } while (left < right);

        if (leftBound < right) {
            quickSortPairs(keys, items, leftBound, right, comparison);
        }

        if (left < rightBound) {
            quickSortPairs(keys, items, left, rightBound, comparison);
        }

    }

    public static void sort(SystemArray keys, SystemArray items, int index, int length, Comparator comparison) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        if (keys.getRank() != 1 || items != null && items.getRank() != 1) {
            throw new RankException("Only single dimension arrays are supported");
        }

        // Keys and items are addressed with the same index, so their lower bounds must agree.
        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentException("Lower bounds must match");
        }

        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index",
                    "Non-negative number required");
        }

        // Range checks are written as subtractions from the lengths so that index + length is
        // never computed.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length
                || items != null && (index - items.getLowerBound(0)) > items.getLength() - length) {
            throw new ArgumentException(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            Object keys_ = unwrap(keys);
            Object items_ = items != null ? unwrap(items) : null;

            Object[] objectKeys = (keys_ instanceof Object[]) ? (Object[]) keys_ : null; // choose set of swap actions
            Object[] objectItems = null;

            if (objectKeys != null) {
                objectItems = (items_ instanceof Object[]) ? (Object[]) items_ : null;
            }

            if (comparison == null) {
                comparison = DefaultComparer.getDefault();
            }

            // The Object[] path is taken only when keys and, if present, items are both Object[].
            // A primitive items array sends both arrays through the slower SystemArray path.
            if (objectKeys != null && (items == null || objectItems != null)) {
                introSort(objectKeys, objectItems, comparison, index, index + length - 1);
            } else {
                introSort(keys, items, comparison, index, index + length - 1);
            }
        }
    }

    /**
     * Shifting the non-negative difference right by one halves it. lo 3 and hi 8 give 3 + 2 = 5.
     */
    private static int midpoint(int lo, int hi) {
        return lo + ((hi - lo) >> 1);
    }

    /**
     * Swaps keys i and j, together with their items, when keys[i] > keys[j]. Equal i and j skip
     * the comparison. IndexOutOfRangeException becomes ArgumentOutOfRangeException, and any other
     * SystemException becomes CharacterException.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator comparison, int i, int j) {
        try {
            if (i != j && comparison.compare(keys[i], keys[j]) > 0) {
                Object temp = keys[i];
                keys[i] = keys[j];
                keys[j] = temp;

                if (items != null) {
                    temp = items[i];
                    items[i] = items[j];
                    items[j] = temp;
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);

        } catch (SystemException e) {
            throw new CharacterException("Unexpected exception during the sorting operation", e);
        }
    }

    private static void swapIfGreater(final SystemArray keys, final SystemArray items, Comparator comparison, int index, int index1) {
        try {
            if (index != index1 && comparison.compare(keys.getAt(index), keys.getAt(index1)) > 0) {
                Object temp = keys.getAt(index);
                keys.setAt(keys.getAt(index1), index);
                keys.setAt(temp, index1);

                if (items != null) {
                    temp = items.getAt(index);
                    items.setAt(items.getAt(index1), index);
                    items.setAt(temp, index1);
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);

        } catch (SystemException e) {
            throw new CharacterException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Quicksort with median-of-three pivots. It recurses into the smaller partition and loops on
     * the larger one, which keeps the recursion depth logarithmic in the range length.
     */
    private static void introSort(Object[] keys, Object[] items, Comparator comparison, int leftBound, int rightBound) {
        do {
            int left = leftBound;
            int right = rightBound;

            int middle = midpoint(left, right);
            // After these three calls, keys[left] <= keys[middle] <= keys[right]. Keys 9, 1, 5 at
            // left, middle and right become 1, 5, 9, and the pivot is 5.
            swapIfGreater(keys, items, comparison, left, middle);
            swapIfGreater(keys, items, comparison, left, right);
            swapIfGreater(keys, items, comparison, middle, right);

            // The pivot value is captured once, since the swaps below can move the element it came
            // from.
            Object pivot = keys[middle];
            do {
                try {
                    // The ordered ends left by the three swaps bound these scans, so the first
                    // scans stop inside the range.
                    while (comparison.compare(keys[left], pivot) < 0) {
                        left++;
                    }
                    while (comparison.compare(pivot, keys[right]) < 0) {
                        right--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);

                } catch (SystemException e) {
                    throw new CharacterException("Unexpected exception during the sorting operation", e);
                }

                if (left > right) {
                    break;
                }

                // When left equals right no swap is needed, but both pointers still step past that
                // slot.
                if (left < right) {
                    Object temp = keys[left];
                    keys[left] = keys[right];
                    keys[right] = temp;

                    if (items != null) {
                        temp = items[left];
                        items[left] = items[right];
                        items[right] = temp;
                    }
                }

                // right is decremented in the loop condition, after this increment of left.
                ++left;
            } while (left <= --right);

            // Recurses into the smaller side and lets the outer loop continue with the larger
            // side.
            if (right - leftBound <= rightBound - left) {
                if (leftBound < right) {
                    introSort(keys, items, comparison, leftBound, right);
                }

                leftBound = left;
            } else {
                if (left < rightBound) {
                    introSort(keys, items, comparison, left, rightBound);
                }

                rightBound = right;
            }
        } while (leftBound < rightBound);
    }

    /**
     * Same algorithm as the Object[] version, but through getAt and setAt, which check rank and
     * bounds on every access. Used when keys or items are not backed by Object[].
     */
    private static <T> void introSort(final SystemArray keys, final SystemArray items, Comparator comparison, int leftBound, int rightBound) {
        do {
            int left = leftBound;
            int right = rightBound;

            int middle = midpoint(left, right);
            swapIfGreater(keys, items, comparison, left, middle);
            swapIfGreater(keys, items, comparison, left, right);
            swapIfGreater(keys, items, comparison, middle, right);

            Object pivot = keys.getAt(middle);
            do {
                try {
                    while (comparison.compare(keys.getAt(left), pivot) < 0) {
                        ++left;
                    }

                    while (comparison.compare(pivot, keys.getAt(right)) < 0) {
                        --right;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);

                } catch (SystemException e) {
                    throw new CharacterException("Unexpected exception during the sorting operation", e);
                }

                if (left > right) {
                    break;
                }

                if (left < right) {
                    Object temp = keys.getAt(left);
                    keys.setAt(keys.getAt(right), left);
                    keys.setAt(temp, right);

                    if (items != null) {
                        temp = items.getAt(left);
                        items.setAt(items.getAt(right), left);
                        items.setAt(temp, right);
                    }
                }

                // These guards keep the pointers from wrapping around the int limits.
                if (left != Integer.MAX_VALUE) {
                    ++left;
                }

                if (right != Integer.MIN_VALUE) {
                    --right;
                }

            } while (left <= right);

            if (right - leftBound <= rightBound - left) {
                if (leftBound < right) {
                    introSort(keys, items, comparison, leftBound, right);
                }

                leftBound = left;
            } else {
                if (left < rightBound) {
                    introSort(keys, items, comparison, left, rightBound);
                }

                rightBound = right;
            }

        } while (leftBound < rightBound);
    }

    private static class SingleDimEnumerator implements ArrayEnumerator {
        private final SystemArray array;

        private int startIndex;
        private int position;
        private int endIndex;

        private boolean ended;

        /**
         * Copies the cursor state but shares the array. A clone continues independently from the
         * same position over the same elements.
         */
        private SingleDimEnumerator(SingleDimEnumerator other) {
            this.array = other.array;
            this.startIndex = other.startIndex;
            this.position = other.position;
            this.endIndex = other.endIndex;
            this.ended = other.ended;

        }

        /**
         * Positions run over startIndex .. startIndex + length - 1 inclusive. For index 2 and
         * length 3 they are 2, 3 and 4, and the fourth hasNext() ends the enumeration.
         */
        public SingleDimEnumerator(SystemArray array, int index, int length) {
            this.array = array;
            this.startIndex = index;
            this.endIndex = index + length - 1;
            this.reset();
        }

        /**
         * Rejects next() and setCurrent() before the first hasNext() and after the last position
         * has been passed.
         */
        private void checkValid() {
            if (position < startIndex) {
                throw new CharacterException("Enumeration has not started.");
            }
            if (ended) {
                throw new CharacterException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkValid();
            return array.getItem(position);
        }

        @Override
        public void setCurrent(Object value) {
            checkValid();
            array.setItem(value, position);
        }

        private void advance() {
            position++;
            ended = position > endIndex;
        }

        /**
         * hasNext() moves to the next position, and next() only reads the element at the current
         * position without moving. Each element therefore needs exactly one hasNext() before
         * next() or setCurrent(). Calling hasNext() twice skips an element.
         */
        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();
            return !ended;
        }

        /**
         * position starts one before startIndex so that the first hasNext() lands on startIndex. A
         * zero length makes endIndex equal to startIndex - 1, so the enumerator is ended from the
         * start.
         */
        @Override
        public void reset() {
            this.position = this.startIndex - 1;
            this.ended = this.startIndex > this.endIndex;
        }

        @Override
        public Object deepClone() {
            return copy();
        }

        protected Object copy() {
            try {
                return clone();

            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new SingleDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }

    }

    private static class MultiDimEnumerator implements ArrayEnumerator {
        private final SystemArray array;

        private int endIndex;
        private int position;
        private int startIndex;

        private boolean ended;

        private int[] indices;

        /**
         * indices is cloned so that advancing the copy does not move the coordinates of the
         * original.
         */
        private MultiDimEnumerator(MultiDimEnumerator other) {
            this.array = other.array;

            this.endIndex = other.endIndex;
            this.position = other.position;
            this.startIndex = other.startIndex;
            this.ended = other.ended;
            this.indices = other.indices.clone();
        }

        MultiDimEnumerator(SystemArray array, int index, int length) {
            this.array = array;
            this.startIndex = index;
            this.endIndex = index + length - 1;
            this.indices = new int[array.getRank()];
            this.reset();
        }

        private void checkValid() {
            if (position < startIndex) {
                throw new CharacterException("Enumeration has not started");
            }

            if (ended) {
                throw new CharacterException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkValid();
            return array.getElementAt(indices);
        }

        @Override
        public void setCurrent(Object value) {
            checkValid();
            array.setElementAt(value, indices);
        }

        /**
         * Increments the last coordinate and carries into earlier ones, in row-major order. For a
         * 2x3 array, {0, 2} becomes {0, 3}, which exceeds upper bound 2. Dimensions from 1 on then
         * reset to 0 and dimension 0 steps, giving {1, 0}.
         */
        private void advance() {
            ++position;
            if (position > endIndex) {
                ended = true;
                return;
            }

            int rank = array.getRank();

            ++indices[rank - 1];
            for (int i = rank - 1; i >= 0; --i) {
                if (indices[i] > array.getUpperBound(i)) {
                    // Overflow of the first dimension means every coordinate has been visited, so
                    // the enumeration ends.
                    if (i == 0) {
                        ended = true;
                        indices[0] = array.getLowerBound(0);
                    } else {
                        for (int j = i; j < rank; ++j) {
                            indices[j] = array.getLowerBound(j);
                        }

                        ++indices[i - 1];
                    }
                }
            }
        }

        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();
            return !ended;
        }

        @Override
        public void reset() {
            this.position = this.startIndex - 1;

            // Passed as a one-element array so that computeIndex can write back into it. The value
            // read from it afterwards seeds the last coordinate.
            final int[] tempStart = {this.startIndex};

            int dimensionsSize = 1;
            for (int i = 0; i < array.getRank(); ++i) {
                int dimension = array.getLength(i);
                if (i < array.getRank() - 1) {
                    int stride = 1;
                    for (int j = i + 1; j < array.getRank(); ++j) {
                        stride *= array.getLength(j);
                    }
                    indices[i] = MathHelper.computeIndex(tempStart[0], stride, tempStart);
                }
                dimensionsSize *= dimension;
            }

            int lastDimension = array.getLength(indices.length - 1);
            // Set one below its target so that the first advance() increments it onto the start
            // element.
            indices[indices.length - 1] = tempStart[0] - 1;
            // Any zero-length dimension makes dimensionsSize 0, so an empty array starts out
            // ended.
            this.ended = (dimensionsSize * lastDimension) == 0 || this.startIndex > this.endIndex;
        }

        @Override
        public Object deepClone() {
            return copy();
        }

        protected Object copy() {
            try {
                return clone();

            } catch (CloneNotSupportedException e) {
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
     * setCurrent writes at the enumerator's current position, the one that next() reads.
     */
    private interface ArrayEnumerator extends ResettableIterator, DeepCloneable, Cloneable {
        void setCurrent(Object value);
    }

    /**
     * Supplies objects for slots that read as null, and is called once for each such slot.
     */
    public static abstract class ElementFactory<T> {
        public abstract T create();
    }

    /**
     * Zero-based list view over a SystemArray. The size is fixed, and set_Item writes through to
     * the array. clear throws here, while SystemArray.clear resets elements to their defaults.
     */
    private static class GenericListWrapper<T> implements IGenericList<T> {

        private SystemArray array;

        private GenericListWrapper(SystemArray array) {
            this.array = array;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get_Item(int index) {
            return (T) this.array.get_Item(index);
        }

        @Override
        public void set_Item(int index, T value) {
            this.array.set_Item(index, value);
        }

        @Override
        public int size() {
            return this.array.getLength();
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public void addItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }

        @Override
        public boolean containsItem(T item) {
            return this.array.contains(item);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void copyToTArray(T[] items, int index) {
            this.array.copyTo(SystemArray.wrap(items), index);
        }

        @Override
        public boolean removeItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public int indexOfItem(T item) {
            return this.array.indexOf(item);
        }

        @Override
        public void insertItem(int index, T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public Enumerator<T> iterator() {
            return new GenericIterator<T>();

        }

        private class GenericIterator<T> implements Enumerator<T> {

            /**
             * Created together with each GenericIterator, so every iterator() call enumerates from
             * the start independently. Its hasNext() advances just as the array enumerators do.
             */
            ResettableIterator inner = array.iterator();

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                return (T) inner.next();
            }

            @Override
            public void remove() {
                inner.remove();
            }

            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public void reset() {
                inner.reset();
            }

            /**
             * There is nothing to release.
             */
            @Override
            public void dispose() {
            }

        }

    }

    private final static class SingleDimArray extends ArrayBase {
        private SingleDimArray(Object source, boolean allowJagged) {
            super(source, 1, allowJagged);
        }

        @Override
        protected ArrayEnumerator createIterator(int index, int length) {
            return new SingleDimEnumerator(this, index, length);
        }

        @Override
        protected Object getItem(int i) {
            return getElementAt(new int[] { i });
        }

        @Override
        protected Object getElementAt(int... indices) {
            int index = indices[0];
            return SystemArray.getElement(getAccessor(), getSource(), index);
        }

        @Override
        protected void setItem(Object value, int i) {
            setElementAt(value, new int[] { i });
        }

        /**
         * Same rules as the base setElementAt, without a container walk, because there is only one
         * level.
         */
        @Override
        protected void setElementAt(Object value, int... indices) {
            int index = indices[0];

            Class asType = getDescriptor().elementType;
            if (value == null && asType.isPrimitive()) {
                value = TypeHelper.defaultValue(asType);
            }

            if (value != null && !TypeHelper.isWidening(value.getClass(), asType)
                    && (asType.isPrimitive() || TypeHelper.getWrapper(asType) != null)) {
                throw new ArgumentException(
                        "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }

            try {
                setElement(getAccessor(), getSource(), index, value);
            } catch (ArgumentOutOfRangeException e) {
                throw e;

            } catch (Exception e) {
                throw new ArrayTypeMismatchException("Cannot save value in this array");
            }
        }
    }

    private static final class MultiDimArray extends ArrayBase {
        private MultiDimArray(Object source, int rank, boolean allowJagged) {
            super(source, rank, allowJagged);
        }

        @Override
        protected ArrayEnumerator createIterator(int index, int length) {
            return new MultiDimEnumerator(this, index, length);
        }

        @Override
        protected Object getItem(int i) {
            return getElementAt(this.toIndices(i));
        }

        /**
         * Converts a flat row-major index to coordinates, with the last dimension varying fastest.
         * For a 2x3 array, i = 4 gives 4 % 3 = 1 and 4 / 3 = 1, then 1 % 2 = 1, so the result is
         * {1, 1}.
         */
        private int[] toIndices(int i) {
            ArrayDescriptor descriptor = this.getDescriptor();
            int[] indices = new int[descriptor.rank];

            int index = i;
            for (int k = descriptor.rank - 1; k >= 0; --k) {
                int dimension = getLength(k);
                indices[k] = index % dimension;
                index /= dimension;
            }

            return indices;
        }

        /**
         * Each level but the last is read as an object array. Only the innermost read uses the
         * typed accessor, so primitive elements are read through it.
         */
        @Override
        protected Object getElementAt(int... indices) {
            ArrayDescriptor descriptor = this.getDescriptor();
            // Fewer indices would stop at a sub-array and more would run past the element level,
            // so the count must equal the rank.
            if (descriptor.rank != indices.length) {
                throw new ArgumentException("Indices length does not match the array rank.");
            }

            Object array = getSource();
            for (int i = 0; i < indices.length; i++) {
                array = SystemArray
                        .getElement(i == (indices.length - 1) ? getAccessor() : ElementAccessor.getObjectAccessor(), array,
                                indices[i]);
            }

            return array;
        }

        @Override
        protected void setItem(Object value, int i) {
            setElementAt(value, this.toIndices(i));
        }
    }

    private abstract static class ArrayBase extends SystemArray {
        private final Object source;
        private final SystemArray.ArrayDescriptor descriptor;
        private final ElementAccessor accessor;

        ArrayBase(Object source, SystemArray.ArrayDescriptor descriptor) {
            this.source = source;
            this.descriptor = descriptor;
            // The accessor is chosen once from the element type and reused for every typed read
            // and write.
            this.accessor = ElementAccessor.forType(descriptor.elementType);
        }

        ArrayBase(Object o, int rank, boolean allowJagged) {
            this(o, new SystemArray.ArrayDescriptor(o, rank, allowJagged));
        }

        @Override
        protected Object getSource() {
            return source;
        }

        @Override
        protected SystemArray.ArrayDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        protected ElementAccessor getAccessor() {
            return accessor;
        }
    }

    private final static class ArrayDescriptor {
        private final int rank;
        private final Class<?> elementType;
        // Upper bound of each dimension
        private final int[] lengths;
        private final boolean allowJagged;

        private final long totalLength;

        /**
         * Builds the shape by walking the nested Java arrays through element 0 of each level only.
         * Sibling sub-arrays are taken to have the same length as the first one. With allowJagged,
         * the walk over component types stops at the requested rank, so elementType may itself be
         * an array type. For example, it is int[] when an int[][] is wrapped with rank 1.
         */
        private ArrayDescriptor(Object o, int rank, boolean allowJagged) {
            int parsedRank = 0;
            Class c = null;
            Class type = o.getClass().getComponentType();
            while (type != null) {
                c = type;
                ++parsedRank;
                type = c.getComponentType();
                // Without this break the loop descends to the innermost component type, and
                // parsedRank counts every nesting level.
                if (allowJagged && parsedRank == rank) {
                    break;
                }
            }

            if (parsedRank == 0) {
                throw new ArgumentException("Array required");
            }

            // A rank below the actual nesting depth is accepted. Only a rank above it is rejected.
            if (rank > parsedRank) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }
            this.rank = rank;

            elementType = c;
            lengths = new int[this.rank];
            for (int i = 0; i < rank; ++i) {
                lengths[i] = -1;
            }

            this.allowJagged = allowJagged;

            Object array = o;
            int i = 0;
            // Product of the per-dimension lengths, computed in int. For a 2x3 array, lengths
            // becomes {1, 2} and totalLength becomes 6.
            int totalLength = 1;
            ElementAccessor containerAccessor = ElementAccessor.getObjectAccessor();
            ElementAccessor elementAccessor = ElementAccessor.forType(this.elementType);
            while (true) {
                // A null here is element 0 of a container level. It is rejected unless jagged
                // arrays were allowed.
                if (array == null && !allowJagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }

                // Every level but the last is read as an array of arrays with the object accessor.
                // The last level is measured with the accessor for the element type.
                boolean isArrayOfArrays = i < rank - 1;

                int length = isArrayOfArrays ? containerAccessor.getLength(array) : elementAccessor.getLength(array);
                totalLength *= length;
                // Once a dimension has length 0 the walk stops. This entry and every deeper entry
                // of lengths stay -1, so getLength returns 0 and getUpperBound returns -1 for
                // them.
                if (totalLength == 0) {
                    // at least one dimension is empty
                    break;
                }

                // Stores the upper bound (length - 1), not the length. getLength adds the 1 back.
                lengths[i] = length - 1;
                if (!isArrayOfArrays) {
                    break;
                }

                // Descends into element 0 only, and its length stands for every sibling at that
                // level.
                array = SystemArray.getElement(containerAccessor, array, 0);
                ++i;
            }

            this.totalLength = totalLength;
        }

        final boolean isPrimitiveBacked() {
            return false;
        }

        final boolean isReadOnlyView() {
            return false;
        }

    }
}
