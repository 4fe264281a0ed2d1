/*
 * Describes a window over an existing array as an array reference, a start offset and an element
 * count. The full constructor checks that offset + count never passes the array's end. Elements
 * are never copied: copy, clone, Clone and CloneTo all produce segments that share the same array
 * reference. Equality and the range tests compare that reference by identity, not by contents.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class ArraySegment<T> extends TypedBase {
    private T[] items;
    private int offset;
    private int count;

    /**
     * Leaves items null and offset and count zero; copy uses it as a blank target that copyTo then
     * fills.
     */
    public ArraySegment() {
    }

    public ArraySegment(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        items = array;
        offset = 0;
        count = items.length;
    }

    /**
     * Rejects a null array, then a negative offset or count, then tests array.length - offset <
     * count. The subtraction form cannot overflow the way offset + count could. For a length of 10
     * and an offset of 4, counts up to 6 pass and a count of 7 throws ArgumentException.
     */
    public ArraySegment(T[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required");
        }
        if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection");
        }
        this.items = array;
        this.offset = offset;
        this.count = count;
    }

    public T[] getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int hashCode() {
        // Combines the array wrapper's hash with offset and count by XOR, so segments that are
        // equal under equals hash alike.
        return SystemArray.wrap((Object) items).hashCode() ^ offset ^ count;
    }

    @Override
    public boolean equals(Object obj) {
        return NumberUtil.isInstanceOf(obj, ArraySegment.class) && this.isSameRange((ArraySegment) obj);
    }

    /**
     * True only when both segments hold the very same array object with the same offset and count;
     * two different arrays with equal contents never match.
     */
    public boolean isSameRange(ArraySegment<T> other) {
        return (other.items == this.items && other.offset == this.offset && other.count == this.count);
    }

    public static <T> boolean isSameRange(ArraySegment<T> l, ArraySegment<T> r) {
        return l.isSameRange(r.copy());
    }

    public static <T> boolean isDifferentRange(ArraySegment<T> l, ArraySegment<T> r) {
        return !isSameRange(l, r);
    }

    /**
     * Overwrites dest's fields in place, so afterwards dest shares this segment's array rather
     * than a copy of it.
     */
    public void copyTo(ArraySegment dest) {
        dest.items = this.items;
        dest.offset = this.offset;
        dest.count = this.count;
    }

    public ArraySegment copy() {
        ArraySegment result = new ArraySegment();
        this.copyTo(result);
        return result;
    }

    ///#region java support implementation

    @Override
    public Object clone() {
        return copy();
    }


    public static boolean isSameRange2(ArraySegment l, ArraySegment r) {
        return l.isSameRange(r);
    }

    @Override
    public Object Clone() {
        return copy();
    }


    @Override
    public void CloneTo(Object dest) {
        copyTo((ArraySegment) dest);
    }

///#endregion
}
