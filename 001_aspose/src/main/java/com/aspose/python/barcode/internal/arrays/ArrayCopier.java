/*
 * Copies data between primitive arrays, where copyElements and the same-type copyX helpers take
 * offsets and counts in bytes, not elements. copyElements compares the element kinds of both
 * arrays. For equal kinds with aligned byte offsets and counts it does one System.arraycopy;
 * otherwise it moves the bytes one by one through ArrayView byte buffers. The bytesToX and
 * xToBytes helpers convert between byte arrays and wider primitive arrays through little-endian
 * NIO buffer views. The setByte and getByte helpers address a single byte inside a short, int or
 * long array, with byte 0 as the lowest-order byte of each word.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.parsing.ArrayView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

public class ArrayCopier {

    /**
     * Unwraps both SystemArray wrappers to their backing Java arrays and hands them to
     * copyElements unchanged, so byte-based offsets and counts apply here too.
     */
    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int byteCount) {
        copyElements(SystemArray.unwrap(src), srcOffset, SystemArray.unwrap(dst), dstOffset, byteCount);
    }

    /**
     * srcOffset, dstOffset and byteCount are all in bytes. Example: for two int arrays with
     * srcOffset 4, dstOffset 8 and byteCount 12, the aligned path copies 3 ints from src[1] to
     * dst[2].
     */
    public static void copyElements(Object src, int srcOffset, Object dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);

        // The element kind comes from each array's runtime element type, so the two arrays may
        // differ in type, for example a byte[] source and an int[] destination.
        final ArrayView.ElementKind inputKind = ArrayView.kindOf(ArrayView.typeOf(src));
        final ArrayView.ElementKind outputKind = ArrayView.kindOf(ArrayView.typeOf(dst));

        final int inputElSize = ArrayView.sizeOf(inputKind);
        final int outputElSize = ArrayView.sizeOf(outputKind);

        if (inputKind.equals(outputKind)) {
            /* nothing to do, simple copy. */
            if (inputKind.equals(ArrayView.ElementKind.ByteObject) || inputKind.equals(ArrayView.ElementKind.BytePrimitive)) {
                copyElementsAligned(src, srcOffset, dst, dstOffset, byteCount, inputElSize);
                return;
            } else {
                // All four tests must pass for the one-call copy. For example, an int-to-int copy
                // with srcOffset 2 fails the first test and falls through to the byte-by-byte path
                // below.
                if ((srcOffset % inputElSize == 0) && //
                        (dstOffset % outputElSize == 0) && //
                        (byteCount % inputElSize == 0) && //
                        (byteCount % outputElSize == 0)) {
                    copyElementsAligned(src, srcOffset, dst, dstOffset, byteCount, inputElSize);
                    return;
                }
            }
        }

        // Reached when the kinds differ or a same-kind range is not aligned; each view covers at
        // least the requested byte range of its array.
        ArrayView inputView = ArrayView.create(src, srcOffset, byteCount, inputKind, inputElSize);
        ArrayView outputView = ArrayView.create(dst, dstOffset, byteCount, outputKind, outputElSize);

        final ByteBuffer inputBuffer = inputView.getBuffer();
        final ByteBuffer outputBuffer = outputView.getBuffer();
        // Each view's getOffset is subtracted so that the buffer position is measured from where
        // that view's buffer starts, not from the start of the array.
        outputBuffer.position(dstOffset - outputView.getOffset());
        inputBuffer.position(srcOffset - inputView.getOffset());

        // Moves exactly byteCount bytes, one at a time, so the element sizes of the two arrays
        // play no part here.
        for (int i = 0; i < byteCount; i++) {
            outputBuffer.put(inputBuffer.get());
        }

        // flush on the output view runs only once, after every byte has been put.
        outputView.flush();
    }

    /**
     * Bytes and elements are the same unit here, so the arguments go to System.arraycopy as they
     * are.
     */
    public static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset, dst, dstOffset, byteCount);
    }

    /**
     * Byte offsets and the byte count are divided by 2 to get char indices and a char count;
     * integer division drops an odd remainder, so srcOffset 5 starts at char 2.
     */
    public static void copyChars(char[] src, int srcOffset, char[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 2, dst, dstOffset / 2, byteCount / 2);
    }

    public static void copyShorts(short[] src, int srcOffset, short[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 2, dst, dstOffset / 2, byteCount / 2);
    }

    /**
     * Divides by 4, so byteCount 10 copies 2 ints and the 2 remaining bytes are not copied.
     */
    public static void copyInts(int[] src, int srcOffset, int[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 4, dst, dstOffset / 4, byteCount / 4);
    }

    public static void copyFloats(float[] src, int srcOffset, float[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 4, dst, dstOffset / 4, byteCount / 4);
    }

    /**
     * Divides by 8, so srcOffset 16 starts at element 2.
     */
    public static void copyLongs(long[] src, int srcOffset, long[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 8, dst, dstOffset / 8, byteCount / 8);
    }

    public static void copyDoubles(double[] src, int srcOffset, double[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        System.arraycopy(src, srcOffset / 8, dst, dstOffset / 8, byteCount / 8);
    }

    /**
     * Throws for a null array or any negative offset or count; the count error is reported under
     * the name "count". It returns false only when byteCount is 0. Of the callers, only
     * longsToBytes acts on that result.
     */
    private static boolean checkCopyArgs(Object src, int srcOffset, Object dst, int dstOffset, int byteCount) {
        if (src == null) {
            throw new ArgumentNullException("src");
        }

        if (dst == null) {
            throw new ArgumentNullException("dst");
        }

        if (srcOffset < 0) {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }
        if (dstOffset < 0) {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        if (byteCount == 0) {
            return false;
        }
        return true;
    }

    /**
     * Both byte ranges are passed to ArrayView.checkRange before any element moves, and then the
     * byte values are turned into element indices. Example: elemSize 4, srcOffset 8 and byteCount
     * 16 copy 4 elements starting at src[2].
     */
    private static void copyElementsAligned(Object src, int srcOffset, Object dst, int dstOffset, int byteCount,
            int elemSize) {

        ArrayView.checkRange(src, srcOffset, byteCount, elemSize);
        ArrayView.checkRange(dst, dstOffset, byteCount, elemSize);
        System.arraycopy(src, srcOffset / elemSize, dst, dstOffset / elemSize, byteCount / elemSize);
    }

    /**
     * Turns the negative result that primitiveByteLength gives for non-primitive element types
     * into an ArgumentException.
     */
    public static int byteLength(SystemArray array) {
        if (array == null)
            throw new ArgumentNullException("array");
        final int byteCount = primitiveByteLength(array);
        if (byteCount < 0)
            throw new ArgumentException("Object must be an array of primitives.");
        return byteCount;
    }

    /**
     * Follows getComponentType through every array dimension to reach the innermost element type.
     * It returns -1 when that type's kind is Object, and otherwise array.length() times the
     * element size, so int[10] gives 40.
     */
    private static int primitiveByteLength(SystemArray array) {
        Class<?> array_type = SystemArray.unwrap(array).getClass();

        while (array_type.isArray()) {
            array_type = array_type.getComponentType();
        }
        final ArrayView.ElementKind elemKind = ArrayView.kindOf(array_type);
        if (elemKind == ArrayView.ElementKind.Object) {
            return -1;
        }

        final int primElemSize = ArrayView.sizeOf(elemKind);
        final int elemCount = array.length();
        return elemCount * primElemSize;

    }

    /**
     * srcOffset is a byte offset into src, but dstOffset is a char index into dst. The view reads
     * little-endian pairs from srcOffset onward, so the bytes 0x41 0x00 give 'A'. It reads
     * byteCount / 2 chars, and CharBuffer.get throws BufferUnderflowException if src holds fewer.
     */
    public static void bytesToChars(byte[] src, int srcOffset, char[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        ByteBuffer buffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN);
        CharBuffer result = buffer.asCharBuffer();
        result.get(dst, dstOffset, byteCount / 2);

    }

    /**
     * Same layout as bytesToChars: a byte offset into src, a short index into dst, and byteCount /
     * 2 little-endian shorts.
     */
    public static void bytesToShorts(byte[] src, int srcOffset, short[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        ShortBuffer result = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        result.get(dst, dstOffset, byteCount / 2);
    }

    /**
     * Reads byteCount / 4 little-endian ints, so the bytes 01 00 00 00 give 1; dstOffset is an int
     * index.
     */
    public static void bytesToInts(byte[] src, int srcOffset, int[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        IntBuffer result = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        result.get(dst, dstOffset, byteCount / 4);
    }

    public static void bytesToFloats(byte[] src, int srcOffset, float[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        FloatBuffer buffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
        buffer.get(dst, dstOffset, byteCount / 4);
    }

    /**
     * Reads byteCount / 8 little-endian longs starting at byte srcOffset; dstOffset is a long
     * index.
     */
    public static void bytesToLongs(byte[] src, int srcOffset, long[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        LongBuffer result = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        result.get(dst, dstOffset, byteCount / 8);
    }

    public static void bytesToDoubles(byte[] src, int srcOffset, double[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        DoubleBuffer buffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset).order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer();
        buffer.get(dst, dstOffset, byteCount / 8);
    }

    /**
     * dstOffset is a byte offset into dst, and srcOffset is a short index into src. Every short
     * from srcOffset to the end of src is written little-endian, so ShortBuffer.put throws
     * BufferOverflowException if those need more than byteCount bytes.
     */
    public static void shortsToBytes(short[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        ShortBuffer buffer = ByteBuffer.wrap(dst, dstOffset, byteCount).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        buffer.put(src, srcOffset, src.length - srcOffset);
    }

    public static void charsToBytes(char[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        CharBuffer buffer = ByteBuffer.wrap(dst, dstOffset, byteCount).order(ByteOrder.LITTLE_ENDIAN).asCharBuffer();
        buffer.put(src, srcOffset, src.length - srcOffset);

    }

    /**
     * Writes every int from index srcOffset to the end of src as little-endian bytes, starting at
     * byte dstOffset; the value 1 becomes 01 00 00 00. The window is byteCount bytes long, so put
     * overflows if more ints remain than fit.
     */
    public static void intsToBytes(int[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        IntBuffer buffer = ByteBuffer.wrap(dst, dstOffset, byteCount).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        buffer.put(src, srcOffset, src.length - srcOffset);
    }

    public static void floatsToBytes(float[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        FloatBuffer buffer = ByteBuffer.wrap(dst, dstOffset, byteCount).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer();
        buffer.put(src, srcOffset, src.length - srcOffset);
    }

    /**
     * Unlike the other xToBytes helpers, srcOffset is a byte offset into src read as one run of
     * little-endian longs. The run is split into a head, whole longs and a tail. Trace for
     * srcOffset 3 and byteCount 20: the head takes bytes 3 to 7 of src[0] into dst[dstOffset..+4],
     * the whole part takes src[1] into the next 8 bytes, and the tail takes bytes 0 to 6 of src[2]
     * into the last 7.
     */
    public static void longsToBytes(long[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        // A zero count returns here before any buffer is wrapped.
        if (checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount) == false) {
            return;
        }
        // Position of the first wanted byte inside its long; 0 means the range starts on a long
        // boundary.
        final int srcEndOverhead = srcOffset % 8;
        // Number of bytes left in that partial first long, which the head loop copies separately.
        final int headOverhead = srcEndOverhead > 0 ? (8 - srcEndOverhead) : 0;
        // Index of the first long that is copied whole; it moves past a partial first long.
        final int srcArrOff = (srcEndOverhead == 0 ? (srcOffset / 8) : (srcOffset / 8) + 1);
        final int numBytes = (byteCount - headOverhead);
        final int srcTailOverhead = numBytes % 8;
        // Count of whole longs that the bulk put copies.
        final int inputCurses = numBytes / 8;

        if (inputCurses > 0) {
            // The whole longs go after the head bytes, at dstOffset + headOverhead.
            LongBuffer buffer = ByteBuffer.wrap(dst, dstOffset + headOverhead, numBytes)
                    .order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
            buffer.put(src, srcArrOff, inputCurses);
        }

        if (srcEndOverhead > 0) {
            final int posStart = srcOffset / 8;
            // Writes bytes srcEndOverhead to 7 of src[posStart], at most byteCount of them, to dst,
            // starting at dstOffset.
            for (int i = srcEndOverhead; i < 8 && i - srcEndOverhead < byteCount; i++) {
                // Subtracting srcEndOverhead makes byte srcEndOverhead of the long land exactly at
                // dstOffset.
                dst[dstOffset - srcEndOverhead + i] = (byte) ((src[posStart] >> (8 * i)) & 0xFF);
            }
        }

        if (srcTailOverhead > 0) {
            // The tail long is the one right after the last whole long copied.
            final int posEnd = srcArrOff + inputCurses;
            for (int i = 0; i < srcTailOverhead; i++) {
                // Only its low-order srcTailOverhead bytes are written, and they fill the final
                // bytes of the dst range.
                dst[dstOffset + byteCount - srcTailOverhead + i] = (byte) ((src[posEnd] >> (8 * i)) & 0xFF);
            }
        }
    }

    /**
     * Same layout as floatsToBytes: a byte offset into dst, a double index into src, and every
     * remaining double written little-endian into a window of byteCount bytes.
     */
    public static void doublesToBytes(double[] src, int srcOffset, byte[] dst, int dstOffset, int byteCount) {
        checkCopyArgs(src, srcOffset, dst, dstOffset, byteCount);
        ByteBuffer buffer = ByteBuffer.wrap(dst, dstOffset, byteCount).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asDoubleBuffer().put(src, srcOffset, src.length - srcOffset);
    }

        public static void setByte(byte[] arr, int pos, byte value) {
            arr[pos] = value;
        }

        /**
         * pos is a byte index across the whole array: the word is pos / 2 and the byte within it
         * is pos % 2, low byte first. The mask clears only the target byte, and value & 0xFF stops
         * sign extension of a negative byte from spilling into the other byte. For example, pos 3
         * writes the high byte of arr[1].
         */
        public static void setByteInShort(short[] arr, int pos, byte value) {
            final int w_pos = pos / 2;
            final int byteShift = pos % 2;
            arr[w_pos] = (short) ((arr[w_pos] & (~((short) (0xFF << (byteShift * 8))))) | (((int) value & 0xFF) << (byteShift * 8)));
        }

        /**
         * pos 6 selects arr[1] with a 16-bit shift, which is byte 2 of that int counting from the
         * low end.
         */
        public static void setByteInInt(int[] arr, int pos, byte value) {
            final int w_pos = pos / 4;
            final int byteShift = pos % 4;
            arr[w_pos] = (arr[w_pos] & (~(0xFF << (byteShift * 8)))) | (((int) value & 0xFF) << (byteShift * 8));
        }

        /**
         * The mask and value use long literals so that shifts of 32 bits or more still reach the
         * upper half of the long; pos 13 selects arr[1] with a 40-bit shift.
         */
        public static void setByteInLong(long[] arr, int pos, byte value) {
            final int w_pos = pos / 8;
            final int byteShift = pos % 8;
            arr[w_pos] = ((arr[w_pos] & (~(0xFFL << (byteShift * 8)))) | (((long) value & 0xFFL) << (byteShift * 8)));
        }

        /**
         * Keeps only the low 8 bits of value.
         */
        public static void setByteValue(byte[] arr, int pos, int value) {
            arr[pos] = (byte) value;
        }

        /**
         * Only the low 8 bits of value are stored, so 0x1FF writes 0xFF and the neighbouring byte
         * is left unchanged.
         */
        public static void setByteValueInShort(short[] arr, int pos, int value) {
            final int w_pos = pos / 2;
            final int byteShift = pos % 2;
            arr[w_pos] = (short) ((arr[w_pos] & (~((short) (0xFF << (byteShift * 8))))) | ((value & 0xFF) << (byteShift * 8)));
        }

        public static void setByteValueInInt(int[] arr, int pos, int value) {
            final int w_pos = pos / 4;
            final int byteShift = pos % 4;
            arr[w_pos] = (arr[w_pos] & (~(0xFF << (byteShift * 8)))) | ((value & 0xFF) << (byteShift * 8));
        }

        public static void setByteValueInLong(long[] arr, int pos, int value) {
            final int w_pos = pos / 8;
            final int byteShift = pos % 8;
            // The value is widened to long before masking, so a shift of 56 for pos % 8 == 7 lands
            // in the top byte.
            arr[w_pos] = ((arr[w_pos] & (~(0xFFL << (byteShift * 8)))) | (((long) value & 0xFFL) << (byteShift * 8)));
        }

        public static byte getByte(byte[] arr, int pos) {
            return arr[pos];
        }

        /**
         * Shifts the selected byte down to bit 0, and the byte cast keeps only those 8 bits. For
         * example, pos 1 of the short 0x1234 returns 0x12.
         */
        public static byte getByteFromShort(short[] arr, int pos) {
            final int w_pos = pos / 2;
            final int byteShift = pos % 2;
            return (byte) (arr[w_pos] >>> (byteShift * 8));
        }

        public static byte getByteFromInt(int[] arr, int pos) {
            final int w_pos = pos / 4;
            final int byteShift = pos % 4;
            return (byte) (arr[w_pos] >>> (byteShift * 8));
        }

        /**
         * pos 9 reads arr[1] shifted right by 8, which is its second-lowest byte.
         */
        public static byte getByteFromLong(long[] arr, int pos) {
            final int w_pos = pos / 8;
            final int byteShift = pos % 8;
            return (byte) (arr[w_pos] >>> (byteShift * 8));
        }
}
