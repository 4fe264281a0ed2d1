package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ByteArray;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.ByteRectangleSubsetSource;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.ByteTileIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.EmptyIterator;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Byte-typed pixel buffer that adds byte-level access, copy helpers and stream I/O on top of
 * PixelBuffer2.
 */
public class ByteBuffer2 extends PixelBuffer2<Byte> implements PixelBuffer {

    /**
     * Initializes a new instance of the {@link ByteBuffer2} class.
     *
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param length        The length of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public ByteBuffer2(Guid guid, MemoryScope memoryScope, long length, boolean allowFallback, Byte fillValue) {
        // byte.class is passed so that size calculations use the primitive byte size.
        super(byte.class, guid, memoryScope, length, allowFallback, fillValue);
    }

    /**
     * Initializes a new instance of the {@link ByteBuffer2} class.
     *
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param bounds        The drawing bounds of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public ByteBuffer2(Guid guid, MemoryScope memoryScope, Rectangle2 bounds, boolean allowFallback, Byte fillValue) {
        super(byte.class, guid, memoryScope, bounds, allowFallback, fillValue);
    }

    /**
     * Copies the specified number of elements from the start of the source buffer to the start of the destination buffer.
     *
     * @param sourceBuffer The buffer to copy elements from.
     * @param destinationBuffer The buffer to copy elements to.
     * @param count The number of the sequential elements to copy.
     */
    public static void copy(PixelBuffer sourceBuffer, ByteBuffer2 destinationBuffer, long count) {
        copyRange(sourceBuffer, 0, destinationBuffer, 0, count);
    }

    /**
     * Gets the item at the specified index in the array.
     *
     * @param index The index of the item.
     */
    @Override
    public byte getByte(int index) {
        // Byte access fails with ClassCastException if the inner buffer is not a PixelBuffer.
        return getInnerByteBuffer().getByte(index);
    }

    @Override
    public void setByte(int index, byte value) {
        getInnerByteBuffer().setByte(index, value);
    }

    @Override
    public final byte getByteAt(long index) {
        return getInnerByteBuffer().getByteAt(index);
    }

    @Override
    public final void setByteAt(long index, byte value) {
        getInnerByteBuffer().setByteAt(index, value);
    }

    public PixelBuffer getInnerByteBuffer() {
        return (PixelBuffer) super.getInnerBuffer();
    }

    @Override
    public IEnumerable<ArraySegment<Byte>> getRectangle(Rectangle2 rectangle, boolean packed) {
        Rectangle2 bounds = getBounds();
        if (bounds.isEmpty()) {
            throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
        }

        // The rectangle is cloned because intersect below changes it in place, and the caller's
        // rectangle must stay unchanged.
        Rectangle2 expected = rectangle.Clone();
        if (!expected.intersectsWith(bounds)) {
            return new EmptyIterator<ArraySegment<Byte>>();
        }

        expected.intersectWith(bounds);
        if (Rectangle2.op_Equality(expected, bounds)) {
            return getPixels(true);
        }

        // Same offset arithmetic as PixelBuffer2.getRectangle: the range runs from the clip's
        // first pixel to one past its last pixel, and the iterator removes pixels outside the
        // clip.
        int index = bounds.getWidth() * (expected.getTop() - bounds.getTop()) + expected.getLeft() - bounds.getLeft();
        long count = (long) (bounds.getWidth() * (expected.getBottom() - bounds.getTop()) + expected.getRight() - bounds.getRight()) - index;
        IEnumerable<ArraySegment<Byte>> region = getRegion(index, count, true, false);

        return packed
            ? new ByteTileIterator(expected, bounds, region.iterator(), getStrategy())
            : new ByteRectangleSubsetSource(expected, bounds, region.iterator());
    }

