/*
 * Wraps a Java array, including nested arrays read as multi-dimensional or jagged, in an object
 * that exposes rank, per-dimension bounds and lengths, indexed get and set, enumeration, copying,
 * searching and sorting, and offers the same search, sort and predicate helpers for plain T[]
 * arrays. A wrapper is made by asArray or newArray: ArrayDimensions measures the array once by
 * walking the first element of each level, and SingleDimArray or MultiDimArray then reaches
 * elements through ElementAccessor, walking object levels before applying the typed accessor at
 * the last one. Enumerators walk a flat range of elements and can write back through setCurrent,
 * which clearRange, initializeElements and createWithFactory rely on. Every lower bound is 0, so
 * flat positions and dimension indices both start there, and most static helpers accept only
 * rank-1 arrays.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.ms.System.Predicate;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

import com.aspose.python.pdf.internal.ms.System.StringHelper;


import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArrayTypeMismatchException;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.RankException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.TypeLoadException;
import com.aspose.python.pdf.internal.imaging.internal.arrayaccess.ElementAccessor;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.CultureComparer;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.imaging.internal.collections.ICollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ISystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.DefaultComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.EqualityComparer;
import com.aspose.python.pdf.internal.collections.ReadOnlyCollection;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.util.Comparator;

/**
 * Subclasses supply the raw array, its measured dimensions, the accessor for the last level and an
 * enumerator factory; the instance members below are built on these four.
 */
@MarkerAnnotation
public abstract class SystemArray implements DeepCloneable, ICollection, CopyableCollection, ISystemArray {
    /**
     * Private, so only the nested classes in this file can extend SystemArray; the only concrete
     * wrappers are SingleDimArray and MultiDimArray, built by createArray.
     */
    private SystemArray() {

    }

    /**
     * The raw Java array being wrapped; ArrayBase stores the reference it was given, so writes
     * through the wrapper are visible to anyone holding that array.
     */
    protected abstract Object getData();

    /**
     * Measured shape of the array: rank, element type, per-dimension upper bounds and total
     * element count.
     */
    protected abstract ArrayDimensions getDimensions();

    /**
     * Typed accessor for the innermost level, chosen from the element type; outer levels are read
     * with the object accessor instead.
     */
    protected abstract ElementAccessor getAccessor();

    /**
     * Returns an enumerator over the flat element range that starts at offset and spans length
     * elements; each concrete subclass supplies its own kind.
     */
    protected abstract ArrayEnumerator createEnumerator(int offset, int length);

    /**
     * Shape taken once when the wrapper is built; every field is final, so a wrapper does not
     * notice if nested arrays are later replaced by ones of another length.
     */
    private final static class ArrayDimensions {
        private final int rank;
        private final Class<?> elementType;
        /**
         * Upper bound (length minus one) of each dimension; a dimension stays at -1 when an
         * earlier dimension was empty and measuring stopped, which makes getLength report 0 for
         * it.
         */
        private final int[] lengths;
        /**
         * When true, measuring stops at the requested rank, so deeper array levels count as the
         * element type, and a null sub-array is not rejected by the constructor's own check.
         */
        private final boolean jagged;
        /**
         * Product of the measured dimension lengths, or 0 once any measured dimension is empty.
         */
        private final long count;

        private ArrayDimensions(Object array, int rank, boolean jagged) {
            // Counts how many array levels the runtime class nests; e ends as the component type
            // at the last level visited.
            int kSortSystemArrayLevels = 0;
            Class<?> e = null;
            Class<?> levelType = array.getClass().getComponentType();
            while (levelType != null) {
                e = levelType;
                kSortSystemArrayLevels += 1;
                levelType = e.getComponentType();
                // For a jagged wrapper the element type is the component at the requested rank, so
                // an int[][] wrapped as jagged rank 1 gets elementType int[] rather than int.
                if (jagged && kSortSystemArrayLevels == rank) {
                    break;
                }
            }
            // Zero levels means the object is not a Java array at all.
            if (kSortSystemArrayLevels == 0) {
                throw new ArgumentException("Array required");
            }

            // Asking for more dimensions than the class nests is rejected; asking for fewer is
            // allowed.
            if (rank > kSortSystemArrayLevels) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }

            this.rank = rank;
            this.elementType = e;

            // Every dimension starts at -1 so that dimensions the measuring loop never reaches
            // read as empty.
            lengths = new int[this.rank];
            for (int i = 0; i < rank; i++) {
                lengths[i] = -1;
            }

            this.jagged = jagged;

            Object value = array;
            int nextRank = 0;
            int countOfElements = 1;

            // Outer levels hold sub-arrays and are read as plain objects; only the last level uses
            // the accessor matched to the element type, which is the one that can read primitive
            // arrays.
            final ElementAccessor middleAccessor = ElementAccessor.getObjectAccessor();
            final ElementAccessor lastAccessor = ElementAccessor.forType(elementType);

            // Measures one dimension per pass by taking the length at the current level and then
            // descending into element 0; only the first sub-array at each level is examined, so
            // the shape is taken from it. Example: a new int[2][3] at rank 2 gives lengths {1, 2}
            // and count 6.
            while (true) {
                // A non-jagged wrapper needs a sub-array at every level it examines; a null first
                // element there is an error.
                if (value == null && !jagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }

                // Every dimension before the last holds sub-arrays.
                final boolean elementIsArray = nextRank < rank - 1;
                final int currentElementLength = elementIsArray ?
                        middleAccessor.getLength(value) :
                        lastAccessor.getLength(value);

                countOfElements *= currentElementLength;
                // Once the running product reaches 0 the remaining dimensions are left at -1 and
                // count stays 0; for example new int[0][5] gives lengths {-1, -1}.
                if (countOfElements == 0) {
                    // Empty dimension
                    break;
                }

                lengths[nextRank] = currentElementLength - 1;

                if (!elementIsArray) {
                    break;
                }

                // Descends through the first sub-array only, which is why the measurement reflects
                // element 0 at each level.
                value = getValueAt(middleAccessor, value, 0);
                nextRank += 1;
            }
            this.count = countOfElements;
        }

        final boolean isPrimitive2() {
            return false;
        }

