/*
 * Static helpers for byte, char, short, int and float arrays: element-wise equality tests,
 * assertions that throw InvalidOperationException on a mismatch, hex and text formatting, a
 * range-limited binary search, fill, resize copy and list-to-int conversion. The methods share no
 * state. None of them checks for null except toHexString, so a null array fails when its length or
 * elements are read.
 */
package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ArrayUtils {

    /**
     * A shared zero-length array that callers can return instead of allocating a new one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Compares the lengths first, so arrays of different lengths return false without reading any
     * element.
     */
    public static boolean charArraysEqual(char[] a, char[] b) {
        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; ++i) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Masking both sides with 0xff does not change the result, because two bytes are equal exactly
     * when their unsigned values are equal.
     */
    public static boolean byteArraysEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; ++i) {
            if ((a[i] & 0xff) != (b[i] & 0xff)) {
                return false;
            }
        }

        return true;
    }

    public static boolean intArraysEqual(int[] a, int[] b) {
        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; ++i) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Uses !=, so an element that is NaN never matches, even against NaN, while 0.0f and -0.0f
     * count as equal.
     */
    public static boolean floatArraysEqual(float[] a, float[] b) {
        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; ++i) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    public static String toHexString(byte[] bytes) {
        return bytes == null ? "Null" : toHexString(bytes, 0, bytes.length);
    }

    /**
     * Each byte goes through the {0:X2} pattern and is followed by a space, so a non-empty result
     * ends with a space. A length of zero gives an empty string.
     */
    public static String toHexString(byte[] bytes, int offset, int length) {
        if (bytes == null) return "Null";

        MutableText sb = new MutableText();
        while (length > 0) {
            sb.appendFormat("{0:X2} ", new Object[]{bytes[offset++]});
            length--;
        }
        return sb.toString();
    }

    /**
     * The elements are joined with ", " between brackets, so an empty array gives "[]". The
     * capacity of ten characters per element only presizes the buffer.
     */
    public static String floatArrayToString(float[] arr) {
        MutableText sb = new MutableText(arr.length * 10);
        sb.append("[");
        boolean first = true;
        for (float iter : arr) {
            if (!first) {
                sb.append(", ");
            } else {
                first = false;
            }
            sb.append(iter);
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Searches only points[start..start+length-1], which must be sorted ascending. It returns a
     * matching index, or ~insertionPoint when the key is absent. For {1,3,5} and key 4, low ends
     * at 2 and the method returns ~2 = -3. With duplicates, any one of the matching indexes may be
     * returned.
     */
    public static int binarySearch(int[] points, int start, int length, int key) {
        int low = start;
        int high = start + length - 1;

        while (low <= high) {
            int mid = (low + high) >> 1;
            int midVal = points[mid];

            if (midVal == key) {
                return mid;
            }
            if (midVal < key) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Writes item into length slots starting at start. A length of zero writes nothing.
     */
    public static void fill(byte[] array, byte item, int start, int length) {
        for (int i = 0; i < length; ++i) {
            array[i + start] = item;
        }
    }

    /**
     * Compares only the first length bytes, so both arrays must hold at least that many, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static boolean bytePrefixEquals(byte[] a, byte[] b, int length) {
        for (int i = 0; i < length; ++i) {
            if ((a[i] & 0xff) != (b[i] & 0xff)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the common prefix before the lengths, so a differing value is reported before a
     * length mismatch. The message gives the index and both values.
     */
    public static void assertCharArrayEquals(char[] a, char[] b) {
        int min = MathHelper.min(a.length, b.length);
        for (int i = 0; i < min; ++i) {
            if (a[i] != b[i]){
                throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[]{i, a[i], b[i]}));
            }
        }
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[]{a.length, b.length}));
        }

    }

    public static void assertByteArrayEquals(byte[] a, byte[] b) {
        int min = MathHelper.min(a.length, b.length);
        for (int i = 0; i < min; ++i) {
            if ((a[i] & 0xff) != (b[i] & 0xff)){
            	throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[]{i, a[i], b[i]}));
            }
        }
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[]{a.length, b.length}));
        }
    }

    public static void assertShortArrayEquals(short[] a, short[] b) {
        int min = MathHelper.min(a.length, b.length);
        for (int i = 0; i < min; ++i) {
            if (a[i] != b[i]) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[]{i, a[i], b[i]}));
            }
        }
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[]{a.length, b.length}));
        }
    }

    /**
     * A pair passes when its absolute difference is at most delta. With delta 0.1, 1.0 against
     * 1.05 passes and 1.0 against 1.2 throws.
     */
    public static void assertFloatArrayEquals(float[] a, float[] b, float delta)  {
        int min = MathHelper.min(a.length, b.length);
        for (int i = 0; i < min; ++i) {
            if (Math.abs(a[i] - b[i]) > delta) {
                throw new InvalidOperationException(StringHelper.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.", new Object[]{i, a[i], b[i], delta}));
            }
        }
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[]{a.length, b.length}));
        }
    }

    /**
     * Unlike the other assertions, this one checks the length first and throws only on that. Each
     * differing byte is written through Diagnostics.writeLine, and the check continues to the end.
     */
    public static void assertByteArrayEqualsStrict(byte[] a, byte[] b) {
        if (a.length != b.length) {
            throw new InvalidOperationException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[]{a.length, b.length}));
        }

        for (int i = 0; i < a.length; ++i) {
            if ((a[i] & 0xff) != (b[i] & 0xff)) {
                Diagnostics.writeLine(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.", new Object[]{i, a[i], b[i]}));
            }
        }
    }

    /**
     * The new array is allocated at newLength before the copy count is capped. A 3-byte source
     * resized to 5 keeps its 3 bytes followed by two zeros, and resized to 2 it is cut to the
     * first 2 bytes.
     */
    public static byte[] copyOf(byte[] bytes, int newLength) {
        byte[] newBytes = new byte[newLength];
        if (newLength > bytes.length) { newLength = bytes.length; }
        SystemArray.copy(bytes, newBytes, newLength);
        return newBytes;
    }

    /**
     * Converts each list element in order to int through NumberUtil.convert. An empty list gives
     * an empty array.
     */
    public static int[] toIntArray(ObjectList list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = NumberUtil.convert(list.get(i), int.class);
        }
        return result;
    }
}