    /**
     * Copies the specified number of bytes the source buffer to a specified number of bytes to the destination buffer.
     *
     * @param sourceBuffer The buffer that holds source bytes.
     * @param sourceIndex The index to begin copying from.
     * @param destinationBuffer The buffer that receives a copy of elements from the buffer object.
     * @param destinationIndex The index of destination buffer to copy data to.
     * @param count The number of elements to copy from buffer to data.
     */
    public static void copyRange(PixelBuffer sourceBuffer, long sourceIndex, PixelBuffer destinationBuffer, long destinationIndex, long count) {
        // Both null checks run before any unwrapping, so a null argument is reported under its
        // parameter name.
        if (sourceBuffer == null) {
            throw new ArgumentNullException("sourceBuffer");
        }

        if (destinationBuffer == null) {
            throw new ArgumentNullException("destinationBuffer");
        }

        // Wrapper buffers are swapped for their inner storage so that the type checks below see
        // the concrete buffer class.
        if (TypeChecks.isInstance(sourceBuffer, ByteBuffer2.class)) {
            sourceBuffer = ((ByteBuffer2) sourceBuffer).getInnerByteBuffer();
        }

        if (TypeChecks.isInstance(destinationBuffer, ByteBuffer2.class)) {
            destinationBuffer = ((ByteBuffer2) destinationBuffer).getInnerByteBuffer();
        }

        // fast path for plain arrays
        if (TypeChecks.isInstance(sourceBuffer, ByteArrayBuffer.class)) {
            // The fast path needs plain arrays on both sides, and indexes and count must fit in
            // int.
            if (TypeChecks.isInstance(destinationBuffer, ByteArrayBuffer.class)) {
                SystemArray.copy((Object) sourceBuffer.getArray(), (int) sourceIndex, (Object) destinationBuffer.getArray(), (int) destinationIndex, (int) count);
                return;
            }
        }

        // ByteArray sources and destinations use their own bulk copy when the other side is an
        // array of this library; only the general case below validates ranges here.
        if (TypeChecks.isInstance(sourceBuffer, ByteArray.class) && destinationBuffer instanceof ArrayLike) {
            ((ByteArray) sourceBuffer).copyTo(sourceIndex, (ArrayLike<?>) destinationBuffer, destinationIndex, count);
        } else if (TypeChecks.isInstance(destinationBuffer, ByteArray.class) && sourceBuffer instanceof ArrayLike) {
            ((ByteArray) destinationBuffer).copyFrom(destinationIndex, (ArrayLike<?>) sourceBuffer, sourceIndex, count);
        } else {
            // Both ranges are checked before anything is written, so an out-of-range request does
            // not leave a partial copy behind.
            BufferUtils.validateRange(sourceBuffer, sourceIndex, count);
            BufferUtils.validateRange(destinationBuffer, destinationIndex, count);
            // Copies one element at a time in ascending index order; a count of zero or less
            // copies nothing.
            while (count-- > 0) {
                destinationBuffer.setByteAt(destinationIndex++, sourceBuffer.getByteAt(sourceIndex++));
            }
        }
    }

    /**
     * Copies the specified number of bytes source array to a specified number of bytes to the destination buffer.
     *
     * @param sourceArray The array that holds source bytes.
     * @param sourceIndex The index to begin copying from.
     * @param destinationBuffer The buffer that receives a copy of elements from the buffer object.
     * @param destinationIndex The index of the destination buffer to copy data to.
     * @param count The number of elements to copy from buffer to data.
     */
    public static void copyFromArray(byte[] sourceArray, long sourceIndex, PixelBuffer destinationBuffer, long destinationIndex, long count) {
        // A null array stays null, so copyRange reports it as sourceBuffer.
        copyRange(sourceArray != null ? new ByteArrayBuffer(sourceArray) : null, sourceIndex, destinationBuffer, destinationIndex, count);
    }

    /**
     * Copies the specified number of bytes the source buffer to a specified number of bytes to the destination array.
     *
     * @param sourceBuffer The buffer that holds source bytes.
     * @param sourceIndex The index of the source buffer to copy data from.
     * @param destinationArray The array that receives a copy of elements from the buffer object.
     * @param destinationIndex The index to begin copying data to.
     * @param count The number of elements to copy from buffer to data.
     */
    public static void copyToArray(PixelBuffer sourceBuffer, long sourceIndex, byte[] destinationArray, long destinationIndex, long count) {
        // A null array stays null, so copyRange reports it as destinationBuffer.
        copyRange(sourceBuffer, sourceIndex, destinationArray != null ? new ByteArrayBuffer(destinationArray) : null, destinationIndex, count);
    }

    /**
     * Copies contents of the buffer to the specified stream.
     *
     * @param targetStream A target to copy the buffer to.
     */
    @Override
    public final void copyTo(ByteStream targetStream) {
        // Copies the whole buffer, from offset 0 through the inner buffer's length.
        copyTo(targetStream, 0, getLongLength());
    }

    /**
     * Copies contents of the array to the specified stream.
     *
     * @param targetStream A target to copy the buffer to.
     * @param offset The position of the first byte to copy.
     * @param count The count of bytes to copy.
     */
    @Override
    public final void copyTo(ByteStream targetStream, long offset, long count) {
        getInnerByteBuffer().copyTo(targetStream, offset, count);
    }

    @Override
    public final int readInto(ByteStream stream, long index, long length) {
        return getInnerByteBuffer().readInto(stream, index, length);
    }

    public void setLength(long length) {
        // Setting the current length again is a no-op.
        if (length == getLongLength()) {
            return;
        }

        PixelBuffer buffer = getInnerByteBuffer();
        // Only ByteArrayBuffer and ByteArray inner buffers are resized; any other inner type is
        // left unchanged.
        if (buffer instanceof ByteArrayBuffer) {
            ((ByteArrayBuffer) buffer).setLength(length);
        } else if (buffer instanceof ByteArray) {
            ((ByteArray) buffer).resize(length);
        }
    }

    @Override
    public ArrayLike getInnerBuffer() {
        // Returns the same object as getInnerByteBuffer, typed as a raw ArrayLike.
        return (ArrayLike) getInnerByteBuffer();
    }
}