        final boolean isJaggedElement() {
            return false;
        }
    }

    /**
     * Holds the three values SystemArray's abstract getters return; the typed accessor is derived
     * once from the measured element type.
     */
    private static abstract class ArrayBase extends SystemArray {
        private final Object data;
        private final ArrayDimensions dimensions;
        private final ElementAccessor accessor;

        ArrayBase(Object data, ArrayDimensions dimensions) {
            super();
            this.data = data;
            this.dimensions = dimensions;
            this.accessor = ElementAccessor.forType(dimensions.elementType);
        }

        /**
         * Measures data while constructing; ArrayDimensions throws for non-arrays, for ranks
         * deeper than the nesting, and for null sub-arrays in non-jagged arrays.
         */
        ArrayBase(Object data, int rank, boolean jagged) {
            this(data, new ArrayDimensions(data, rank, jagged));
        }

        @Override
        protected Object getData() {
            return data;
        }

        @Override
        protected ArrayDimensions getDimensions() {
            return dimensions;
        }

        @Override
        protected ElementAccessor getAccessor() {
            return accessor;
        }
    }

    /**
     * Rank-1 wrapper in which a flat position is the Java array index itself.
     */
    private final static class SingleDimArray extends ArrayBase {
        private SingleDimArray(Object data, boolean jagged) {
            super(data, 1, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int offset, int length) {
            return new SingleDimEnumerator(this, offset, length);
        }

        @Override
        protected Object getElementAt(int index) {
            return getElementAt(new int[]{index});
        }

        @Override
        protected Object getElementAt(int... indices) {
            // Only the first index is used; bounds are checked by the accessor and reported
            // through getValueAt as IndexOutOfRangeException.
            final int firstIndex = indices[0];
            return getValueAt(getAccessor(), getData(), firstIndex);
        }

        @Override
        protected void setElementAt(Object value, int index) {
            setElementAt(value, new int[]{index});
        }

        @Override
        protected void setElementAt(Object value, int... indices) {
            final int firstIndex = indices[0];
            final Class<?> cls = getDimensions().elementType;

            // A null written into a primitive array becomes that type's default value instead of
            // failing.
            if (value == null && cls.isPrimitive()) {
                value = TypeChecks.defaultValue(cls);
            }

            // Rejects a value whose class does not widen to the element type when the element type
            // is primitive or has a wrapper class; other reference element types are left for the
            // store itself to check.
            if (value != null &&
                    !TypeHelper.isWidening(value.getClass(), cls) &&
                    (cls.isPrimitive() || TypeHelper.getWrapper(cls) != null)) {

                throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }

            // ArgumentOutOfRangeException from setValueAt means a bad index and passes through
            // unchanged; any other failure, including the InvalidCastException made from an
            // ArrayStoreException, is reported as a generic InvalidCastException.
            try {
                setValueAt(getAccessor(), getData(), firstIndex, value);
            } catch (ArgumentOutOfRangeException ex) {
                throw ex;
            } catch (Exception exception) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        }
    }

    /**
     * Wrapper for rank 2 and above; flat positions are split into per-dimension indices in
     * row-major order, and writes use SystemArray's varargs setElementAt, which this class does
     * not override.
     */
    private final static class MultiDimArray extends ArrayBase {
        private MultiDimArray(Object data, int rank, boolean jagged) {
            super(data, rank, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int offset, int length) {
            return new MultiDimEnumerator(this, offset, length);
        }

        @Override
        protected Object getElementAt(int index) {
            return getElementAt(getIndices(index));
        }

        /**
         * Splits a flat position into per-dimension indices with the last dimension varying
         * fastest. Example: lengths 2 by 3 and index 4 give indices[1] = 4 % 3 = 1 and index 1,
         * then indices[0] = 1 % 2 = 1, i.e. [1, 1], and 1 * 3 + 1 = 4.
         */
        private int[] getIndices(int index) {
            final ArrayDimensions dims = getDimensions();
            final int[] indices = new int[dims.rank];

            for (int i = dims.rank - 1; i >= 0; i--) {
                final int len = getLength(i);
                indices[i] = index % len;
                index /= len;
            }
            return indices;
        }

        @Override
        protected Object getElementAt(int... indices) {
            final ArrayDimensions dims = getDimensions();
            // Requires exactly one index per dimension, unlike the single-dimension form.
            if (dims.rank != indices.length) {
                throw new ArgumentException("Indices length does not match the array rank.");
            }
            Object value = getData();
            final int lastIndex = indices.length - 1;
            // Each outer index selects a sub-array through the object accessor; the last index
            // reads the element with the typed accessor.
            for (int i = 0; i < indices.length; i++) {
                final ElementAccessor accessor = i == lastIndex ? getAccessor() : ElementAccessor.getObjectAccessor();
                value = getValueAt(accessor, value, indices[i]);
            }
            return value;
        }

        @Override
        protected void setElementAt(Object value, int index) {
            setElementAt(value, getIndices(index));
        }
    }

    /**
     * Adapts a Comparer callback to java.util.Comparator so the Comparer-based sort overload can
     * reuse the Comparator path.
     */
    public static class ComparisonComparer<T> implements Comparator<T> {

        private final Comparer<T> comparison;

        public ComparisonComparer(Comparer<T> comparison) {
            this.comparison = comparison;
        }

        @Override
        public int compare(T x, T y) {
            return comparison.compare(x, y);
        }
    }

    /**
     * Element iterator that can also overwrite the current element, which lets clearRange and the
     * fill helpers write through the same walk used for reading.
     */
    private interface ArrayEnumerator extends DeepCloneable, ElementIterator, Cloneable {
        void setCurrent(Object value);
    }

    /**
     * Walks flat positions lowerBound through upperBound inclusive. hasNext advances and reports
     * whether a current element exists, while next only reads it, so hasNext must be called before
     * each next.
     */
    private static class SingleDimEnumerator implements ArrayEnumerator, DeepCloneable, ElementIterator, Cloneable {
        private final SystemArray array;
        /**
         * First flat position of the range (the offset given at construction), not the array's
         * lower bound.
         */
        private int lowerBound;
        /**
         * Inclusive last position, offset + count - 1, so a count of 0 puts it one below
         * lowerBound and makes the range empty. Example: offset 2 and count 3 give positions 2
         * through 4.
         */
        private int upperBound;
        private int position;
        private boolean ended;

        /**
         * Copy used by clone: shares the same array and continues from the same position and ended
         * state.
         */
        private SingleDimEnumerator(SingleDimEnumerator other) {
            this.array = other.array;
            this.lowerBound = other.lowerBound;
            this.position = other.position;
            this.upperBound = other.upperBound;
            this.ended = other.ended;
        }

        public SingleDimEnumerator(SystemArray array, int lowerBound, int count) {
            this.array = array;
            this.lowerBound = lowerBound;
            this.upperBound = lowerBound + count - 1;
            reset();
        }

        /**
         * Reading or writing is allowed only after hasNext has moved onto an element and before
         * the walk has passed the end.
         */
        private void checkState() {
            if (position < lowerBound) {
                throw new InvalidOperationException("Enumeration has not started.");
            } else if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return array.getElementAt(position);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            array.setElementAt(value, position);
        }

        private void advance() {
            position += 1;
            // ended turns true as soon as position moves past upperBound and stays true until
            // reset.
            ended = position > upperBound;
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
            // Position sits one before the first element so the first hasNext moves onto it; an
            // empty range starts out ended.
            position = lowerBound - 1;
            ended = lowerBound > upperBound;
        }

        @Override
        public Object deepClone() {
            return this.cloneEnumerator();
        }

        /**
         * clone is overridden to use the copy constructor and never throws, so the checked
         * exception is rewrapped only to satisfy the signature.
         */
        protected Object cloneEnumerator() {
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
            // The array has a fixed size, so removing through the iterator is refused.
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Walks elements in row-major order, keeping a flat position for the range limits and a
     * per-dimension indices array that is handed to getElementAt and setElementAt.
     */
    private static class MultiDimEnumerator implements ArrayEnumerator, DeepCloneable, ElementIterator, Cloneable {
        private final SystemArray array;
        private int lowerBound;
        private int upperBound;

        private int position;
        /**
         * Current index in each dimension; the copy constructor clones it so a copy can advance
         * without moving the enumerator it came from.
         */
        private int[] indices;
        private boolean ended;

        private MultiDimEnumerator(MultiDimEnumerator other) {
            this.array = other.array;
            this.upperBound = other.upperBound;
            this.position = other.position;
            this.lowerBound = other.lowerBound;
            this.ended = other.ended;
            this.indices = other.indices.clone();
        }

        MultiDimEnumerator(SystemArray array, int lowerBound, int count) {
            this.array = array;
            this.lowerBound = lowerBound;
            this.upperBound = lowerBound + count - 1;
            this.indices = new int[array.getRank()];
            reset();
        }

        private void checkState() {
            if (position < lowerBound) {
                throw new InvalidOperationException("Enumeration has not started");
            }
            if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return array.getElementAt(indices);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            array.setElementAt(value, indices);
        }

        /**
         * Bumps the last index and carries into earlier dimensions whenever one passes its upper
         * bound. Example: on a 2 by 3 array, [0, 2] becomes [0, 3]; dimension 1 exceeds 2, so it
         * resets to 0 and dimension 0 becomes 1, giving [1, 0]. Overflow of dimension 0 ends the
         * walk.
         */
        private void advance() {
            position += 1;
            if (position > upperBound) {
                ended = true;
            } else {
                final int rank = array.getRank();

                indices[rank - 1] += 1;
                for (int i = rank - 1; i >= 0; i--) {
                    // This local is the array's upper bound for dimension i and hides the
                    // enumerator's flat-range upperBound field inside the loop.
                    final int upperBound = array.getUpperBound(i);
                    if (indices[i] > upperBound) {
                        if (i == 0) {
                            ended = true;
                            indices[0] = array.getLowerBound(0);
                            break;
                        } else {
                            // Resets this dimension and every later one to the lower bound before
                            // carrying into dimension i - 1.
                            for (int j = i; j < rank; j++) {
                                indices[j] = array.getLowerBound(j);
                            }
                            indices[i - 1] += 1;
                        }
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
            // Rebuilds the indices for the starting offset: each leading dimension gets an index
            // from MathUtils.computeIndex using the offset and the stride, the product of the
            // lengths after it, for example strides 12 and 4 on a 2 by 3 by 4 array.
            position = lowerBound - 1;

            // This one-slot array holds the starting offset, which is passed both as a value and
            // as an array to computeIndex.
            final int[] lengths = new int[]{lowerBound};
            int countOfElems = 1;
            final int rank = array.getRank();
            for (int i = 0; i < rank; i++) {
                final int length = array.getLength(i);
                if (i < rank - 1) {
                    int stride = 1;
                    for (int j = i + 1; j < rank; j++) {
                        stride *= array.getLength(j);
                    }
                    indices[i] = MathUtils.computeIndex(lengths[0], stride, lengths);
                }
                countOfElems *= length;
            }
            final int lastLength = array.getLength(indices.length - 1);
            // The last index is set one below the offset so the first hasNext lands on the first
            // element; with offset 0 it becomes -1 and the first advance makes it 0.
            indices[indices.length - 1] = lengths[0] - 1;

            // The walk starts out ended when any dimension is empty or the requested range is
            // empty.
            ended = countOfElems * lastLength == 0 || lowerBound > upperBound;
        }

        @Override
        public Object deepClone() {
            return this.cloneEnumerator();
        }

        protected Object cloneEnumerator() {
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
     * Wraps as rank 1 and not jagged; a null array yields null instead of throwing.
     */
    public static SystemArray asArray(Object array) {
        return createArray(array, 1, false);
    }

    public static SystemArray asArray(Object array, int rank) {
        return createArray(array, rank, false);
    }

    /**
     * Jagged wrappers stop at rank levels and treat deeper arrays as elements; non-jagged wrappers
     * require a sub-array at every measured level.
     */
    public static SystemArray asArray(Object array, int rank, boolean jagged) {
        return createArray(array, rank, jagged);
    }

    /**
     * Single factory behind every asArray overload: null input gives null, a rank below 1 is
     * rejected, rank 1 gets a SingleDimArray and any higher rank a MultiDimArray.
     */
    private static ArrayBase createArray(Object array, int rank, boolean jagged) {
        if (array == null) {
            return null;
        } else if (rank < 1) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }

        switch (rank) {
            case 1:
                return new SingleDimArray(array, jagged);
            default:
                return new MultiDimArray(array, rank, jagged);
        }
    }

    /**
     * A new one-dimensional array of the given element type. Elements of a value type (an
     * ObjectBase) start as new default instances, as structs do; others start as null.
     */
    public static SystemArray createInstance(ReflectedType elementType, int length) {
        Class<?> cls = elementType.getClassObject();
        Object array = Array.newInstance(cls, length);
        if (ObjectBase.class.isAssignableFrom(cls)) {
            for (int i = 0; i < length; i++) {
                // Each slot gets its own instance from Activator, created with no constructor
                // arguments.
                Array.set(array, i, Activator.createInstance(elementType, new Object[0]));
            }
        }

        return asArray(array);
    }

    /**
     * The Java array a wrapper holds; any other value is returned as it is.
     */
    public static Object unbox(Object array) {
        return array instanceof SystemArray ? getRawArray((SystemArray) array) : array;
    }

    /**
     * Returns the wrapper's underlying Java array itself; null is rejected here, unlike asArray,
     * which maps null to null.
     */
    public static Object getRawArray(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }
        return array.getData();
    }

    /**
     * Wraps a single dimension array as a fixed-size list.
     *
     * @param array the array to wrap
     * @param <T>   element type
     * @return the list, or null if array is null
     */
    public static <T> IGenericList<T> asList(T[] array) {
        // Wrapping before the null check does no harm because createArray returns null for a null
        // array, and the check below then returns null.
        final SystemArray wrappedArray = asArray((Object) array);

        if (array == null) {
            return null;
        }
        return wrapList(wrappedArray); //wraps SystemArray
    }

    /**
     * The list reads and writes the wrapped array directly and refuses every operation that would
     * change its size.
     */
    public static <T> IGenericList<T> wrapList(SystemArray array) {
        return new FixedSizeList<T>(array);
    }

    public static <T> ReadOnlyCollection<T> asFixedList(T[] array) {
        if (array == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("array");
        }

        // The read-only collection sits over the fixed-size list view, so it still reflects later
        // changes made to array.
        return new ReadOnlyCollection<T>(asList(array));
    }

    /**
     * Searches a sorted rank-1 array with the culture comparer. A null value returns -1 before any
     * other check, including the rank check, and a value that is not Comparable is rejected.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (value == null) {
            return -1;
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }

        if (!(value instanceof Comparable<?>)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException(
                    "Failed to compare two elements in the array.");
        }

        // Searches the whole array, starting at lower bound 0 for getLength(0) elements.
        return binarySearchRange(array, array.getLowerBound(0), array.getLength(0), value, null);
    }

    public static int binarySearch(SystemArray array, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }

        // A supplied comparer may handle any value; without one, the value must be Comparable or
        // null.
        if (comparer == null && (value != null && !(value instanceof Comparable<?>))) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchRange(array, array.getLowerBound(0), array.getLength(0), value, comparer);
    }

    public static int binarySearch(SystemArray array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // These checks keep index through index + length - 1 inside the array without overflow:
        // with 10 elements, index 7 and length 4 fail because 7 > 0 + 10 - 4 = 6.
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        // Without a comparer only null or Comparable values can be searched for.
        if (value != null && !(value instanceof Comparable<?>)) {
            throw new ArgumentException("value does not support IComparable");
        }

        return binarySearchRange(array, index, length, value, null);
    }

    public static int binarySearch(SystemArray array, int index, int length, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        if (array.getLength() == 0) {
            return -1;
        }

        if (comparer == null && (value != null && !(value instanceof Comparable<?>))) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }

        return binarySearchRange(array, index, length, value, comparer);
    }

    /**
     * Binary search over flat positions index through index + length - 1. Returns the position of
     * a match, or ~low, the bitwise complement of the insertion point. Example: elements 10, 20,
     * 30 and value 25: mid 1 gives 20 < 25 so low = 2; mid 2 gives 30 > 25 so high = 1; the loop
     * ends and ~2 = -3 is returned, from which ~(-3) = 2 recovers the insertion point.
     */
    static int binarySearchRange(SystemArray array, int index, int length, Object value, Comparator comparer) {
        if (comparer == null) {
            // With no comparer the current-culture comparer orders the elements.
            comparer = CultureComparer.CURRENT_CULTURE;
        }

        int low = index, high = index + length - 1,
                cmp = 0;

        while (low <= high) {
            // Written as low + (high - low) / 2 so the sum of two large indices cannot overflow
            // int.
            int mid = low + (high - low) / 2;

            final Object obj = array.getElementAt(mid);

            try {
                // The element is the first argument, so a positive result means the element sorts
                // after the value and the search moves left.
                cmp = comparer.compare(obj, value);
            } catch (Exception exception) {
                // Any comparer failure, usually from mismatched element and value types, is
                // reported as ArgumentException with the cause attached.
                throw new ArgumentException("value is not of the same type", exception);
            }

            if (cmp == 0) {
                return mid;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return ~low;
    }

    /**
     * Whole-array search; the null comparer is replaced by DefaultComparer in the range overload.
     */
    public static <T> int binarySearch(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearch(array, 0, array.length, value, null);
    }

    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearch(array, 0, array.length, value, comparer);
    }

    public static <T> int binarySearch(T[] array, int index, int length, T value) {
        return binarySearch(array, index, length, value, null);
    }

    /**
     * Same search for plain arrays, but the comparer receives the value first and the element
     * second, so a negative result moves left; the return value follows the same ~insertionPoint
     * rule.
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        if (length < 0) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        // Written as index > length - count so that index + length cannot overflow.
        if (index > array.length - length) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Offset and length were out of bounds for the " +
                    "array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparer == null) {
            comparer = DefaultComparer.getDefault();
        }

        int low = index, high = index + length - 1,
                cmp = 0;

        try {
            while (low <= high) {
                int mid = low + (high - low) / 2;

                cmp = comparer.compare(value, array[mid]);
                if (cmp == 0) {
                    return mid;
                } else if (cmp < 0) {
                    high = mid - 1;
                } else {
                    low = mid + 1;
                }
            }
        } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception e) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException("Comparer threw an exception.", e);
        }
        return ~low;
    }

    /**
     * Sets length elements starting at index to the element type's default value, walking them
     * with an enumerator, so on a multi-dimensional array the range is taken in row-major flat
     * positions.
     */
    public static void clearRange(SystemArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new com.aspose.python.pdf.exceptions.IndexOutOfRangeException("Non-negative number required.");
        }
        final int lb = array.getLowerBound(0);
        if (index < lb) {
            throw new com.aspose.python.pdf.exceptions.IndexOutOfRangeException("index < lower bound");
        }
        // Offset from the lower bound; since every lower bound is 0 it equals index.
        final int iraw = index - lb;
        // Example: with 5 elements, index 3 and length 3 fail because 3 > 5 - 3 = 2.
        if (iraw > array.getLength() - length) {
            throw new com.aspose.python.pdf.exceptions.IndexOutOfRangeException("index + length > size");
        }

        final ArrayEnumerator e = array.createEnumerator(iraw, length);
        Class<?> cls = array.getDimensions().elementType;
        while (e.hasNext()) {
            // The default is fetched again for every slot rather than stored once and reused.
            e.setCurrent(TypeChecks.defaultValue(cls));
        }
    }

    /**
     * Only rank 1 is supported. Elements of a ObjectBase type are cloned by copyRange, and
     * other elements are copied as values or references.
     */
    @Override
    public Object deepClone() {
        if (getRank() > 1) {
            throw new NotImplementedException();
        }
        final ArrayDimensions dimensions = getDimensions();

        // newArray fills the new array with defaults first; copyTo then overwrites every slot,
        // cloning ObjectBase elements through copyRange.
        final SystemArray copy = newArray(TypeChecks.toReflectedType(dimensions.elementType), (int) dimensions.count);
        copyTo(copy, 0);
        return copy;
    }

    public static void copy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        copyRange(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Copies length elements from the start of one array to the start of the other, with all of
     * copyRange's checks.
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
     * Validates ranges and ranks, then takes one of three paths: System.arraycopy for rank-1
     * arrays whose element types are array-copy compatible and not ObjectBase, a staged copy
     * through a temporary array when both wrappers share one raw array with overlapping ranges, or
     * a direct element-by-element copy. ObjectBase elements are cloned on every path that reaches
     * them, never shared.
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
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
        // Indices and length are measured against the total element count, so on multi-dimensional
        // arrays they are flat positions. Example: 6 elements, sourceIndex 4 and length 3 fail
        // since 4 > 6 - 3.
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {

            final String message = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException(message, StringHelper.EMPTY);
        }
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.RankException("Arrays must be of same size.");
        }

        Class<?> sc = sourceArray.getDimensions().elementType;
        Class<?> dc = destinationArray.getDimensions().elementType;

        final boolean isCloneable = ObjectBase.class.isAssignableFrom(sc);
        // System.arraycopy copies overlapping ranges of one array correctly on its own, so the
        // fast path needs no overlap handling.
        if (!isCloneable && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        // Without staging, writes into the destination could overwrite source elements not yet
        // read; cloning happens in the first pass, so the second pass copies the clones as they
        // are.
        if (ObjectHelper.referenceEquals(getRawArray(sourceArray), getRawArray(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            final SystemArray tempArray = newArray(TypeChecks.toReflectedType(sc), length);
            copyElements(sourceArray, sourceIndex, tempArray, 0, length, isCloneable);
            copyElements(tempArray, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, isCloneable);
        }
    }

    /**
     * Copies the first length elements; ObjectBase elements are cloned one by one and others go
     * through System.arraycopy. Passing the same array twice returns at once without cloning, and
     * both arrays must be non-null.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, int length) {
        if (sourceArray == destinationArray) return;

        final Class<?> componentType = sourceArray.getClass().getComponentType();
        if (ObjectBase.class.isAssignableFrom(componentType)) {
            for (int i = 0; i < length; i++) {
                destinationArray[i] = (T) ((ObjectBase) sourceArray[i]).Clone();
            }
        } else {
            System.arraycopy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    /**
     * For ObjectBase elements an overlapping copy within one array goes through a temporary
     * Object[], so clones are taken from the elements as they were before any slot is overwritten;
     * other element types go straight to System.arraycopy, which handles overlap itself.
     */
    public static <T> void copy(T[] sourceArray, int sourceIndex, T[] destinationArray, int destinationIndex, int length) {
        final Class<?> componentType = sourceArray.getClass().getComponentType();
        if (ObjectBase.class.isAssignableFrom(componentType)) {
            Object[] target = destinationArray;
            int destIndex = destinationIndex;

            if (sourceArray == destinationArray && overlaps(sourceIndex, destinationIndex, length)) {
                target = new Object[length];
                destIndex = 0;
            }

            for (int i = 0; i < length; i++) {
                target[destIndex + i] = ((ObjectBase) sourceArray[sourceIndex + i]).Clone();
            }

            if (target != destinationArray) {
                System.arraycopy(target, 0, destinationArray, destinationIndex, length);
            }
        } else System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Both arguments must be Java arrays. Primitive arrays and non-cloneable reference arrays use
     * System.arraycopy, and ObjectBase element types are cloned element by element.
     */
    public static void copy(Object sourceArray, int sourceIndex, Object destinationArray, int destinationIndex, int length) {
        if (sourceArray.getClass().isArray() && destinationArray.getClass().isArray()) {
            final Class<?> componentType = sourceArray.getClass().getComponentType();
            if (componentType.isPrimitive()) {
                System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
            } else if (ObjectBase.class.isAssignableFrom(sourceArray.getClass().getComponentType())) {
                final ObjectBase[] thisArray = (ObjectBase[]) sourceArray;
                final Object[] thatArray = (Object[]) destinationArray;
                Object[] target = thatArray;
                int destIndex = destinationIndex;

                // Same staging as the generic overload when source and destination are one array
                // with overlapping ranges.
                if (sourceArray == destinationArray && overlaps(sourceIndex, destinationIndex, length)) {
                    target = new Object[length];
                    destIndex = 0;
                }

                for (int i = 0; i < length; i++) {
                    target[destIndex + i] = (thisArray[sourceIndex + i]).Clone();
                }

                if (target != destinationArray) {
                    System.arraycopy(target, 0, destinationArray, destinationIndex, length);
                }
            } else System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        } else throw new InvalidParameterException("sourceArray or destinationArray is not array!");
    }

    /**
     * Same checks and paths as copyRange; the only difference is that an overlapping copy within
     * one raw array stages through an array made by createWithFactory, whose null slots are filled
     * by valueFactory before being overwritten.
     */
    public static <T> void copyWithFactory(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex,
            int length, ValueFactory<T> valueFactory) {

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
            throw new ArgumentException("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {
            final String message = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException(message, StringHelper.EMPTY);
        }
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.RankException("Arrays must be of same size.");
        }

        Class<?> sc = sourceArray.getDimensions().elementType;
        Class<?> dc = destinationArray.getDimensions().elementType;

        final boolean isCloneable = ObjectBase.class.isAssignableFrom(sc);
        if (!isCloneable && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }

        if (ObjectHelper.referenceEquals(getRawArray(sourceArray), getRawArray(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            final SystemArray tempArray = createWithFactory(TypeChecks.toReflectedType(sc).getClassObject(), length, valueFactory);
            copyElements(sourceArray, sourceIndex, tempArray, 0, length, isCloneable);
            copyElements(tempArray, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, isCloneable);
        }
    }

    /**
     * True when the two ranges share a position and start at different indices. Example: source 2,
     * destination 5 and length 4 cover 2..5 and 5..8, and 2 < 5 with 6 > 5 gives true. Equal
     * starts and a length of 0 give false.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex
                ||
                destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Copies by flat position through getElementAt and setElementAt, cloning each ObjectBase
     * element when isCloneable is set. Any failure becomes InvalidCastException when the source
     * element type is Object, otherwise ArrayTypeMismatchException naming both element types.
     */
    private static void copyElements(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray,
            int destinationIndex, int length, boolean isCloneable) {
        try {
            if (!isCloneable) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setElementAt(sourceArray.getElementAt(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    Object sourceElement = sourceArray.getElementAt(sourceIndex + i);
                    destinationArray.setElementAt(((ObjectBase) sourceElement).Clone(), destinationIndex + i);
                }
            }
        } catch (Exception ex) {


            Class<?> sc = sourceArray.getDimensions().elementType;
            Class<?> dc = destinationArray.getDimensions().elementType;

            if (sc.equals(Object.class)) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException();
            } else {
                final ReflectedType srcType = TypeChecks.toReflectedType(sc);
                final ReflectedType dstType = TypeChecks.toReflectedType(dc);
                throw new ArrayTypeMismatchException(StringHelper.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                        new Object[]{srcType.getName(), dstType.getName()}));
            }
        }
    }

    /**
     * Accepts long arguments but narrows them to int after the range checks; negative indices pass
     * these checks and are rejected later by copyRange.
     */
    public static void copy(SystemArray srcarray, long srcindex, SystemArray dstarray, long dstindex, long length) {
        if (srcarray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (dstarray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (srcindex < Integer.MIN_VALUE || srcindex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        } else if (dstindex < Integer.MIN_VALUE || dstindex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        } else if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        copyRange(srcarray, (int) srcindex, dstarray, (int) dstindex, (int) length);
    }

    /**
     * Checks length, then copies from the start of both arrays; null arrays are rejected by the
     * int overload.
     */
    public static void copy(SystemArray srcarray, SystemArray dstarray, long length) {
        if (length < 0L || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        SystemArray.copy(srcarray, dstarray, (int) length);
    }

    /**
     * Does no bounds checking of its own, so callers validate the ranges first. Returns false,
     * having copied nothing, when TypeHelper finds the element types unfit for System.arraycopy.
     */
    private static boolean tryFastCopy(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        final ArrayDimensions dimsSource = sourceArray.getDimensions();
        final ArrayDimensions dimsDest = destinationArray.getDimensions();
        if (TypeHelper.isArrayCopyCompatible(dimsSource.elementType, dimsDest.elementType)) {
            System.arraycopy(
                    getRawArray(sourceArray), sourceIndex,
                    getRawArray(destinationArray), destinationIndex,
                    length);
            return true;
        }
        return false;
    }

    /**
     * Copies this whole rank-1 array into array starting at index through copyRange, so ObjectBase
     * elements are cloned.
     */
    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // Example: copying 4 elements into a 5-element array at index 2 fails since 2 + 4 > 0 + 5.
        if (index + getLength(0) > array.getLowerBound(0) + array.getLength(0)) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ", "lower bounds."}));
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        copyRange(this, getLowerBound(0), array, index, getLength(0));
    }

    /**
     * Narrows a long index after checking it lies in 0..Integer.MAX_VALUE.
     */
    public void copyTo(SystemArray array, long index) {
        if (index < 0L || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        copyTo(array, (int) index);
    }

    /**
     * Linear search over flat positions with ObjectHelper.areEqual; a miss returns the lower bound
     * minus one, which is -1.
     */
    public static int indexOfElement(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return indexOfElement(array, value, 0, array.getLength());
    }

    public static int indexOfElement(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Searches from startIndex to the end of the array.
        return indexOfElement(array, value, startIndex, array.getLength() - startIndex);
    }

    public static int indexOfElement(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        // startIndex - 1 > upperBound - count is startIndex + count > length rearranged. Example:
        // 5 elements, startIndex 3 and count 3 give 2 > 1, so the range is rejected.
        if (count < 0 || startIndex < array.getLowerBound(0) || startIndex - 1 > array.getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0) ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        // Example: startIndex 1 and count 3 test positions 1, 2 and 3.
        final int end = startIndex + count; // exclusive

        for (int i = startIndex; i < end; i++) {
            if (ObjectHelper.areEqual(array.getElementAt(i), value)) {
                return i;
            }
        }

        return array.getLowerBound(0) - 1;
    }

    /**
     * Returns the index of the first occurrence of a value in a generic array.
     *
     * @param array Generic array
     * @param value Generic Object value
     * @param <T>   element type
     * @return -1 If Object is not found
     */
    public static <T> int indexOfElement(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return indexOfElement(array, value, 0, array.length);
    }

    /**
     * @param array      Generic array
     * @param value      Generic object value
     * @param startIndex must be non-negative and less than the size of the collection
     * @param <T>        element type
     * @return -1 If Object is not found
     */
    public static <T> int indexOfElement(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return indexOfElement(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Returns the index of the first occurrence of a value within a range of a generic array.
     *
     * @param array      source of arrays containing data
     * @param value      element that we look for
     * @param startIndex starting index
     * @param count      length to search in
     * @param <T>        element type
     * @return index of element or -1 if none
     */
    public static <T> int indexOfElement(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Bounds come from a temporary wrapper, so the lower bound is 0 and the upper bound length
        // - 1, giving the same range rule as the SystemArray overload.
        if (count < 0 || startIndex < SystemArray.asArray((Object) array).getLowerBound(0)
                || startIndex - 1 > SystemArray.asArray((Object) array).getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0) ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        final int end = startIndex + count; // exclusive
        // Elements are compared with the default equality comparer rather than ObjectHelper.
        final EqualityComparer.DefaultEqualityComparer<T> e = new EqualityComparer.DefaultEqualityComparer<>();
        for (int i = startIndex; i < end; i++) {
            if (e.areEqual(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An empty array returns -1 directly, before the range checks in the four-argument overload
     * could reject it.
     */
    public static int lastIndexOfElement(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        }

        return lastIndexOfElement(array, value, array.getLength() - 1);
    }

    public static int lastIndexOfElement(SystemArray array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // Count defaults to every element from the lower bound up to startIndex.
        return lastIndexOfElement(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    public static int lastIndexOfElement(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        final int lb = array.getLowerBound(0);

        if (array.getLength() == 0) {
            return lb - 1;
        }

        if (startIndex < lb || startIndex > array.getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        if (count < 0 || startIndex - count + 1 < lb) {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        // Scans backwards from startIndex down to startIndex - count + 1; startIndex 4 and count 3
        // test 4, 3 and 2.
        for (int i = startIndex; i >= startIndex - count + 1; i--) {
            if (ObjectHelper.areEqual(array.getElementAt(i), value)) {
                return i;
            }
        }
        return lb - 1;
    }

    /**
     * The early return is needed: a wrapper of an empty array reports upper bound -1 and lower
     * bound 0, so the four-argument overload would reject startIndex -1.
     */
    public static <T> int lastIndexOfElement(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.length == 0) return -1;
        return lastIndexOfElement(array, value, array.length - 1);
    }

    public static <T> int lastIndexOfElement(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Count defaults to startIndex + 1, every element from 0 up to startIndex.
        return lastIndexOfElement(array, value, startIndex, startIndex + 1);
    }

    /**
     * Returns the last occurrence of the specified value within the array, searching backwards.
     *
     * @param array      the array to search.
     * @param value      the value to search for.
     * @param startIndex the starting index of the search.
     * @param count      the number of elements to search.
     * @param <T>        element type
     * @return the index of the last occurrence of the value in the array, or -1 if not found.
     */
    public static <T> int lastIndexOfElement(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < SystemArray.asArray((Object) array).getLowerBound(0)
                || startIndex > SystemArray.asArray((Object) array).getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less " +
                    "than the size of the collection.");
        }

        if (count < 0 || startIndex - count + 1 < SystemArray.asArray((Object) array).getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location " +
                    "within the string/array/collection.");
        }

        final EqualityComparer.DefaultEqualityComparer<T> c = new EqualityComparer.DefaultEqualityComparer<>();
        for (int i = startIndex; i >= startIndex - count + 1; i--) {
            if (c.areEqual(array[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Object[] arrays swap slots directly; other arrays, such as primitive ones, swap through
     * getElementAt and setElementAt so values pass through the element accessor.
     */
    static Swapper createSwapper(SystemArray array) {
        final Object raw = getRawArray(array);
        if (raw instanceof Object[]) {
            return new Swapper() {
                @Override
                public void swap(int index1, int index2) {
                    array.swapElements(index1, index2);
                }
            };
        }
        return new Swapper() {
            @Override
            public void swap(int index1, int index2) {
                array.moveElement(index1, index2);
            }
        };
    }

    /**
     * Reached only through createSwapper's Object[] branch, so the cast succeeds.
     */
    private void swapElements(int index1, int index2) {
        final Object raw = getRawArray(this);
        final Object[] arr = raw instanceof Object[] ? (Object[]) raw : null;
        final Object obj = arr[index1];
        arr[index1] = arr[index2];
        arr[index2] = obj;
    }

    /**
     * Reads index2 with getElement, which checks rank 1 and bounds, before overwriting either
     * slot.
     */
    private void moveElement(int index1, int index2) {
        Object obj = getElementAt(index1);
        setElementAt(getElement(index2), index1);
        setElementAt(obj, index2);
    }

    public static void reverse(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Reverses every element from lower bound 0.
        reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    public static void reverse(SystemArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        }
        // Example: 6 elements, index 4 and length 3 fail because 4 > 5 + 1 - 3 = 3.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        int left = index, right = index + length - 1;

        final Object raw = getRawArray(array);
        final Object[] arr = raw instanceof Object[] ? (Object[]) raw : null;

        // Object[] arrays are reversed by swapping slots directly, without going through the
        // accessor.
        if (arr != null) {
            for (; left < right; left++, right--) {
                final Object obj = arr[left];
                arr[left] = arr[right];
                arr[right] = obj;
            }
            return;
        }

        // The array is not an Object[] here, so createSwapper returns the moveElement swapper.
        final Swapper swapper = createSwapper(array);

        for (; left < right; left++, right--) {
            swapper.swap(left, right);
        }
    }

    // Fills the elements of a non-primitive array with the element type's default value.
    private void initializeElements() {
        final Class<?> cls = getDimensions().elementType;
        // Java already fills primitive arrays with zeros, so there is nothing to do.
        if (cls.isPrimitive()) {
            return;
        }

        final ArrayEnumerator e = createEnumerator(0, getLength());
        final Object defaultValue = TypeChecks.defaultValue(cls);
        // A null default means the slots keep the nulls Java created them with.
        if (defaultValue != null) {
            // When the element type has a wrapper class, one default object is written into every
            // slot.
            if (TypeHelper.getWrapper(cls) != null) {
                while (e.hasNext()) {
                    e.setCurrent(defaultValue);
                }
            } else {
                // Otherwise the first slot gets the value already fetched, and each later slot
                // gets a new call to TypeChecks.defaultValue rather than that same object.
                if (e.hasNext()) {
                    e.setCurrent(defaultValue);
                    while (e.hasNext()) {
                        e.setCurrent(TypeChecks.defaultValue(cls));
                    }
                }
            }
        }
    }

    /**
     * Total element count across all dimensions, narrowed from the long count.
     */
    public int getLength() {
        return (int) getDimensions().count;
    }

    public long getLongLength() {
        return getDimensions().count;
    }

/**
 * The index is checked against 0..length-1 and then used directly as the flat position.
 */
public Object getElement(int index) {
		if (this.getRank() != 1) {
			throw new ArgumentException("Array was not a one-dimensional array.");
		}
		if (index >= this.getLowerBound(0) && index <= this.getUpperBound(0)) {
			return this.getElementAt(index);
		}
		throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
	}
	
	/**
	 * Each index is checked against its own dimension before the element is read.
	 */
	public Object getElement(int index1, int index2) {
		if (this.getRank() != 2) {
			throw new ArgumentException("The current Array does not have exactly two dimensions.");
		}
		if (index1 < this.getLowerBound(0) || index1 > this.getUpperBound(0)) {
			throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index2 >= this.getLowerBound(1) && index2 <= this.getUpperBound(1)) {
			return this.getElementAt(new int[] {index1, index2});
		}
		throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
	}
	
	public Object getElement(int index1, int index2, int index3) {
		if (this.getRank() != 3) {
			throw new ArgumentException("The current Array does not have exactly three dimensions.");
		}
		if (index1 < this.getLowerBound(0) || index1 > this.getUpperBound(0)) {
			throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index2 < this.getLowerBound(1) || index2 > this.getUpperBound(1)) {
			throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index3 >= this.getLowerBound(2) && index3 <= this.getUpperBound(2)) {
			return this.getElementAt(new int[] {index1, index2, index3});
		}
		throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
	}
	
	/**
	 * Long indices outside 0..Integer.MAX_VALUE are rejected before narrowing; in-range values go
	 * through the int overload's checks.
	 */
	public Object getElement(long index) {
		if (index < 0 || index > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		return this.getElement((int) index);
	}
	
	public Object getElement(long index1, long index2) {
		if (index1 < 0 || index1 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index2 < 0 || index2 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		return this.getElement((int) index1, (int) index2);
	}
	
	public Object getElement(long index1, long index2, long index3) {
		if (index1 < 0 || index1 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index2 < 0 || index2 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index3 < 0 || index3 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		return this.getElement((int) index1, (int) index2, (int) index3);
	}
	
	public void setElement(Object value, int index) {
		if (this.getRank() != 1) {
			throw new ArgumentException("Array was not a one-dimensional array.");
		}
		if (index >= this.getLowerBound(0) && index <= this.getUpperBound(0)) {
			// getLowerBound always returns 0, so this subtraction leaves index unchanged.
			this.setElementAt(value, index - this.getLowerBound(0));
			return;
		}
		throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
	}
	
	public void setElement(Object value, int index1, int index2) {
		if (this.getRank() != 2) {
			throw new ArgumentException("The current Array does not have exactly two dimensions.");
		}
		if (index1 < this.getLowerBound(0) || index1 > this.getUpperBound(0)) {
			throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index2 < this.getLowerBound(1) || index2 > this.getUpperBound(1)) {
			throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		this.setElementAt(value, new int[] {index1, index2});
	}
	
	public void setElement(Object value, int index1, int index2, int index3) {
		if (this.getRank() != 3) {
			throw new ArgumentException("The current Array does not have exactly three dimensions.");
		}
		if (index1 < this.getLowerBound(0) || index1 > this.getUpperBound(0)) {
			throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index2 < this.getLowerBound(1) || index2 > this.getUpperBound(1)) {
			throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
		}
		if (index3 >= this.getLowerBound(2) && index3 <= this.getUpperBound(2)) {
			this.setElementAt(value, new int[] {index1, index2, index3});
			return;
		}
		throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
	}
	
	public void setElement(Object value, long index) {
		if (index < 0 || index > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		this.setElement(value, (int) index);
	}
	
	public void setElement(Object value, long index1, long index2) {
		if (index1 < 0 || index1 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index2 < 0 || index2 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		// Goes through set, which checks only that two indices were given; an index past a
		// dimension's end then fails inside setElementAt as IndexOutOfRangeException at an outer
		// level or ArgumentOutOfRangeException at the last one.
		this.set(value, new int[] {(int) index1, (int) index2});
	}
	
	public void setElement(Object value, long index1, long index2, long index3) {
		if (index1 < 0 || index1 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index2 < 0 || index2 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		if (index3 < 0 || index3 > Integer.MAX_VALUE) {
			throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
		}
		this.set(value, new int[] {(int) index1, (int) index2, (int) index3});
	}
	
    /**
     * Applies the typed accessor straight to the raw array; both concrete subclasses override it.
     */
    protected Object getElementAt(int index) {
        return getValueAt(getAccessor(), getData(), index);
    }

    /**
     * Refuses flat writes; both concrete subclasses override it.
     */
    protected void setElementAt(Object value, int index) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Walks every index but the last through sub-arrays and reads the last with the typed
     * accessor; both concrete subclasses override this form as well.
     */
    protected Object getElementAt(int... indices) {
        Object value = getData();
        final int lastIndex = indices.length - 1;
        for (int i = 0; i < lastIndex; i++) {

            value = getValueAt(ElementAccessor.getObjectAccessor(), value, indices[i]);
        }

        return getValueAt(getAccessor(), value, indices[lastIndex]);
    }

    /**
     * Serves the writes of multi-dimensional arrays, since MultiDimArray does not override it. It
     * applies the same null-to-default and widening rules as SingleDimArray, then descends the
     * outer levels and stores with the typed accessor.
     */
    protected void setElementAt(Object value, int... indices) {
        Object data = getData();
        final Class<?> cls = getDimensions().elementType;

        if (value == null && cls.isPrimitive()) {
            value = TypeChecks.defaultValue(cls);
        }

        if (value != null &&
                !TypeHelper.isWidening(value.getClass(), cls) &&
                (cls.isPrimitive() || TypeHelper.getWrapper(cls) != null)) {
            throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }

        final int lastIndex = indices.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            data = getValueAt(ElementAccessor.getObjectAccessor(), data, indices[i]);
        }
        try {
            setValueAt(getAccessor(), data, indices[lastIndex], value);
        } catch (ArgumentOutOfRangeException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidCastException("Cannot save value in this array");
        }
    }

    /**
     * Takes one index per dimension; bounds within each dimension are enforced only by the
     * accessors underneath.
     */
    public Object get(int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }
        if (getRank() != indices.length) {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        return getElementAt(indices);
    }

    public void set(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }
        if (getRank() != indices.length) {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementAt(value, indices);
    }

    public int getRank() {
        return getDimensions().rank;
    }

    /**
     * Validates the dimension number; every dimension starts at 0.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return 0;
    }

    public int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        // The stored upper bound, which is -1 for an empty dimension.
        return getDimensions().lengths[dimension];
    }

    public int getLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        // Upper bound plus one, so an empty dimension reports 0.
        return getDimensions().lengths[dimension] + 1;
    }

    public void initialize() {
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
     * Returns the raw array, so all wrappers of one Java array share one lock object.
     */
    @Override
    public Object getSyncRoot() {
        return getData();
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Flat index in 0..getLength()-1; the index is checked before the rank, so a bad index on a
     * multi-dimensional array reports ArgumentOutOfRangeException first.
     */
    @Override
    public Object getItem(int index) {
        if (index >= getLength() || (index < 0)) {
            throw new ArgumentOutOfRangeException("index");
        } else {
            if (this.getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            }
            return this.getElementAt(index);
        }
    }

    @Override
    public void setItem(int index, Object value) {
        if (index >= getLength() || (index < 0)) {
            throw new ArgumentOutOfRangeException("index");
        } else {
            if (this.getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            } else {
                this.setElementAt(value, index);
            }
        }
    }

    @Override
    public int add(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Resets every element to its type's default through clearRange; the size stays fixed.
     */
    @Override
    public void clear() {
        SystemArray.clearRange(this, this.getLowerBound(0), this.getLength());
    }

    @Override
    public boolean contains(Object value) {
        // Searched linearly with ObjectHelper.areEqual over flat positions.
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectHelper.areEqual(this.getElementAt(i), value)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int indexOf(Object value) {
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectHelper.areEqual(this.getElementAt(i), value)) {
                    // Adds the lower bound (0) to turn the position into an index; a miss returns
                    // -1.
                    return i + getLowerBound(0);
                }
            }
            return getLowerBound(0) - 1;
        }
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
     * Covers every element; multi-dimensional arrays are walked in row-major order.
     */
    @Override
    public ElementIterator iterator() {
        return createEnumerator(0, getLength());
    }

    /**
     * Creates a one-dimensional array of length elements and calls factory.create once for each
     * slot that reads back as null.
     */
    public static <T> SystemArray createWithFactory(Class<T> elementType, int length, ValueFactory<T> factory) {
        final SystemArray array = asArray(Array.newInstance(elementType, length));
        final ArrayEnumerator e = array.createEnumerator(0, length);
        while (e.hasNext()) {
            if (e.next() == null) {
                e.setCurrent(factory.create());
            }
        }
        return array;
    }

    /**
     * Supplies a new value each time create is called; createWithFactory and copyWithFactory use
     * it to fill null slots.
     */
    public abstract static class ValueFactory<T> {
        public abstract T create();
    }

    /**
     * Convenience overloads for one to three dimensions, all routed to the varargs form.
     */
    public static SystemArray newArray(ReflectedType elementType, int length1) {
        return newArray(elementType, new int[]{length1});
    }

    public static SystemArray newArray(ReflectedType elementType, int length1, int length2) {
        return newArray(elementType, new int[]{length1, length2});
    }

    public static SystemArray newArray(ReflectedType elementType, int length1, int length2, int length3) {
        return newArray(elementType, new int[]{length1, length2, length3});
    }

    /**
     * Validates the element type and the dimension count (at most 32, element type not void) and
     * builds the array with every lower bound at 0.
     */
    public static SystemArray newArray(ReflectedType elementType, int... lengths) {
        if (elementType == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("elementType");
        } else if (lengths == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("lengths");
        } else if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        int[] low = null;
        // Refuses an element type to which void is assignable.
        if (elementType.isAssignableFrom(TypeChecks.toReflectedType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }
        return newArrayCore(elementType, lengths, low);
    }

    public static SystemArray newArray(ReflectedType elementType, int[] lengths, int[] bounds) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        } else if (lengths == null) {
            throw new ArgumentNullException("lengths");
        } else if (bounds == null) {
            throw new ArgumentNullException("lowerBounds");
        } else if (elementType.isAssignableFrom(TypeChecks.toReflectedType(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        } else if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        } else if (lengths.length != bounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }

        for (int i = 0; i < bounds.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
            }

            if ((long) bounds[i] + lengths[i] > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }

        }

        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return newArrayCore(elementType, lengths, bounds);
    }

    /**
     * Allocates the Java array, wraps it with a rank equal to the number of lengths, and fills
     * non-primitive slots with defaults.
     */
    private static SystemArray newArrayCore(ReflectedType elementType, int[] lengths, int[] bounds) {
        if (bounds != null) {
            throw new NotImplementedException("Not implemented yet");
        } else if (lengths == null) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("lengths");
        } else if (lengths.length < 1) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Arrays must contain >= 1 elements.");
        } else if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        // Negative lengths are rejected before allocation, naming the offending dimension.
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }

        // Counts how deeply the element type is itself an array; a positive count makes the
        // wrapper jagged so measuring stops at the requested rank instead of descending into
        // element arrays that Java leaves null. Example: an int[] element type with length 3 gives
        // an int[3][] whose elementType is int[].
        int rank = 0;
        Class<?> c = elementType.getClassObject();
        Class<?> level = c.getComponentType();
        while (level != null) {
            rank += 1;
            level = level.getComponentType();
        }

        Object arr;
        if (lengths.length > 1) {
            // The multi-length form of newInstance allocates a rectangular nest of arrays; lengths
            // 2 and 3 give a [2][3] array.
            arr = java.lang.reflect.Array.newInstance(c, lengths);
        } else {
            arr = java.lang.reflect.Array.newInstance(c, lengths[0]);
        }
        final SystemArray sysArray = asArray(arr, lengths.length, rank > 0);
        sysArray.initializeElements();
        return sysArray;
    }

    private static int countLeadingBrackets(String name) {
        int res = 0;
        if (name.charAt(0) == '[') {
            int i = 1;
            for (; name.charAt(i) == '['; i++) ;
            res = i;
        }
        return res;
    }

    /**
     * Replaces array[0] with a new array of newSize elements, so the caller sees the resized array
     * through the one-slot holder. A null slot gets a new default-filled array and an equal size
     * leaves the slot untouched. Example: old length 5 and newSize 3 copy the first 3 elements;
     * newSize 8 copies all 5 and the rest keep the defaults set by newArray.
     */
    public static <T> void resize(T[][] array, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        } else if (array[0] == null) {
            // The holder's component type is T[], and that array's component type T is the element
            // type for the new array.
            array[0] = (T[]) (Object[]) getRawArray(newArray(TypeChecks.toReflectedType(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }

        final int oldSize = array[0].length;
        if (oldSize == newSize) return;


        int rank = 0;
        Class<?> c = array[0].getClass();
        Class<?> level = c.getComponentType();
        while (level != null) {
            rank += 1;
            level = level.getComponentType();
        }

        final SystemArray newArray = newArray(TypeChecks.toReflectedType(c.getComponentType()), newSize);
        if (oldSize != 0) {
            // tryFastCopy uses System.arraycopy, so element references are copied as they are
            // rather than cloned.
            tryFastCopy(asArray(array[0], 1, rank > 0), 0, newArray, 0, MathUtils.min(newSize, oldSize));
        }

        array[0] = (T[]) (Object[]) getRawArray(newArray);
    }

    /**
     * Turns a Java bounds failure into IndexOutOfRangeException with the Java exception as its
     * cause.
     */
    private static Object getValueAt(ElementAccessor accessor, Object data, int index) {
        try {
            return accessor.getElement(data, index);
        } catch (final ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", ex);
        }
    }

    /**
     * Bad indices become ArgumentOutOfRangeException and store type mismatches become
     * InvalidCastException; setElementAt relies on this split to pass the first kind through
     * unchanged.
     */
    private static void setValueAt(ElementAccessor accessor, Object data, int index, Object value) {
        try {
            accessor.setElement(data, index, value);

        } catch (final ArrayIndexOutOfBoundsException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", ex);
        } catch (final ArrayStoreException ex) {
            throw new InvalidCastException(ex.getMessage());
        }
    }

    /**
     * Sorts the whole array with the default comparer and no companion items array.
     */
    public static void sort(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    public static <T> void sort(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // The lower bound comes from a temporary wrapper and is always 0.
        sort(array, asArray((Object) array).getLowerBound(0), array.length, (Comparator) null);
    }

    public static <T> void sort(T[] array, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, 0, array.length, comparer);
    }

    public static <T> void sort(T[] array, Comparer<T> comparison) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        // Wraps the callback so the Comparator-based overload can sort with it.
        sort(array, new ComparisonComparer<>(comparison));
    }

    public static void sort(SystemArray keys, SystemArray items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        // Sorts keys and moves the entries of items in step, so each item stays paired with its
        // key.
        sort(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    public static void sort(SystemArray array, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, null, array.getLowerBound(0), array.getLength(), comparer);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        sort(keys, items, 0, keys.length, null);
    }

    public static <T> void sort(T[] array, int index, int length) {
        sort(array, index, length, (Comparator) null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        sort(keys, items, 0, keys.length, comparer);
    }

    public static void sort(SystemArray keys, SystemArray items, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        sort(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
    }

    public static void sort(SystemArray array, int index, int length) {
        sort(array, null, index, length, null);
    }

    public static void sort(SystemArray array, int index, int length, Comparator comparer) {
        sort(array, null, index, length, comparer);
    }

    /**
     * Validates, then for more than one element sorts with quickSort through the keys-and-items
     * overload with no items; a null comparer and the default comparer lead to the same call.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        if (array.length - index < length) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            if (comparer == null || (Object) comparer == (Object) DefaultComparer.getDefault()) {
                sort(array, null, index, length, DefaultComparer.getDefault());
            } else {
                sort(array, null, index, length, comparer);
            }
        }
    }

    public static void sort(SystemArray keys, SystemArray items, int index, int length) {
        sort(keys, items, index, length, null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        sort(keys, items, index, length, null);
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        // items may be null; when it is present it must also cover the range.
        if (keys.length - index < length || items != null && index > items.length - length) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // A null comparer becomes the default comparer, so the identity test below then picks the
        // default branch.
        if (comparer == null) {
            comparer = DefaultComparer.getDefault();
        }

        if (length > 1) {
            if (comparer == null || (Object) comparer == (Object) DefaultComparer.getDefault()) {
                quickSort(keys, items, index, index + length - 1, DefaultComparer.getDefault());
            } else {
                quickSort(keys, items, index, index + length - 1, comparer);
            }
        }
    }

    /**
     * Partitions around the value at the midpoint, moving items in step with keys, then recurses
     * into both sides. The pivot is held as a value, so swaps that move its slot do not change it.
     * Example: keys 3, 1, 2 take pivot 1; i stops at 0 and j at 1, the swap gives 1, 3, 2 with i =
     * 1 and j = 0, the loop ends, and only the right part 3, 2 is sorted again.
     */
    private static <TKey, TValue> void quickSort(TKey[] keys, TValue[] items, int left, int right, Comparator<TKey> comparer) {

        int i = left;
        int j = right;
        Object pivot = keys[(i + j) / 2];
        while (true) {
            while (comparer.compare(keys[i], (TKey) pivot) < 0) {
                i += 1;
            }

            while (comparer.compare(keys[j], (TKey) pivot) > 0) {
                j -= 1;
            }

            if (i <= j) {
                TKey k = keys[i];
                keys[i] = keys[j];
                keys[j] = k;
                if (items != null) {
                    TValue tmp = items[i];
                    items[i] = items[j];
                    items[j] = tmp;
                }

                i += 1;
                j -= 1;
            }
            if (i >= j) {
                break;
            }

        }
        if (left < j) {
            quickSort(keys, items, left, j, comparer);
        }

        if (i < right) {
            quickSort(keys, items, i, right, comparer);
        }
    }

    /**
     * Validates ranks, matching lower bounds and the range; for more than one element it runs
     * introSort directly on the raw Object[] arrays when keys is one and items is absent or one
     * too, and otherwise on the wrappers through getElement and setElement.
     */
    public static void sort(SystemArray keys, SystemArray items, int index, int length, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }

        if (keys.getRank() != 1 || (items != null && items.getRank() != 1)) {
            throw new RankException("Only single dimension arrays are supported");
        }

        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentException("Lower bounds must match");
        }

        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }

        // Written as remaining-length comparisons so index + length cannot overflow.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length || items != null && index - items.getLowerBound(0) > items.getLength() - length) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        // Ranges of 0 or 1 elements are already sorted.
        if (length > 1) {
            final Object rawKeys = getRawArray(keys);
            final Object rawItems = items != null ? getRawArray(items) : null;
            Object[] keysArray = rawKeys instanceof Object[] ? (Object[]) rawKeys : null;
            Object[] itemsArray = null;
            if (keysArray != null) {
                itemsArray = rawItems instanceof Object[] ? (Object[]) rawItems : null;
            }

            if (comparer == null) {
                comparer = DefaultComparer.getDefault();
            }
            // The Object[] path is taken only when every array involved is an Object[], so keys
            // and items are always sorted with the same kind of access.
            if (keysArray != null && (items == null || itemsArray != null)) {
                introSort(keysArray, itemsArray, comparer, index, index + length - 1);
            } else {
                introSort(keys, items, comparer, index, index + length - 1);
            }
        }
    }

    /**
     * Midpoint without overflow: middle(2, 7) = 2 + (5 >> 1) = 4.
     */
    private static int middle(int a, int b) {
        return a + ((b - a) >> 1);
    }

    /**
     * Orders keys[a] and keys[b], moving items alongside, and does nothing when a equals b.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator comparer, int a, int b) {
        try {

            if (a != b) {
                if (comparer.compare(keys[a], keys[b]) > 0) {
                    final Object key = keys[a];
                    keys[a] = keys[b];
                    keys[b] = key;
                    if (items != null) {
                        final Object item = items[a];
                        items[a] = items[b];
                        items[b] = item;
                    }
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException(
                    "index is outside the range of valid indexes during the sorting operation",
                    e);
        } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception ex) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException(
                    "Unexpected exception during the sorting operation",
                    ex);
        }
    }

    /**
     * Same ordering step over wrappers, each access going through the bounds-checked getElement
     * and setElement.
     */
    private static void swapIfGreater(SystemArray keys, SystemArray items, Comparator comparer, int a, int b) {
        try {
            if (a != b) {
                if (comparer.compare(keys.getElement(a), keys.getElement(b)) > 0) {
                    final Object key = keys.getElement(a);
                    keys.setElement(keys.getElement(b), a);
                    keys.setElement(key, b);
                    if (items != null) {
                        final Object item = items.getElement(a);
                        items.setElement(items.getElement(b), a);
                        items.setElement(item, b);
                    }
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException(
                    "index is outside the range of valid indexes during the sorting operation",
                    e);
        } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception ex) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException(
                    "Unexpected exception during the sorting operation",
                    ex);
        }
    }

    /**
     * Quicksort with a median-of-three pivot that recurses into the smaller partition and loops on
     * the larger one, so recursion depth stays logarithmic in the range size. The outer loop ends
     * once at most one element remains in the part still to sort.
     */
    private static void introSort(Object[] keys, Object[] items, Comparator comparer, int lo, int hi) {
        int n;
        do {
            int i = lo;
            int j = hi;
            int p = middle(i, j);
            // These three compare-and-swaps leave keys[lo] <= keys[p] <= keys[hi], so the pivot is
            // the median of the three and the two ends stop the scans below.
            swapIfGreater(keys, items, comparer, i, p);
            swapIfGreater(keys, items, comparer, i, j);
            swapIfGreater(keys, items, comparer, p, j);
            // The pivot value is copied out so later swaps do not alter it.
            final Object x = keys[p];

            do {
                try {
                    // i moves right past keys smaller than the pivot and j moves left past keys
                    // larger than it; each then rests on a key that belongs on the other side or
                    // equals the pivot.
                    while (comparer.compare(keys[i], x) < 0) {
                        i++;
                    }
                    while (comparer.compare(x, keys[j]) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(
                            "index is outside the range of valid indexes during the sorting operation",
                            e);
                } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception ex) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException(
                            "Unexpected exception during the sorting operation",
                            ex);
                }

                if (i > j) {
                    break;
                }

                // When i equals j that key equals the pivot and needs no swap, but both indices
                // still move past it.
                if (i < j) {
                    final Object key = keys[i];
                    keys[i] = keys[j];
                    keys[j] = key;

                    if (items != null) {
                        final Object item = items[i];
                        items[i] = items[j];
                        items[j] = item;
                    }
                }
                // The loop condition decrements j before comparing, so each pass moves both
                // indices inward.
                i += 1;
            } while (i <= (j -= 1));

            // Recurses into the smaller side and continues the loop on the larger one.
            if (j - lo <= hi - i) {
                if (lo < j) {
                    introSort(keys, items, comparer, lo, j);
                }
                lo = i;
            } else {
                if (i < hi) {
                    introSort(keys, items, comparer, i, hi);
                }
                hi = j;
            }
            n = hi - lo + 1;
        } while (n > 1);
    }

    /**
     * Same algorithm over SystemArray wrappers; every access goes through getElement and
     * setElement, which check rank 1 and bounds on each call.
     */
    private static <T> void introSort(SystemArray keys, SystemArray items, Comparator comparer, int lo, int hi) {
        int n;
        do {
            int i = lo;
            int j = hi;
            final int p = middle(i, j);
            swapIfGreater(keys, items, comparer, i, p);
            swapIfGreater(keys, items, comparer, i, j);
            swapIfGreater(keys, items, comparer, p, j);
            final Object x = keys.getElement(p);

            do {
                try {
                    while (comparer.compare(keys.getElement(i), x) < 0) {
                        i++;
                    }
                    while (comparer.compare(x, keys.getElement(j)) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(
                            "index is outside the range of valid indexes during the sorting operation",
                            e);
                } catch (com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception ex) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException(
                            "Unexpected exception during the sorting operation",
                            ex);
                }

                if (i > j) {
                    break;
                }

                if (i < j) {
                    final Object key = keys.getElement(i);
                    keys.setElement(keys.getElement(j), i);
                    keys.setElement(key, j);

                    if (items != null) {
                        final Object item = items.getElement(i);
                        items.setElement(items.getElement(j), i);
                        items.setElement(item, j);
                    }
                }

                // i and j are stepped only when not already at the int limits, so the steps cannot
                // wrap around.
                if (i != Integer.MAX_VALUE) {
                    i++;
                }
                if (j != Integer.MIN_VALUE) {
                    j--;
                }
            } while (i <= j);

            if (j - lo <= hi - i) {
                if (lo < j) {
                    introSort(keys, items, comparer, lo, j);
                }
                lo = i;
            } else {
                if (i < hi) {
                    introSort(keys, items, comparer, i, hi);
                }
                hi = j;
            }
            n = hi - lo + 1;
        } while (n > 1);
    }

    /**
     * Exchanges two elements by flat position; createSwapper picks the implementation.
     */
    interface Swapper {
        void swap(int index1, int index2);
    }

    @Override
    public int hashCode() {
        // Uses the raw array's hashCode, which for a Java array is identity-based, so wrappers of
        // the same array hash alike while equal contents in different arrays generally do not.
        return getData().hashCode();
    }

    protected final boolean equalsArray(SystemArray other) {
        return ObjectHelper.areEqual(getData(), other.getData());
    }

    /**
     * Objects whose types differ per ObjectHelper.getType are unequal; otherwise the raw arrays
     * are compared with ObjectHelper.areEqual, wrapping obj as a rank-1 array first when it is not
     * already a SystemArray.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }
        if (obj instanceof SystemArray) {
            return equalsArray((SystemArray) obj);
        }

        return equalsArray(asArray(obj));
    }

    /**
     * List view that forwards reads, searches, writes and copying to the wrapped array and refuses
     * every operation that would change its size.
     */
    private static class FixedSizeList<T> implements IGenericList<T> {
        private SystemArray list;

        private FixedSizeList(SystemArray list) {
            this.list = list;
        }

        @Override
        public int indexOfItem(T item) {
            // indexOf returns the lower bound minus one, which is -1, when the item is absent.
            return list.indexOf(item);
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
        public T get_Item(int index) {
            return (T) list.getItem(index);
        }

        @Override
        public void set_Item(int index, T value) {
            list.setItem(index, value);
        }

        @Override
        public int size() {
            return list.getLength();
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
            return list.contains(item);
        }

        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            // Wraps the target so copyTo can check its length and clone ObjectBase elements into
            // it.
            list.copyTo(asArray((Object) array), arrayIndex);
        }

        @Override
        public boolean removeItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public Enumerator<T> iterator() {
            return new FixedSizeEnumerator<T>();
        }

        /**
         * Takes a new iterator over the array when the enumerator is created; reset rewinds that
         * same iterator, and dispose has nothing to release.
         */
        private class FixedSizeEnumerator<T> implements Enumerator<T> {
            ElementIterator iterator = list.iterator();

            @Override
            public T next() {
                return (T) iterator.next();
            }

            @Override
            public void remove() {
                iterator.remove();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public void reset() {
                iterator.reset();
            }

            @Override
            public void dispose() {
            }
        }
    }

    /**
     * Builds a result of component type cls with one slot per input element and fills it in order;
     * cls must be a reference type, since the result is handled as Object[].
     */
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> cls, TInput[] array, Converter<TInput, TOutput> converter) {
        if (array == null) throw new ArgumentNullException("array");
        if (converter == null) throw new ArgumentNullException("converter");

        final Object[] result = (Object[]) TypeChecks.newArrayOf(cls, new int[]{array.length});
        for (int i = 0; i < array.length; i++) {
            result[i] = converter.convert(array[i]);
        }
        return (TOutput[]) result;
    }

    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> cls, SystemArray array, Converter<TInput, TOutput> converter) {
        if (array == null) throw new ArgumentNullException("array");
        if (converter == null) throw new ArgumentNullException("converter");

        // Reads through getItem, so only rank-1 arrays are accepted.
        final Object[] result = (Object[]) TypeChecks.newArrayOf(cls, new int[]{array.size()});
        for (int i = 0; i < array.size(); i++) {
            result[i] = converter.convert((TInput) array.getItem(i));
        }
        return (TOutput[]) result;
    }

    public static <T> boolean exists(T[] array, Predicate<T> match) {
        if (match == null) throw new ArgumentNullException("array");
        // True when findIndex finds any element that matches.
        return findIndex(array, match) != -1;
    }

    public static <T> boolean exists(SystemArray array, Predicate<T> match) {
        if (match == null) throw new ArgumentNullException("array");
        return findIndex(array, match) != -1;
    }


    /**
     * Collects matches in order into an ObjectList, then copies them into an array of cls sized
     * exactly to the match count; no matches gives an empty array.
     */
    public static <T> T[] findAll(Class<T> cls, T[] array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        final ObjectList<T> list = new ObjectList<>();
        for (int i = 0; i < array.length; i++) {
            if (match.test(array[i])) {
                list.addItem(array[i]);
            }
        }

        final T[] result = (T[]) TypeChecks.newArrayOf(cls, new int[]{list.size()});

        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get_Item(i);
        }
        return result;
    }

    public static <T> T[] findAll(Class<T> cls, SystemArray array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");
        final ObjectList<T> list = new ObjectList<T>();
        // Reads through getItem, so a multi-dimensional array is rejected on the first element.
        for (int i = 0; i < array.size(); i++) {
            final T item = (T) array.getItem(i);
            if (match.test(item)) {
                list.addItem(item);
            }
        }

        final T[] result = (T[]) TypeChecks.newArrayOf(cls, new int[]{list.size()});

        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get_Item(i);
        }
        return result;
    }

    /**
     * Returns the first match, or TypeChecks.defaultValue(cls) when nothing matches.
     */
    public static <T> T find(Class<T> cls, T[] array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = 0; i < array.length; i++) {
            if (match.test(array[i])) {
                return array[i];
            }
        }
        return (T) TypeChecks.defaultValue(cls);
    }

    /**
     * Same as the T[] form, reading elements through getItem.
     */
    public static <T> T find(Class<T> cls, SystemArray array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = 0; i < array.size(); i++) {
            final Object item = array.getItem(i);
            if (match.test((T) item)) {
                return (T) item;
            }
        }

        return (T) TypeChecks.defaultValue(cls);
    }

    public static <T> int findIndex(T[] array, Predicate<T> match) {
        return findIndex(array, 0, array.length, match);
    }

    public static <T> int findIndex(T[] array, int startIndex, Predicate<T> match) {
        return findIndex(array, startIndex, array.length - startIndex, match);
    }

    /**
     * startIndex may equal the length only together with count 0; for example 5 elements,
     * startIndex 5 and count 0 pass and return -1.
     */
    public static <T> int findIndex(T[] array, int startIndex, int count, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if ((startIndex < 0) || (startIndex > array.length)) throw new ArgumentOutOfRangeException("startIndex");
        if ((count < 0) || (startIndex > (array.length - count)))
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if (match == null) throw new ArgumentNullException("match");

        // endIndex is exclusive, so startIndex 1 and count 2 test positions 1 and 2.
        final int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.test(array[i])) return i;
        }
        return -1;
    }

    public static <T> int findIndex(SystemArray array, Predicate<T> match) {
        // size() is the total element count, and getItem rejects a multi-dimensional array when
        // the first element is read.
        return findIndex(array, 0, array.size(), match);
    }

    public static <T> int findIndex(SystemArray array, int startIndex, Predicate<T> match) {
        return findIndex(array, startIndex, array.size() - startIndex, match);
    }

    public static <T> int findIndex(SystemArray array, int startIndex, int count, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if ((startIndex < 0) || (startIndex > array.size())) throw new ArgumentOutOfRangeException("startIndex");
        if ((count < 0) || (startIndex > (array.size() - count)))
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        if (match == null) throw new ArgumentNullException("match");

        final int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.test((T) array.getItem(i))) return i;
        }
        return -1;
    }

    /**
     * Scans from the last element down and returns the first match found, or the type's default
     * value.
     */
    public static <T> T findLast(Class<T> cls, T[] array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = array.length - 1; i >= 0; i--) {
            if (match.test(array[i])) {
                return array[i];
            }
        }
        return (T) TypeChecks.defaultValue(cls);
    }

    /**
     * Same backwards scan over the wrapper, reading through getItem.
     */
    public static <T> T findLast(Class<T> cls, SystemArray array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = array.size() - 1; i >= 0; i--) {
            final Object item = array.getItem(i);
            if (match.test((T) item)) {
                return (T) item;
            }
        }

        return (T) TypeChecks.defaultValue(cls);
    }

    /**
     * For an empty array this passes startIndex -1 and then count 0, which the range overload
     * accepts as an empty search returning -1.
     */
    public static <T> int findLastIndex(T[] array, Predicate<T> match) {
        return findLastIndex(array, array.length - 1, match);
    }

    public static <T> int findLastIndex(T[] array, int startIndex, Predicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }

    /**
     * Searches backwards from startIndex through startIndex - count + 1. Example: startIndex 4 and
     * count 2 test positions 4 and 3, with endIndex 2 exclusive.
     */
    public static <T> int findLastIndex(T[] array, int startIndex, int count, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        if (array.length == 0) {
            // Special case for 0 length List
            if (startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        } else {
            // Make sure we're not out of range
            if ((startIndex < 0) || (startIndex >= array.length)) throw new ArgumentOutOfRangeException("startIndex");
        }
        // Rejects a count that would run below index 0; on an empty array only count 0 passes,
        // because startIndex there is -1.
        if ((count < 0) || ((startIndex - count + 1) < 0))
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        final int endIndex = startIndex - count;
        for (int i = startIndex; i > endIndex; i--) {
            if (match.test(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same defaults as the T[] form, using size() as the element count.
     */
    public static <T> int findLastIndex(SystemArray array, Predicate<T> match) {
        return findLastIndex(array, array.size() - 1, match);
    }

    public static <T> int findLastIndex(SystemArray array, int startIndex, Predicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }

    public static <T> int findLastIndex(SystemArray array, int startIndex, int count, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        if (array.size() == 0) {
            // Special case for 0 length List
            if (startIndex != -1)
                throw new ArgumentOutOfRangeException("startIndex");
        } else {
            // Make sure we're not out of range
            if ((startIndex < 0) || (startIndex >= array.size()))
                throw new ArgumentOutOfRangeException("startIndex");
        }
        if ((count < 0) || ((startIndex - count + 1) < 0))
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");

        final int endIndex = startIndex - count;
        for (int i = startIndex; i > endIndex; i--) {
            if (match.test((T) array.getItem(i))) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Invokes action on every element in index order.
     */
    public static <T> void forEach(T[] array, Action<T> action) {
        if (array == null) throw new ArgumentNullException("array");
        if (action == null) throw new ArgumentNullException("action");

        for (int i = 0; i < array.length; i++) {
            action.invoke(array[i]);
        }
    }

    /**
     * Reads through getItem, so only rank-1 arrays are accepted.
     */
    public static <T> void forEach(SystemArray array, Action<T> action) {
        if (array == null) throw new ArgumentNullException("array");
        if (action == null) throw new ArgumentNullException("action");

        for (int i = 0; i < array.size(); i++) {
            action.invoke((T) array.getItem(i));
        }
    }

    /**
     * Stops at the first element that fails; an empty array yields true.
     */
    public static <T> boolean trueForAll(T[] array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = 0; i < array.length; i++) {
            if (!match.test(array[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check over the wrapper, reading through getItem, so an empty wrapper also yields true.
     */
    public static <T> boolean trueForAll(SystemArray array, Predicate<T> match) {
        if (array == null) throw new ArgumentNullException("array");
        if (match == null) throw new ArgumentNullException("match");

        for (int i = 0; i < array.size(); i++) {
            if (!match.test((T) array.getItem(i))) {
                return false;
            }
        }
        return true;
    }
}
