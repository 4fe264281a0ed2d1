/*
 * Static helpers for arrays: element-wise equality, hex and bracketed text rendering, a ranged
 * binary search, filling, prefix matching, zero-padded copying and list-to-int-array conversion.
 * The assert methods throw CharacterException on a mismatch, while assertBytesEqualLogged throws
 * only for differing lengths and logs differing elements. No method keeps state, and only
 * bytesToHex checks for a null array.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class ArrayUtils {

    public static final byte[] EMPTY = new byte[0];

    /**
     * Equal only when the lengths match and each pair of elements compares equal; two empty arrays
     * are equal.
     */
    public static boolean arrayEquals(char[] a1, char[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++)
            if (a1[i] != a2[i])
                return false;

        return true;
    }

    public static boolean arrayEquals(byte[] a1, byte[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++)
            if (a1[i] != a2[i])
                return false;

        return true;
    }

    public static boolean arrayEquals(int[] a1, int[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++)
            if (a1[i] != a2[i])
                return false;

        return true;
    }

    /**
     * Float == means an element holding NaN never matches, even when an array is compared with
     * itself, while 0.0f matches -0.0f.
     */
    public static boolean arrayEquals(float[] a1, float[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++)
            if (a1[i] != a2[i])
                return false;

        return true;
    }

    public static boolean arrayEquals(String[] a1, String[] a2) {
        if (a1.length != a2.length)
            return false;

        for (int i = 0; i < a1.length; i++)
            if (!StringHelper.equals(a1[i], a2[i]))
                return false;

        return true;
    }

    public static String bytesToHex(byte[] array) {
        return array == null ? "Null" : bytesToHex(array, 0, array.length);
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, so {0x0A, 0x1B} gives "0A 1B " with
     * a trailing space; length 0 gives an empty string and a null array gives "Null".
     */
    public static String bytesToHex(byte[] data, int offset, int length) {
        if(data == null)
            return "Null";
        TextBuilder2 sb = new TextBuilder2();
        while(length > 0){
            sb.appendFormat("{0:X2} ", new Object[] { data[offset] });
            offset++;
            length--;
        }
        return sb.toString();
    }

    /**
     * Joins the values with ", " inside brackets, and an empty array gives "[]". The ten
     * characters per element are only a starting capacity.
     */
    public static String floatsToString(float[] fa) {
        TextBuilder2 sb = new TextBuilder2(10 * fa.length);
        sb.append("[");
        boolean firstPass = true;

        for (float d : fa) {
            if (!firstPass)
                sb.append(", ");
            else
                firstPass = false;

            sb.append(d);
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * Searches the ascending range of i2 elements that starts at i1. Returns a match's index, or
     * the complement of the insertion point: for {1, 3, 5} with i1 0, i2 3 and test 4, low ends at
     * 2, so the result is ~2 = -3.
     */
    public static int binarySearch(int[] ba, int i1, int i2, int test){
        int low = i1;
        int high = low + i2 - 1;
        while (low <= high) {
            int mid = (low + high) >> 1;
            int midVal = ba[mid];

            if (midVal == test)
                return mid;

            if (midVal < test)
                low = mid + 1;
            else
                high = mid - 1;
        }
        return ~low;
    }

    /**
     * Writes indexes offset through offset + length - 1, and length 0 writes nothing.
     */
    public static void  fill(byte[] value, byte b, int offset, int length){
        for(int i = 0; i < length; i++)
            value[i+offset] = b;
    }

    /**
     * Compares only the first length bytes. Both arrays need at least that many, and length 0
     * gives true.
     */
    public static boolean startsWith(byte[] buffer, byte[] corpus, int length){
        for(int i = 0; i < length; i++)
            if(buffer[i] != corpus[i])
                return false;
        return true;
    }

    /**
     * Elements in the common prefix are checked before the lengths, so a differing value is
     * reported ahead of a length difference. The message shows the position and both values in
     * hex.
     */
    public static void assertEquals(char[]a,char[] b){
        int length = MathHelper.min(a.length, b.length);
        for (int i=0; i<length ; i++)
        {
            if (a[i] != b[i])
                throw new CharacterException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[] { i, a[i], b[i] }));
        }

        if (a.length != b.length)
            throw new CharacterException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[] { a.length, b.length }));
    }

    public static void assertEquals(byte[]a,byte[] b){
        int length = MathHelper.min(a.length, b.length);
        for (int i=0; i<length ; i++)
        {
            if (a[i] != b[i])
                throw new CharacterException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[] { i, a[i], b[i] }));
        }

        if (a.length != b.length)
            throw new CharacterException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[] { a.length, b.length }));
    }

    public static void assertEquals(short[]a,short[] b){
        int length = MathHelper.min(a.length, b.length);
        for (int i=0; i<length ; i++)
        {
            if (a[i] != b[i])
                throw new CharacterException(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", new Object[] { i, a[i], b[i] }));
        }

        if (a.length != b.length)
            throw new CharacterException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[] { a.length, b.length }));
    }

    /**
     * A difference exactly equal to delta passes. As in assertEquals, elements are checked before
     * lengths.
     */
    public static void assertFloatsClose(float[] a, float[] b, float delta) {
        int length = MathHelper.min(a.length, b.length);
        for (int i = 0; i < length; i++) {
            if (Math.abs(a[i] - b[i]) > delta)
                throw new CharacterException(StringHelper.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.", new Object[] { i, a[i], b[i], delta }));
        }

        if (a.length != b.length)
            throw new CharacterException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[] { a.length, b.length }));
    }

    /**
     * Lengths are checked first and are the only failure that throws. Each differing element is
     * logged and the loop continues, so every mismatch is recorded.
     */
    public static void assertBytesEqualLogged(byte[] a, byte[] b)
    {
        if (a.length != b.length)
            throw new CharacterException(StringHelper.format("Array lengths are different: {0} and {1}.", new Object[] { a.length, b.length }));
        for (int i = 0; i < a.length; i++)
        {
            if (a[i] != b[i])
            {
                com.aspose.python.pdf.internal.diagnostics.AssertHelper.log(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.", new Object[] { i, a[i], b[i] }));
            }
        }
    }

    /**
     * Returns a new array of c bytes holding the first min(c, inBuf.length) input bytes, with the
     * rest left zero. A 3-byte input with c = 5 ends in two zeros; with c = 2 it is truncated.
     */
    public static byte[] copyOf(byte[] inBuf, int c)
    {
            byte[] outBuf = new byte[c];
            int len = c > inBuf.length ? inBuf.length : c;
            SystemArray.copy(SystemArray.wrap(inBuf), SystemArray.wrap(outBuf), len);
            return outBuf;
    }


    /**
     * Unboxes each element in list order, and a null element throws NullPointerException.
     */
    public static int[] toIntArray(IGenericList<Integer> list)
    {
        int[] outArray = new int[list.size()];

        for (int i=0;i<outArray.length;i++)
            outArray[i] = list.get_Item(i);

        return outArray;
    }

}
