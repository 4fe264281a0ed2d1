/*
 * Static helpers for arrays: deep copies of 2D float and double matrices and of cloneable object
 * arrays, predicate searches, filtering and reduction over int, char and ByteBuffer2 data, and
 * binary file and resource I/O. writeIntsToFile and readIntsFromFile both use little-endian 32-bit
 * order, so one reads back what the other writes. readResourceObject decodes a nested byte array
 * whose dimension count and lengths are little-endian, using readArray and swapByteOrder. The
 * private constructor prevents instances.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.ToolMethod;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imaging.internal.diagnostics.ErrorHandler;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils {

    /**
     * Rows are sized by the first row, so v must be non-empty and no row may be longer than v[0].
     * copyFloatMatrix then fills them, giving a copy that shares no arrays with v.
     */
    public static float[][] cloneFloatMatrix(float[][] v) {
        final float[][] c = new float[v.length][v[0].length];
        copyFloatMatrix(v, c);
        return c;
    }

    /**
     * Copies row by row into the existing rows of c, which needs at least v.length rows, each at
     * least as long as the matching row of v.
     */
    public static void copyFloatMatrix(float[][] v, float[][] c) {
        for (int i = 0; i < v.length; i++) {
            System.arraycopy(v[i], 0, c[i], 0, v[i].length);
        }
    }

    /**
     * The same shape rules apply here as in cloneFloatMatrix.
     */
    public static double[][] cloneDoubleMatrix(double[][] v) {
        final double[][] c = new double[v.length][v[0].length];
        copyDoubleMatrix(v, c);
        return c;
    }

    public static void copyDoubleMatrix(double[][] v, double[][] c) {
        for (int i = 0; i < v.length; i++) {
            System.arraycopy(v[i], 0, c[i], 0, v[i].length);
        }
    }

    /**
     * objects.clone() keeps the runtime component type, so the final cast to T[] holds. Each slot
     * is then replaced by its own Clone(), and null slots stay null.
     */
    public static <T extends CloneableBase<T>> T[] cloneAll(T[] objects) {
        final CloneableBase[] c = objects.clone();
        for (int i = 0; i < objects.length; i++) {
            c[i] = objects[i] != null ? objects[i].Clone() : null;
        }
        return (T[]) c;
    }

    /**
     * Stops at the first failing element; an empty array returns true.
     */
    public static <T> boolean allMatchObjects(T[] objects, Predicate<T> predicate) {
        for (T i : objects) {
            if (!predicate.test(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allMatchInts(int[] objects, IntPredicate predicate) {
        for (int i : objects) {
            if (!predicate.test(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Left fold that starts from the first element. An empty array throws
     * ArrayIndexOutOfBoundsException, and a one-element array returns that element. With addition,
     * {1, 2, 3} gives (1+2)+3 = 6.
     */
    public static int reduceInts(int[] ints, IntCombiner reduce) {
        int res = ints[0];
        for (int i = 1; i < ints.length; i++) {
            res = reduce.apply(res, ints[i]);
        }
        return res;
    }

    /**
     * Fills a full-length buffer with the matches in order, then trims it to the count k. For {5,
     * 8, 2} and "greater than 4" the result is {5, 8}.
     */
    public static int[] filterInts(int[] ints, IntPredicate comp) {
        final int[] result = new int[ints.length];
        int k = 0;
        for (int i : ints) {
            if (comp.test(i)) {
                result[k++] = i;
            }
        }
        return Arrays.copyOf(result, k);
    }

    /**
     * The result buffer is created with the source's length, and matching values are added in
     * iteration order.
     */
    public static ByteBuffer2 filterSet(ByteBuffer2 set, IntPredicate comp) {
        final ByteBuffer2 result = new ByteBuffer2(set.getLength());
        ByteBuffer2.ByteIterator it = set.iterator();
        while (it.hasNext()) {
            int next = it.next();
            if (comp.test(next)) {
                result.add(next);
            }
        }
        return result;
    }

    /**
     * Returns at the first match; an empty set gives false.
     */
    public static boolean anyMatch(ByteBuffer2 set, ArrayUtils.IntPredicate predicate) {
        ByteBuffer2.ByteIterator it = set.iterator();
        while (it.hasNext()) {
            if (predicate.test(it.next())) {
                return true;
            }
        }
        return false;
    }

    public interface IntPredicate {
        boolean test(int i);
    }

    public interface CharPredicate {
        boolean test(char i);
    }

    public interface IntCombiner {
        int apply(int i1, int i2);
    }

    /**
     * Uses the same buffer-then-trim approach as filterInts.
     */
    public static char[] filterChars(char[] chars, CharPredicate comp) {
        final char[] result = new char[chars.length];
        int k = 0;
        for (char i : chars) {
            if (comp.test(i)) {
                result[k++] = i;
            }
        }
        return Arrays.copyOf(result, k);
    }

    /**
     * Gives the index of the first element that passes, or -1 when none does.
     */
    public static int indexOfInt(int[] ints, IntPredicate comp) {
        for (int i = 0; i < ints.length; i++) {
            if (comp.test(ints[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int indexOfObject(T[] ints, Predicate<T> comp) {
        for (int i = 0; i < ints.length; i++) {
            if (comp.test(ints[i])) {
                return i;
            }
        }
        return -1;
    }

    // Reads little-endian 32-bit integers; errors are passed to the handler and the partial result is returned.
    public static int[] readIntsFromFile(String fileName) {
        InputStream bif = null;
        int[] result = null;
        try {
            bif = new FileInputStream(fileName);
            // The slot count is available() divided by four, so 1 to 3 trailing bytes are dropped.
            // If a read returns fewer than four bytes, the loop stops and the remaining slots stay
            // zero. If opening fails, result stays null and null is returned.
            result = new int[bif.available() / 4];
            byte[] buf = new byte[4];
            for (int i = 0; i < result.length; i++) {
                if (bif.read(buf) != buf.length)
                    break;
                // buf[0] is the low byte: bytes 01 02 03 04 give 0x04030201.
                result[i] = (buf[3] & 0xff) << 24 | (buf[2] & 0xff) << 16 | (buf[1] & 0xff) << 8 | (buf[0] & 0xff);
            }
        } catch (FileNotFoundException e) {
            ErrorHandler.handle(e);
        } catch (IOException e) {
            ErrorHandler.handle(e);
        } finally {
            try {
                if (bif != null)
                    bif.close();
            } catch (IOException e) {
                ErrorHandler.handle(e);
            }
        }
        return result;
    }

    /**
     * Primitive arrays go to the matching Arrays.toString overload. Anything else is cast to
     * Object[], so null yields "null" and a non-array value throws ClassCastException.
     */
    public static String toStringAny(Object items) {
        if (items instanceof byte[])
            return Arrays.toString((byte[]) items);
        else if (items instanceof short[])
            return Arrays.toString((short[]) items);
        else if (items instanceof int[])
            return Arrays.toString((int[]) items);
        else if (items instanceof long[])
            return Arrays.toString((long[]) items);
        else if (items instanceof char[])
            return Arrays.toString((char[]) items);
        else if (items instanceof float[])
            return Arrays.toString((float[]) items);
        else if (items instanceof double[])
            return Arrays.toString((double[]) items);
        else if (items instanceof boolean[])
            return Arrays.toString((boolean[]) items);
        return Arrays.toString((Object[]) items);
    }

    public static void writeBytesToFile(String fileName, byte[] bytes) {
        OutputStream bif = null;
        try {
            bif = new FileOutputStream(fileName);
            bif.write(bytes);
        } catch (IOException e) {
            // Write failures surface as the library's IOException with the original as cause;
            // errors while closing are ignored.
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        } finally {
            try {
                if (bif != null)
                    bif.close();
            } catch (IOException e) {
            }
        }
    }

    // Writes the integers in little-endian byte order.
    public static void writeIntsToFile(String fileName, int[] ints) {
        OutputStream bif = null;
        try {
            bif = new FileOutputStream(fileName);
            for (int i : ints) {
                // Lowest byte first: 0x04030201 is written as 01 02 03 04, the order
                // readIntsFromFile expects.
                bif.write(i & 0xff);
                bif.write((i >>> 8) & 0xff);
                bif.write((i >>> 16) & 0xff);
                bif.write((i >>> 24) & 0xff);
            }
        } catch (IOException e) {
            // Unlike writeBytesToFile, write failures here surface as ImageException; close errors
            // are again ignored.
            throw new ImageException(e.getMessage(), e);
        } finally {
            try {
                if (bif != null)
                    bif.close();
            } catch (IOException e) {
            }
        }
    }

    public static byte[] readResourceBytes(String resourceName) {
        // Class.getResourceAsStream resolves the name relative to ToolMethod's package unless it
        // starts with '/'.
        final InputStream res = ToolMethod.class.getResourceAsStream(resourceName);
        if (res == null) {
            throw new InvalidOperationException("Cannot find resource '" + resourceName + "'.");
        }
        try {
            // Read to the end of the stream: available() may report fewer bytes than the resource
            // holds.
            return res.readAllBytes();
        } catch (Exception e) {
            // Any read failure becomes an ImageException without the underlying cause attached.
            throw new ImageException("Invalid resource '" + resourceName + "'.");
        } finally {
            try {
                res.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Object readResourceObject(String resourceName) {
        final InputStream res = ToolMethod.class.getResourceAsStream(resourceName);
        if (res == null) {
            throw new InvalidOperationException("Cannot find resource '" + resourceName + "'.");
        }
        final DataInputStream in = new DataInputStream(res);
        try {
            // -1 tells readArray to read the dimension count before the outer length.
            return readArray(in, -1);
        } catch (Exception e) {
            // Any decode failure, including an array class that cannot be resolved, is reported
            // with this message and the cause.
            throw new ImageException("Cannot find resource '" + resourceName + "'.", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            try {
                res.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reverses in place with len/2 swaps, and the middle byte of an odd-length array stays put:
     * {1, 2, 3} becomes {3, 2, 1} after one swap.
     */
    public static void reverseBytes(byte[] data) {
        final int len = data.length;
        final int nb = len / 2;
        for (int i = 0; i < nb; i++) {
            final byte t = data[i];
            data[i] = data[len - 1 - i];
            data[len - 1 - i] = t;
        }
    }

    // Converts between big-endian and little-endian byte order.
    private static int swapByteOrder(int value) {
        // Moves each byte to the mirrored position: 0x11223344 becomes 0x44332211.
        return (value & 0xff) << 24 | ((value >> 8) & 0xff) << 16 | ((value >> 16) & 0xff) << 8 | (value >>> 24) & 0xff;
    }

    // Reads a (possibly nested) byte array: dimension count (only at top level), then length and elements.
    private static Object readArray(DataInputStream in, int dim) throws IOException, ClassNotFoundException {
        if (dim == -1) {
            // DataInputStream.readInt reads big-endian, so the swap turns the stored little-endian
            // value into the real count.
            dim = swapByteOrder(in.readInt());
        }
        final int len = ArrayUtils.swapByteOrder(in.readInt());
        Class<?> type = byte.class;
        final StringBuilder cn = new StringBuilder("B");
        // For dim greater than 1 the element type is itself an array. dim 3 builds the name "[[B",
        // which is byte[][], so Array.newInstance creates a byte[][][].
        if (dim > 1) {
            for (int i = 0; i < dim - 1; i++) {
                cn.insert(0, '[');
            }
            type = Class.forName(cn.toString());
        }
        final Object out = Array.newInstance(type, len);
        if (len == 0) {
            return out;
        }
        for (int i = 0; i < len; i++) {
            if (dim == 1) {
                Array.set(out, i, in.readByte());
            } else {
                // Each inner array reads only its own length and no dimension count, so sibling
                // arrays may differ in size.
                Array.set(out, i, readArray(in, dim - 1));
            }
        }
        return out;
    }

    private ArrayUtils() {
    }

}
