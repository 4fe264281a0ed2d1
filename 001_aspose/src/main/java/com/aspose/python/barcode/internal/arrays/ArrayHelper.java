/*
 * Static array utilities modeled on a .NET-style Array API, built on plain loops, java.util.Arrays
 * and java.lang.reflect.Array. The search, reverse and range-check helpers validate their
 * arguments and throw the package's own argument exceptions before touching any element. The
 * clear, fill and sort wrappers pass index+length straight to java.util.Arrays. The binarySearch
 * overloads validate their input, measure the array through getRank, getLowerBound and getLength,
 * and then delegate to binarySearchRange. The reflective helpers (newArray, copy, createArray)
 * give TypedBase elements fresh instances or clones, and the class keeps no state between calls.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections.ObjectComparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidCastException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NullReferenceException;
import com.aspose.python.barcode.internal.exceptions.RankException;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

//
// Helpers to support functions of System.Array (setValue)
//
@Deprecated
public final class ArrayHelper
{
    //
    // Hide the constructor because this is a static class.
    //
    private ArrayHelper() {}

    //
    // Searches range of items and returns the index of the first occurrence of a value.
    //
    public static int indexOf(int[] array, int value, int startIndex, int count)
    {
        // The searched range is [startIndex, startIndex+count). startIndex may equal array.length
        // when count is 0, which yields -1. Example: array {4,7,7}, value 7, startIndex 1, count 2
        // checks indices 1 and 2 and returns 1.
        if (array == null)
            throw new NullPointerException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;

        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        for (int i = startIndex; i < endIndex; i++)
            if (value == array[i])
                return i;

        return -1;
    }

    /**
     * Uses the same range rules as the int overload, comparing bytes with ==. It returns the first
     * matching index in [startIndex, startIndex+count), or -1.
     */
    public static int indexOf(final byte[] array, byte value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;

        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        for (int i = startIndex; i < endIndex; i++)
            if (value == array[i])
                return i;

        return -1;
    }

    //
    // Searches whole array and returns the index of the first occurrence of a value.
    //
    public static int indexOf(int[] array, int value)
    {
        // Delegates with the whole array as the range. The array must be non-null, since its
        // length is read before the range overload runs.
        return indexOf(array, value, 0, array.length);
    }


    //
    // Wrappers around System.Array functions
    //
    public static int indexOf(Object[] array, Object value)
    {
        // Whole-array form of the Object search. array.length is read here, so the array must be
        // non-null.
        return indexOf(array, value, 0, array.length);
    }

    public static int indexOf(Object[] array, Object value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;

        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        // A null value matches only null slots, compared by reference. Otherwise
        // value.equals(element) decides the match, so the argument's equals method governs and a
        // null element never matches a non-null value.
        if (value == null)
        {
            for (int i = startIndex; i < endIndex; i++)
                if (array[i] == null)
                    return i;
        }
        else {
            for (int i = startIndex; i < endIndex; i++)
                if (value.equals(array[i]))
                    return i;
        }

        return -1;
    }

    /**
     * Searches backward from startIndex over count elements, down to startIndex-count+1. Example:
     * startIndex 4, count 3 checks 4, 3, then 2. count may not exceed startIndex+1, so the lowest
     * index visited is never below 0.
     */
    public static int lastIndexOf(int[] array, int value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        // An empty array returns -1 before startIndex and count are checked, so any arguments are
        // accepted in that case.
        if (array.length == 0)
            return -1;

        if (startIndex < 0 || startIndex >= array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        if (count < 0 || count > startIndex + 1)
            throw new ArgumentOutOfRangeException("count");

        int endIndex = startIndex - count + 1;

        for (int i = startIndex; i >= endIndex; i--)
            if (value == array[i])
                return i;

        return -1;
    }

    /**
     * Backward search with the same bounds as the int overload, but elements are matched with
     * TypeHelper.equalsOrSame instead of ==.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (array.length == 0)
            return -1;

        if (startIndex < 0 || startIndex >= array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        if (count < 0 || count > startIndex + 1)
            throw new ArgumentOutOfRangeException("count");

        int endIndex = startIndex - count + 1;

        for (int i = startIndex; i >= endIndex; i--)
            if (TypeHelper.equalsOrSame(value, array[i]))
                return i;

        return -1;
    }

    public static void reverse(float[] array)
    {
        // Reverses the whole array. array.length is read first, so the array must be non-null.
        reverse(array, 0, array.length);
    }

    /**
     * Reverses [index, index+length) in place by swapping from both ends toward the middle.
     * Example: index 2, length 4 swaps 2↔5 and then 3↔4. An odd middle element stays put, and a
     * length of 0 or 1 swaps nothing.
     */
    public static void reverse(float[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");

        // Written as array.length - index rather than index + length so the bound check cannot
        // overflow int.
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;
        while (i < j)
        {
            float temp = array[i];
            array[i] = array[j];
            array[j] = temp;
            i++;
            j--;
        }
    }

    public static void reverse(Object[] array)
    {
        reverse(array, 0, array.length);
    }

    /**
     * Uses the same two-pointer swap for object references. Only the references change places; the
     * objects themselves are not modified.
     */
    public static void reverse(Object[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;

        while (i < j)
        {
            Object temp = array[i];
            array[i] = array[j];
            array[j] = temp;

            i++;
            j--;
        }
    }

    /**
     * int variant of the in-place swap, with the same null, sign and end-of-range checks.
     */
    public static void reverse(int[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;

        while (i < j)
        {
            int temp = array[i];
            array[i] = array[j];
            array[j] = temp;

            i++;
            j--;
        }
    }

    public static void reverse(byte[] array)
    {
        reverse(array, 0, array.length);
    }

    /**
     * byte variant of the in-place range reversal, with identical argument checks.
     */
    public static void reverse(byte[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;

        while (i < j)
        {
            byte temp = array[i];
            array[i] = array[j];
            array[j] = temp;

            i++;
            j--;
        }
    }

    public static void reverse(boolean[] array)
    {
        reverse(array, 0, array.length);
    }

    /**
     * boolean variant of the in-place range reversal, with identical argument checks.
     */
    public static void reverse(boolean[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;
        while (i < j) {
            boolean temp = array[i];
            array[i] = array[j];
            array[j] = temp;
            i++;
            j--;
        }
    }

    /**
     * char variant of the in-place range reversal, with identical argument checks.
     */
    public static void reverse(char[] array, int index, int length)
    {
        if (array == null)
            throw new ArgumentNullException("array");
        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int i = index, j = index + length - 1;

        while (i < j)
        {
            char temp = array[i];
            array[i] = array[j];
            array[j] = temp;

            i++;
            j--;
        }
    }

    public static void reverse(char[] array)
    {
        reverse(array, 0, array.length);
    }


    //
    // Clear elements in an array to zero, false or null.
    //
    public static void clear(byte[] array, int index, int length)
    {
        // Arrays.fill takes an exclusive end, so index+length is the first slot left untouched.
        // Arrays.fill itself rejects a range that falls outside the array.
        Arrays.fill(array, index, index + length, (byte) 0);
    }

    public static void clear(int[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, 0);
    }

    public static void clear(char[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, (char) 0);
    }

    public static void clear(short[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, (short) 0);
    }

    public static void clear(long[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, (long) 0);
    }

    public static void clear(boolean[] array, int index, int length)
    {
        Arrays.fill(array, index, index + length, false);
    }

    public static void clear(Object[] array, int index, int length)
    {
        // Object slots are set to null, which drops their references.
        Arrays.fill(array, index, index + length, null);
    }

    //
    // Fill a range of elements in an array with a value.
    //
    public static void fill(byte[] array, int index, int length, byte value)
    {
        // Writes value into every slot of [index, index+length). The range checks come from
        // Arrays.fill.
        Arrays.fill(array, index, index + length, value);
    }

    //
    // Sort array items in ascending order.
    //
    public static void sortRange(int[] array, int index, int length)
    {
        // Sorts only [index, index+length) in ascending order; elements outside the range keep
        // their places.
        Arrays.sort(array, index, index + length);
    }

    public static void sortRange(byte[] array, int index, int length)
    {
        Arrays.sort(array, index, index + length);
    }

    public static void sort(int[] array)
    {
        Arrays.sort(array);
    }

    public static void sort(String[] array)
    {
        Arrays.sort(array);
    }

    public static void sort(String[] array, Comparator comparator)
    {
        Arrays.sort(array, comparator);
    }

    public static void sort(Object[] array, Comparator comparator)
    {
        // A null comparator makes Arrays.sort fall back to the elements' natural ordering.
        Arrays.sort(array, comparator);
    }


    //
    // Clone an array; returns null for unsupported types.
    //
    public static Object cloneArray(Object array)
    {
        // The clones are shallow. For Object[], including arrays of arrays such as int[][], the
        // copy shares its elements with the source. Types not listed here, such as boolean[] or a
        // non-array object, give null.
        if (array instanceof int[])
            return ((int[])array).clone();
        if (array instanceof Object[])
            return ((Object[])array).clone();
        if (array instanceof byte[])
            return ((byte[])array).clone();
        if (array instanceof char[])
            return ((char[])array).clone();
        if (array instanceof short[])
            return ((short[])array).clone();
        if (array instanceof long[])
            return ((long[])array).clone();
        if (array instanceof float[])
            return ((float[])array).clone();
        if (array instanceof double[])
            return ((double[])array).clone();
        else
            return null;
    }

    public static short[] toShortArray(byte[] values)
    {
        // Masking with 0xFF reads each byte as unsigned, so -1 becomes 255 and every result lies
        // in 0..255.
        short[] res = new short[values.length];
        for(int p = 0; p < values.length; p++)
            res[p] = (short)((short)values[p] & 0xFF);

        return res;
    }

    public static byte[] toByteArray(final short[] values)
    {
        // Keeps only the low 8 bits of each short, so 255 becomes -1 and 256 becomes 0.
        byte[] res = new byte[values.length];
        for(int p = 0; p < res.length; p++)
            res[p] = (byte)(values[p] & 0xFF);

        return res;
    }

    //
    // Returns true if array contains pattern somewhere.
    // You can use this method to check file magics.
    //
    public static boolean contains(byte[] array, byte[] pattern)
    {
        // Null inputs give false. The pattern must have at least one element, because its first
        // byte is read without a length check.
        if (array == null || pattern == null)
            return false;

        byte firstByte = pattern[0];
        int arrayLength = array.length;
        int patternLength = pattern.length;

        if (patternLength > arrayLength)
            return false;

        // Each start i is tried only where the first pattern byte matches. Example: array
        // {1,2,3,2,4}, pattern {2,4}: i=1 fails on 3≠4, then i=3 matches 4 and returns true.
        search: for(int i = 0; i < arrayLength; i++)
        {
            if (array[i] != firstByte)
                continue search;

            int j = i + 1;
            int arrayEnd = j + patternLength - 1;

            // If the pattern cannot fit when starting at i, no later start can fit either, so the
            // whole search ends with false.
            if (arrayEnd > arrayLength)
                return false;

            int k = 1;

            // Compares the remaining pattern bytes one by one. A mismatch resumes the outer loop
            // at the next i instead of failing.
            while (j < arrayEnd)
            {
                if (array[j] != pattern[k])
                    continue search;

                j++;
                k++;
            }

            return true;
        }

        return false;
    }

    //
    // Check if range is inside of array.
    //
    public static void checkRange(byte[] array, int offset, int length)
    {
        if (array == null)
            throw new ArgumentNullException("bytes");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset");

        // The subtraction form avoids int overflow. Example: array length 10, offset 8, length 3
        // gives 8 > 7, which throws.
        if (offset > array.length - length)
            throw new ArgumentOutOfRangeException("offset + length");
    }

    /**
     * Applies the same checks to int arrays, in the same order: length, then offset, then the end
     * of the range.
     */
    public static void checkRange(int[] array, int offset, int length)
    {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset");

        if (offset > array.length - length)
            throw new ArgumentOutOfRangeException("offset + length");
    }

    //
    // Print bytes as string with control chars replaced with dots.
    //
    public static String toPrintableString(byte[] array, int offset, int length)
    {
        // Reads length bytes starting at offset without any bounds check of its own, so the caller
        // must pass a range that lies inside the array.
        StringBuilder sb = new StringBuilder();
        int i = offset;
        int end = length;
        char c;
        while (end > 0)
        {
            // The cast sign-extends, so byte values 0x80..0xFF become chars above 0x7F and take
            // the second branch below.
            c = (char)array[i]; // get char code

            // ISO control characters (0x00–0x1F and 0x7F–0x9F) print as a dot. Any other char
            // above 0x7F is shifted by 0x490 using char arithmetic.
            if (Character.isISOControl(c))
                c = '.';
            else if (c > 0x7F)
                c += 0x490;

            sb.append(c);
            i++;
            end--;
        }
        return sb.toString();
    }


    //
    // Convert float array to printable format.
    //
    public static String toString2(float[] array, int offset, int length)
    {
        // Each element is followed by "; ", including the last, so {1f, 2f} gives "[1.0; 2.0; ]"
        // and a length of 0 gives "[]".
        StringBuilder buf = new StringBuilder("[");

        int i = offset;
        int end = length;

        while (end > 0) {
            buf = buf.append(array[i]).append("; ");
            i++;
            end--;
        }

        return buf.append("]").toString();
    }

    public static String toString3(double[] array, int offset, int length)
    {
        // Produces the same bracketed, "; "-separated format for doubles, including the trailing
        // separator.
        StringBuilder buf = new StringBuilder("[");

        int i = offset;
        int end = length;

        while (end > 0) {
            buf = buf.append(array[i]).append("; ");
            i++;
            end--;
        }

        return buf.append("]").toString();
    }

    //
    // Convert byte array to lines of up to 16 HEX numbers,
    // each followed by " | " and the printable form of the same bytes.
    //
    public static String hexDump(byte[] data, int from, int to)
    {
        // Emits one line per 16 bytes of [from, to). Example: from 0, to 20 gives a 16-byte line
        // and then a 4-byte line, each built as hex, then " | ", then toPrintableString of the
        // same bytes.
        StringBuilder sb = new StringBuilder();
        int totalBytes = to - from;
        int bytesPerLine = 16;

        int i = from;

        while (i < from + totalBytes)
        {
            // Adjust last line length.
            if (i + bytesPerLine > from + totalBytes)
                bytesPerLine = from + totalBytes - i;

            sb.append(ArrayHelper.hexBytes(data, i, bytesPerLine))
                    .append(" | ")
                    .append(ArrayHelper.toPrintableString(data, i, bytesPerLine))
                    .append("\n");

            // i always advances by a full 16. This carries it past the shortened last line and
            // ends the loop.
            i += 16;
        }

        return sb.toString();
    }

    public static String hexBytes(byte[] data, int offset, int length)
    {
        StringBuilder sb = new StringBuilder();

        int i = offset;
        int end = length;
        int c;

        while (end > 0)
        {
            c = (int)data[i] & 0xFF;
            // Each byte is masked to 0..255, formatted with "x2" and followed by a space, so every
            // hex run ends with a space before the " | " that hexDump appends.
            sb.append(DigitFormat.format(c, "x2")).append(" ");
            i++;
            end--;
        }

        return sb.toString();
    }


        /**
         * Counts nesting from the runtime class: int[][] gives 2 and a non-array object gives 0.
         * An Object[] holding arrays still counts 1, because only the declared component type is
         * walked.
         */
        public static int getRank(Object array)
        {
            int rank = 0;
            Class type = array.getClass();

            while (type.isArray())
            {
                rank++;
                type = type.getComponentType();
            }

            return rank;
        }

        /**
         * Java arrays always start at index 0, so once the dimension has been checked against the
         * rank this returns 0.
         */
        public static int getLowerBound(Object array, int dimension)
        {
            if (array == null)
                throw new NullReferenceException();

            if (dimension < 0 || (getRank(array) - 1) < dimension)
                throw new ArgumentException("invalid dimension");

            return 0;
        }

        /**
         * Follows element 0 down through each dimension before measuring, so for jagged arrays
         * only the first sub-array is measured. Example: new int[3][5] with dimension 1 returns 4.
         * A null sub-array on the way gives -1, which getLength turns into 0.
         */
        public static int getUpperBound(Object array, int dimension)
        {
            if (array == null)
                throw new NullReferenceException("array is null");

            if (dimension < 0 || (getRank(array) - 1) < dimension)
                throw new ArgumentException("invalid dimension");

            for (int i = 0; i < dimension; i++)
            {
                array = Array.get(array, 0);
                if (array == null)
                    return -1;
            }

            return Array.getLength(array) - 1;
        }

        public static int getLength(Object array, int dimension)
        {
            if (array == null)
                throw new NullReferenceException("array is null");

            // The length is derived as upper bound + 1, which works because every lower bound is
            // 0.
            return getUpperBound(array, dimension) + 1;
        }

        public static void setValue(Object array, Object value, int indices)
        {
            if (array == null)
                throw new NullReferenceException();

            // Array.set unboxes wrapper values into primitive arrays. It throws
            // IllegalArgumentException on a type mismatch and ArrayIndexOutOfBoundsException on a
            // bad index.
            Array.set(array, indices, value);
        }


    // Creates an array; when the element type is a TypedBase, each slot gets a new instance.
    @SuppressWarnings(value = {"unchecked"})
    public static <T> T[] newArray(Class<T> clazz, int size)
    {
        // Only TypedBase subclasses are pre-filled; for any other element type every slot stays
        // null.
        boolean processed = TypedBase.class.isAssignableFrom(clazz);
        T[] result = (T[]) Array.newInstance(clazz, size);
        Constructor<T> constructor;

        if (processed)
            try
            {
                // The element type needs a public no-arg constructor. Any reflective failure,
                // including an exception thrown by that constructor, is rethrown wrapped in
                // RuntimeException.
                constructor = clazz.getConstructor();
                for (int i = 0; i < result.length; i++)
                    result[i] = constructor.newInstance();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        return result;
    }


    @SuppressWarnings(value = {"unchecked"})
    public static <T> T[][] newArray(Class<T> clazz, int size1, int size2)
    {
        // Unlike the one-dimensional overload, every cell is filled through clazz.newInstance()
        // whatever the type. clazz therefore needs an accessible no-arg constructor, or the call
        // fails with RuntimeException.
        T[][] result = (T[][]) Array.newInstance(clazz, size1, size2);

        for (int i = 0; i < size1; i++)
        {
            for (int j = 0; j < size2; j++)
            {
                T item = null;
                try
                {
                    item = clazz.newInstance();
                }
                catch (Exception e1)
                {
                    throw new RuntimeException(e1);
                }
                result[i][j] = item;
            }
        }
        return result;
    }


    @SuppressWarnings(value = {"unchecked"})
    public static <T extends Copyable2<T>> void copy(T[] src, int srcPos, T[] dest, int destPos, int length)
    {
        if (src == null)
            throw new ArgumentNullException("src");
        if (dest == null)
            throw new ArgumentNullException("dest");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (srcPos < 0 )
            throw new ArgumentOutOfRangeException("srcPos", "Non-negative number required.");
        if (destPos < 0)
            throw new ArgumentOutOfRangeException("destPos", "Non-negative number required.");
        // Uses the subtraction form so the source range [srcPos, srcPos+length) must lie inside
        // src without risking overflow.
        if (srcPos > src.length - length)
            throw new ArgumentException("length");
        if (destPos > dest.length - length)
        {
            String message = StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length"});
            throw new ArgumentException(message, StringHelper.EMPTY);
        }

        int cnt = srcPos + length;

        // Each destination slot receives src[i].Clone() rather than the source reference itself.
        for (int i = srcPos, j = destPos; i < cnt; i++, j++)
            dest[j] = src[i].Clone();
    }

    public static void copy(Object src, int srcPos, Object dest, int destPos, int length)
    {
        if (dest == null)
            throw new ArgumentNullException("dest");
        // isAllNull treats a null array as all-null, so a null src with an all-null dest returns
        // here without copying anything.
        if (isAllNull(src) && isAllNull(dest)) return;

        Class<?> srcType = src.getClass().getComponentType();
        Class<?> targetType = dest.getClass().getComponentType();

        // Component types must match exactly unless either side is Object. For example, String[]
        // into Object[] passes, but int[] into long[] throws.
        if (srcType != targetType && srcType != Object.class && targetType != Object.class)
            throw new InvalidCastException(srcType + " != " + targetType);

        // TypedBase elements are cloned into a temporary buffer first, so dest receives clones.
        // Because the whole range is cloned before arraycopy runs, overlapping src and dest still
        // read the original elements.
        if (TypedBase.class.isAssignableFrom(src.getClass().getComponentType())) {

            Object[] tmp = new Object[length];
            for (int i = 0; i < length; i++) {
                Array.set(tmp, i, ((TypedBase) Array.get(src, srcPos + i)).Clone());
            }
            System.arraycopy(tmp, 0, dest, destPos, length);
        } else {

            // System.arraycopy performs its own bounds checks and element store checks.
            System.arraycopy(src, srcPos, dest, destPos, length);
        }
    }

    public static Object[] createArray(RuntimeType type, int... lengths)
    {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, long... lengths)
    {
        throw new NotImplementedException();
    }

    /**
     * Builds the array through newArray from the class behind type, so TypedBase element types
     * come pre-filled. For types flagged isUnmanagedValue, each slot then gets a boxed zero of the
     * matching wrapper, such as false for Boolean or '\0' for Character; any other class gets the
     * Integer 0.
     */
    public static Object[] createArray(RuntimeType type, int length)
    {
        Class clazz = type.getType().getHandle();

        Object[] result = newArray(clazz, length);

        if (type.isUnmanagedValue())
        {
            for (int j = 0, resultSize = result.length; j < resultSize; j++)
            {
                if (Boolean.class.equals(clazz)) result[j] = false;
                else if (Character.class.equals(clazz)) result[j] = (char) 0;
                else if (Double.class.equals(clazz)) result[j] = 0d;
                else if (Float.class.equals(clazz)) result[j] = 0f;
                else if (Byte.class.equals(clazz)) result[j] = (byte) 0;
                else if (Integer.class.equals(clazz)) result[j] = 0;
                else if (Long.class.equals(clazz)) result[j] = (long) 0;
                else                                        result[j] = 0;
            }
        }
        return result;
    }

    public static Object[] createArray(RuntimeType type, int[] lengths, int[] lowerBounds)
    {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, int length1, int length2)
    {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, int length1, int length2, int length3)
    {
        throw new NotImplementedException();
    }

    private static boolean isAllNull(Object obj)
    {
        // Returns true for null and for an array whose every element is null, which includes an
        // empty array.
        if (obj != null)
            for (int i = 0, arLength = Array.getLength(obj); i < arLength; i++)
                if (Array.get(obj, i) != null) return false;

        return true;
    }

    public static int binarySearch(Object[] array, Object value)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        // A null value returns -1 immediately, before any rank or comparability check runs.
        if (value == null)
            return -1;

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (array.length == 0)
            return -1;

        if (!(value instanceof Comparable<?>))
            throw new ArgumentException("value does not support IComparable.");

        // Searches the whole array, starting at getLowerBound (always 0) for getLength(array, 0)
        // elements.
        return binarySearchRange(array, getLowerBound(array, 0), getLength(array, 0), value, null);
    }

    public static int binarySearch(Object[] array, Object value, Comparator comparer)
    {
        if (array == null)
            throw new ArgumentNullException("array");

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (array.length == 0)
            return -1;

        // When a comparer is given, non-Comparable and null values pass through to
        // binarySearchRange.
        if (comparer == null
            && value != null
            && !(value instanceof Comparable<?>))
            throw new ArgumentException("comparer is null and value does not support IComparable.");

        return binarySearchRange(array, getLowerBound(array, 0), getLength(array, 0), value, comparer);
    }

    public static int binarySearch(Object[] array, int index, int length, Object value)
    {
        if (array == null)
            throw new ArgumentNullException ("array");

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (index < getLowerBound(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
        // Keeps [index, index+length) inside the array. Example: an array of 5 with length 3
        // allows index 0..2.
        if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
            throw new ArgumentException ("index and length do not specify a valid range in array.");

        if (array.length == 0)
            return -1;

        // Null values are allowed through to ObjectComparer.DEFAULT; only non-null values that are
        // not Comparable are rejected.
        if (value != null && !(value instanceof Comparable))
            throw new ArgumentException("value does not support IComparable");

        return binarySearchRange(array, index, length, value, null);
    }

    public static int binarySearch(Object[] array, int index, int length,  Object value, Comparator comparer)
    {
        if (array == null)
            throw new ArgumentNullException ("array");

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (index < getLowerBound(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
        if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
            throw new ArgumentException ("index and length do not specify a valid range in array.");

        if (array.length == 0)
            return -1;

        // Same rule as the whole-array comparer overload: the Comparable check applies only when
        // no comparer is supplied.
        if (comparer == null
            && value != null
            && !(value instanceof Comparable<?>))
            throw new ArgumentException("comparer is null and value does not support IComparable.");

        return binarySearchRange(array, index, length, value, comparer);
    }

    // Returns the index of the value, or the bitwise complement of the insertion point.
    static int binarySearchRange(Object[] array, int index, int length, Object value, Comparator cmp)
    {
        // A null comparator falls back to ObjectComparer.DEFAULT. The range must already be
        // sorted ascending under the same ordering, or the result has no meaning.
        if (cmp == null)
            cmp = ObjectComparer.DEFAULT;

        int p_low = index;
        // Both bounds are inclusive, so a length of 0 gives p_high < p_low and the loop never
        // runs.
        int p_high = index + length - 1;
        int p_mid = 0;

        while (p_low <= p_high)
        {
            // Computed as low + (high - low) / 2 so that large indices cannot overflow int.
            p_mid = p_low + (p_high - p_low) / 2;
            int res = 0;
            try
            {
                // compare(element, value) > 0 means the element is larger, so the search moves
                // left. Any comparator exception becomes InvalidOperationException, with the
                // original exception kept as the cause.
                res = (cmp.compare(array[p_mid], value));
            }
            catch (Exception ex)
            {
                throw new InvalidOperationException("value is not of the same type", ex);
            }

            if (res == 0)
                return p_mid;

            if (res > 0)
                p_high = p_mid - 1;
            else
                p_low = p_mid + 1;
        }

        // Returns ~p_low, which is always negative. Example: {1,3,5}, value 4: mid 1 (3<4) sets
        // low=2; mid 2 (5>4) sets high=1; the loop ends and returns ~2 = -3, and ~(-3) recovers
        // insertion point 2.
        return p_low = ~p_low;
    }

    // Adapts an AsyncComparer to java.util.Comparator.
    static public class ComparerAdapter<T> implements java.util.Comparator<T>
    {
        /**
         * The wrapped comparer is fixed at construction, and every compare call is forwarded to it
         * unchanged.
         */
        final private AsyncComparer<T> comparer;

        public ComparerAdapter(AsyncComparer<T> comparer) {
            this.comparer = comparer;
        }

        @Override
        public int compare(T x, T y) {
            return comparer.compare(x, y);
        }
    }

}
