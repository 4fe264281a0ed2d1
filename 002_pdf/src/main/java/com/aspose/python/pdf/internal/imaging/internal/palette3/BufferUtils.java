package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Helpers of the buffers: range checks, copies between arrays of this library, and release.
 */
public final class BufferUtils {
    /**
     * The largest buffer, in bytes, that one decoding operation may allocate; 0 or less means no
     * limit.
     */
    private static final int maxBytes = 0;

    private BufferUtils() {
    }

    public static int getMaxBytes() {
        return maxBytes;
    }

    /**
     * Checks that count elements from index lie inside the buffer.
     */
    public static void validateRange(ArrayLike<?> buffer, long index, long count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        checkRange(buffer.getLongLength(), index, count);
    }

    private static void checkRange(long length, long index, long count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of the buffer.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }
        if (index + count > length) {
            throw new ArgumentException("count is greater than the number of elements from index to the end of the buffer.");
        }
    }

    /**
     * Checks that count bytes from index lie inside the buffer.
     */
    public static void validateRange(PixelBuffer buffer, long index, long count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        checkRange(buffer.getLongLength(), index, count);
    }

    /**
     * Copies count elements from source at sourceIndex to destination at destinationIndex.
     */
    public static <T> void copy(ArrayLike<T> source, long sourceIndex, ArrayLike<T> destination, long destinationIndex, long count) {
        validateRange(source, sourceIndex, count);
        validateRange(destination, destinationIndex, count);
        source.copyTo(sourceIndex, destination, destinationIndex, count);
    }

    /**
     * Copies the first length elements of source to the start of destination (a buffer moving to
     * new storage).
     */
    public static <T> void transfer(ArrayLike<T> source, ArrayLike<T> destination, long length) {
        copy(source, 0, destination, 0, length);
    }

    /**
     * Disposes the buffer when it holds resources; null is ignored.
     */
    public static void release(Object buffer) {
        if (buffer instanceof Disposable) {
            ((Disposable) buffer).dispose();
        }
    }

    /**
     * The byte array a buffer keeps its bytes in (ref[0], unwrapped to its storage), or null when
     * it keeps them otherwise; ref[0] is then the buffer to read and write through.
     */
    public static byte[] getBytes(PixelBuffer[] ref) {
        Object array = ref[0] == null ? null : ref[0].getArray();
        return array instanceof byte[] ? (byte[]) array : null;
    }
}
