/*
 * Static helpers for primitive arrays. Boolean equality tests compare lengths and then elements.
 * Assertion variants throw InvalidOperationException with a formatted message at the first
 * difference. Other helpers render bytes as hex or floats as bracketed text, binary-search an int
 * range, fill bytes, make resized copies and unbox an ArrayList2 into int[]. The methods keep no
 * state, and lengthMismatchMessage is the only shared value, used by every assert and check
 * method. Most methods dereference their arrays at once, so null input throws
 * NullPointerException, while toHexString returns "Null" instead.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Provides a static helper methods for array comparison.
 */
public final class ArrayUtils {

    /**
     * The length mismatch message
     */
    private static final String lengthMismatchMessage = "Array lengths are different: {0} and {1}.";

    /**
     * Compare two arrays of chars.
     */
    public static boolean charArraysEqual(char[] a1, char[] a2) {
        // The length test comes first, so arrays of different sizes return false before the loop
        // could index past the shorter one.
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compare two arrays of bytes.
     */
    public static boolean byteArraysEqual(byte[] a1, byte[] a2) {
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            // Both bytes are masked to the unsigned range 0..255 before comparing.
            if ((a1[i] & 0xff) != (a2[i] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compare two arrays of integers.
     */
    public static boolean intArraysEqual(int[] a1, int[] a2) {
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compare two arrays of floats.
     */
    public static boolean floatArraysEqual(float[] a1, float[] a2) {
        if (a1.length != a2.length) {
            return false;
        }
        for (int i = 0; i < a1.length; i++) {
            // This uses primitive float comparison, so a NaN element never equals anything and
            // makes the arrays unequal, while 0.0f and -0.0f count as equal.
            if (a1[i] != a2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Convert the byte array to hex string view.
     */
    public static String toHexString(byte[] a) {
        // A null array is rendered as the literal text "Null" rather than throwing.
        if (a == null) {
            return "Null";
        }
        return toHexString(a, 0, a.length);
    }

    /**
     * Convert the part of byte array to hex string view.
     */
    public static String toHexString(byte[] a, int offset, int count) {
        if (a == null) {
            return "Null";
        }
        TextBuilder2 sb = new TextBuilder2();
        // Each byte becomes a two-digit hex field followed by a space, so the text ends with a
        // space; for example {0x0A, 0x1B} gives "0A 1B ". If offset plus count runs past the
        // array, the array access throws.
        while (count > 0) {
            sb.appendFormat("{0:X2} ", new Object[]{a[offset]});
            offset++;
            count--;
        }
        return sb.toString();
    }

    /**
     * Convert float array to string
     */
    public static String floatArrayToString(float[] data) {
        // The capacity is only a guess of ten characters per value; the builder still holds longer
        // output.
        TextBuilder2 sb = new TextBuilder2(data.length * 10);
        sb.append("[");
        // The first flag puts ", " only between values, so an empty array yields "[]" and {1, 2}
        // yields "[1.0, 2.0]".
        boolean first = true;
        for (float value : data) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(value);
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Searches array[fromIndex .. fromIndex+size-1], which must be sorted ascending. It returns
     * the index of a match, or -(insertionPoint+1) when there is none. For example, with {1,3,5},
     * fromIndex 0, size 3 and key 4, mid 1 (value 3) moves low to 2 and mid 2 (value 5) moves high
     * to 1, so the result is -3, meaning insert at index 2. With duplicates, any matching index
     * may be returned.
     */
    public static int binarySearch(int[] array, int fromIndex, int size, int key) {
        int low = fromIndex;
        int high = fromIndex + size - 1;

        while (low <= high) {
            int mid = (low + high) >> 1;
            int midVal = array[mid];

            if (midVal == key) {
                return mid;  // key found
            }
            if (midVal < key) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);  // key not found
    }

    /**
     * Fill the byte array with value
     */
    public static void fillBytes(byte[] array, byte value, int start, int count) {
        // Writes value into array[start .. start+count-1]. A count of zero or less writes nothing,
        // and a range past the end throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            array[i + start] = value;
        }
    }

    /**
     * Compares only the first size bytes and does not check lengths, so a size larger than either
     * array throws instead of returning false.
     */
    public static boolean byteArraysEqualPrefix(byte[] a1, byte[] a2, int size) {
        for (int i = 0; i < size; i++) {
            if ((a1[i] & 0xff) != (a2[i] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    //region assert methods

    /**
     * @throws InvalidOperationException
     */
    public static void assertCharArraysEqual(char[] a1, char[] a2) {
        // The common prefix is checked before the lengths, so a value difference is reported ahead
        // of a length difference; for example, {1,2} against {1,3,4} fails at position 1.
        int len = MathUtils.min(a1.length, a2.length);
        for (int i = 0; i < len; i++) {
            if (a1[i] != a2[i]) {
                throw new InvalidOperationException(
                        StringHelper.format("Array values are different at position {0}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{i, (int) a1[i], (int) a2[i]}));
            }
        }
        // Reached only when every shared position matched, so here a length difference is the sole
        // remaining mismatch.
        if (a1.length != a2.length) {
            throw new InvalidOperationException(StringHelper.format(lengthMismatchMessage,
                    new Object[]{a1.length, a2.length}));
        }
    }

    /**
     * @throws InvalidOperationException
     */
    public static void assertByteArraysEqual(byte[] a, byte[] b) {
        int len = MathUtils.min(a.length, b.length);
        for (int i = 0; i < len; i++) {
            if ((a[i] & 0xff) != (b[i] & 0xff)) {
                throw new InvalidOperationException(
                        StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{i, a[i], b[i]}));
            }
        }
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format(lengthMismatchMessage,
                    new Object[]{a.length, b.length}));
        }
    }

    /**
     * @throws InvalidOperationException
     */
    public static void assertShortArraysEqual(short[] a1, short[] a2) {
        int len = MathUtils.min(a1.length, a2.length);
        for (int i = 0; i < len; i++) {
            if (a1[i] != a2[i]) {
                throw new InvalidOperationException(
                        StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.",
                                new Object[]{i, a1[i], a2[i]}));
            }
        }
        if (a1.length != a2.length) {
            throw new InvalidOperationException(StringHelper.format(lengthMismatchMessage,
                    new Object[]{a1.length, a2.length}));
        }
    }

    /**
     * @throws InvalidOperationException
     */
    public static void assertFloatArraysEqual(float[] a1, float[] a2, float delta) {
        int len = MathUtils.min(a1.length, a2.length);
        for (int i = 0; i < len; i++) {
            // Elements match while their absolute difference is at most delta. A NaN difference is
            // never greater than delta, so it does not trigger this exception.
            if (Math.abs(a1[i] - a2[i]) > delta) {
                throw new InvalidOperationException(
                        StringHelper.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.",
                                new Object[]{i, a1[i], a2[i], delta}));
            }
        }
        if (a1.length != a2.length) {
            throw new InvalidOperationException(StringHelper.format(lengthMismatchMessage,
                    new Object[]{a1.length, a2.length}));
        }
    }

    /**
     * Helper assert for different arrays of bytes
     */
    public static void checkByteArraysEqual(byte[] a1, byte[] a2) {
        // Unlike the assert methods, this checks lengths first, and value mismatches are passed to
        // Preconditions.fail instead of being thrown here.
        if (a1.length != a2.length) {
            throw new InvalidOperationException(StringHelper.format(lengthMismatchMessage,
                    new Object[]{a1.length, a2.length}));
        }
        for (int i = 0; i < a1.length; i++) {
            if ((a1[i] & 0xff) != (a2[i] & 0xff)) {

                Preconditions.fail(StringHelper
                        .format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.",
                                new Object[]{i, a1[i], a2[i]}));
            }
        }
    }
    //endregion

    /**
     * Copy the bytes into a new array
     */
    public static byte[] copyOf(byte[] original, int newLength) {
        // The new array starts zero-filled and only min(newLength, original.length) bytes are
        // copied. A 3-byte original with newLength 5 gives the 3 bytes followed by two zeros, and
        // newLength 2 truncates to the first two. A negative newLength throws
        // NegativeArraySizeException.
        byte[] newBytes = new byte[newLength];
        if (newLength > original.length)
            newLength = original.length;
        System.arraycopy(original, 0, newBytes, 0, newLength);
        return newBytes;
    }

    public static int[] toIntArray(ArrayList2 indices) {
        int[] result = new int[indices.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = indices.get(i);
            // Each element is converted with TypeChecks.unbox to an int, in list order.
            result[i] = TypeChecks.unbox(value, int.class).intValue();
        }
        return result;
    }

    /**
     * Hide the constructor
     */
    private ArrayUtils() {
    }
}
