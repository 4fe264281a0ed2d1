/*
 * Presents a window of length elements, starting at offset, over a shared backing array. getItem
 * and setItem map index i to array[offset + i] after checking 0 <= i < length. The copy and clear
 * methods work on the backing array at positions measured from offset. A segment made from another
 * segment adds the offsets together and shares the same array, so writes through either one are
 * visible in both. Iteration goes through ArraySegmentIterator.
 */
package com.aspose.python.pdf.internal.imaging.internal.interpreter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.layout.ArrayFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

import java.util.Iterator;

/** A segment of an array. Zero-base index wrt the offset of the original array. */
public class ArraySegment<T> implements Iterable<T> {
    private final Class<T> elementType;
    private final T[] array;
    private final int offset;
    private final int length;

    /**
     * offset and length are stored as given. Later, only checkIndex and the backing array's own
     * bounds limit access.
     */
    public ArraySegment(Class<T> elementType, T[] originalArray, int offset, int length) {
        this.elementType = elementType;
        if (originalArray == null) {
            throw new ArgumentNullException("originalArray");
        }

        this.array = originalArray;
        this.offset = offset;
        this.length = length;
    }

    /**
     * The new offset is relative to the original's offset. For example, original offset 4 plus
     * offset 2 addresses backing index 6. Both segments use one array.
     */
    public ArraySegment(Class<T> elementType, ArraySegment<T> original, int offset, int length) {
        this(elementType, original.getArray(), original.offset + offset, length);
    }

    public final T[] getArray() {
        return array;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getLength() {
        return length;
    }

    public final T getItem(int index) {
        return readItem(index);
    }

    public final void setItem(int index, T value) {
        writeItem(index, value);
    }

    /**
     * Copies exactly length elements, starting at offset, into a new array of the requested
     * element type.
     */
    public final <TElementType> TElementType[] toArray(Class <TElementType> elementType) {
        return (TElementType[]) ArrayFactory.copyRange(elementType, getArray(), offset, length);
    }

    /**
     * Reading always begins at this segment's offset. start is a position in destination, and the
     * length parameter hides the field of the same name.
     */
    public final void copyTo(T[] destination, int start, int length) {
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }

        SystemArray.copy(getArray(), offset, destination, start, length);
    }

    /**
     * Copies from the start of source into this segment at offset + start. start is counted from
     * this segment's offset, not from index 0 of the backing array.
     */
    public final void copyFrom(ArraySegment<T> source, int start, int length) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }

        source.copyTo(getArray(), offset + start, length);
    }

    /**
     * Copies from index 0 of the given array. Its null check reports the parameter as "source".
     */
    public final void copyFromArray(T[] originalArray, int start, int length) {
        if (originalArray == null) {
            throw new ArgumentNullException("source");
        }

        SystemArray.copy(originalArray, 0, getArray(), offset + start, length);
    }

    /**
     * Copies the whole backing array, not just the window, and keeps the same offset and length so
     * that indexes still refer to the same positions.
     */
    public final ArraySegment<T> duplicate() {
        T[] duplicatedArray =
                (T[]) TypeChecks.<T>createArray(elementType, new int[] {getArray().length});
        SystemArray.copy(getArray(), duplicatedArray, duplicatedArray.length);

        return new ArraySegment<T>(elementType, duplicatedArray, offset, length);
    }

    /**
     * Only the range offset to offset + length of the backing array is cleared.
     */
    public final void clear() {
        SystemArray.clearRange(SystemArray.asArray((Object) getArray()), offset, length);
    }

    public final Enumerator<T> createIterator() {
        return new ArraySegmentIterator<T>(this);
    }

    /**
     * The message quotes length as the upper bound. Negative indexes are also rejected.
     */
    private void checkIndex(int index) {
        if (!(index >= 0 && index < length)) {
            throw new IndexOutOfRangeException(StringHelper.format(
                    "Index must be greater than or equal to 0 and less than {0}",
                    new Object[] {Integer.valueOf(length)}));
        }
    }

    private T readItem(int index) {
        checkIndex(index);

        return getArray()[offset + index];
    }

    private void writeItem(int index, T value) {
        checkIndex(index);

        getArray()[offset + index] = value;
    }

    /**
     * Returns the segment's Enumerator, so callers get its hasNext-then-next protocol.
     */
    @Override
    public Iterator iterator() {
        return createIterator();
    }
}
