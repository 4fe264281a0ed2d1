package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.arrays.MemoryBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.ClippedRegionIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.EmptyIterator;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.RectangleSubsetSource;
import com.aspose.python.pdf.internal.imaging.internal.pixelrows.TileIterator;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

/**
 * Buffer of pixel elements that hands all element access to an inner ArrayLike, which ensureBuffer
 * creates either in memory or disk-backed. Until that happens the inner buffer is null, and every
 * accessor except isAllocated fails.
 */
public class PixelBuffer2<T> extends BufferBase implements ArrayLike<T> {

    private long length;
    private final Rectangle2 bounds = new Rectangle2();
    private final T fillValue;
    private Class<?> elementType;
    private ArrayLike<T> innerBuffer;
    private boolean allowFallback;

    /**
     * Initializes a new instance of the {@link PixelBuffer2} class.
     *
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param length        The length of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public PixelBuffer2(Class<T> elementType, Guid guid, MemoryScope memoryScope, long length, boolean allowFallback, T fillValue) {
        this(elementType, guid, memoryScope, allowFallback, fillValue);
        this.elementType = elementType;
        this.length = length;

        // a negative length is reported as an overflow
        if (length < 0) {
            throw new OverflowException();
        }
    }

    /**
     * Initializes a new instance of the {@link PixelBuffer2} class.
     *
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param bounds        The drawing bounds of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public PixelBuffer2(Class<?> elementType, Guid guid, MemoryScope memoryScope, Rectangle2 bounds, boolean allowFallback, T fillValue) {
        this(elementType, guid, memoryScope, allowFallback, fillValue);
        // This normalizes the caller's rectangle in place before it is copied into the final
        // bounds field.
        bounds.normalize();
        // The width is widened to long before multiplying so large areas do not wrap: 50000 x
        // 50000 gives 2500000000, which is above the int range.
        this.length = (long) bounds.getWidth() * bounds.getHeight();
        bounds.CloneTo(this.bounds);
    }

    /**
     * Sets only the common state. Each public constructor then supplies length and, for the
     * rectangle form, bounds.
     */
    private PixelBuffer2(Class<?> elementType, Guid guid, MemoryScope memoryScope, boolean allowFallback, T fillValue) {
        super(guid, memoryScope);
        this.elementType = elementType;
        this.allowFallback = allowFallback;
        this.fillValue = fillValue;
    }


    @Override
    public long getRequiredSize() {
        int pageSize = getChunkSize();
        long byteSize = length * SizeOf.sizeOf(elementType);
        // Rounds the byte size up to a whole number of chunks: 100000 bytes with 87040-byte chunks
        // gives (1 + 1) * 87040 = 174080.
        return (byteSize / pageSize + MathUtils.sign(byteSize % pageSize)) * pageSize;
    }

    /**
     * Gets the drawing bounds of the pixel buffer.
     */
    public Rectangle2 getBounds() {
        return bounds;
    }

    public ArrayLike<T> getInnerBuffer() {
        return innerBuffer;
    }

    @Override
    public final int getLength() {
        return innerBuffer.getLength();
    }

    @Override
    public final long getLongLength() {
        return innerBuffer.getLongLength();
    }

    @Override
    public boolean isAllocated() {
        // The only accessor here that tolerates a missing inner buffer.
        return innerBuffer != null && innerBuffer.isAllocated();
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        return innerBuffer.getArray();
    }

    @Override
    public ArrayBase getBacking() {
        return innerBuffer.getBacking();
    }


    /**
     * Gets the item at the specified index in the array.
     *
     * @param index The index of the item.
     */
    @Override
    public final T getItem(int index) {
        return innerBuffer.getItem(index);
    }

    @Override
    public final void setItem(int index, T value) {
        innerBuffer.setItem(index, value);
    }

    @Override
    public final T getItem(long index) {
        return innerBuffer.getItemAt(index);
    }

    @Override
    public final void setItem(long index, T value) {
        innerBuffer.setItemAt(index, value);
    }

    /**
     * Returns the enumerable collection of pixels in the buffer object.
     *
     * @return The enumerable collection of pixels in the buffer object.
     */
    public final IEnumerable<ArraySegment<T>> getPixels(boolean packed) {
        return getRegion(0, length, packed, true);
    }

    /**
     * Returns the enumerable collection of pixels in the buffer object.
     *
     * @param index The index of the item in the buffer object to start iteration with.
     * @param count The number of the pixels with defined initial index to iterate through, including the initial pixel.
     * @return The enumerable collection of pixels in the buffer object.
     */
    public final IEnumerable<ArraySegment<T>> getPixels(long index, long count, boolean packed) {
        return getRegion(index, count, packed, true);
    }

    /**
     * Returns the enumerable collection of pixels in the given range of the buffer object.
     *
     * @return The enumerable collection of pixels in the buffer object.
     */
    public final IEnumerable<ArraySegment<T>> getRegion(long index, long count, boolean packed, boolean emptyEndOfLine) {
        if (innerBuffer == null) {
            throw new NullReferenceException("Internal buffer is empty");
        }

        // The range is checked against the inner buffer's real length, not against the declared
        // length.
        BufferUtils.validateRange(innerBuffer, index, count);
        return new TileIterator<T>((Class<T>) elementType, innerBuffer, bounds, index, count, packed, emptyEndOfLine);
    }

    public IEnumerable<ArraySegment<T>> getRectangle(Rectangle2 rectangle, boolean packed) {
        if (bounds.isEmpty()) {
            throw new NotSupportedException("Current buffer does not support operations with rectangular areas.");
        }

        if (!rectangle.intersectsWith(bounds)) {
            return new EmptyIterator<ArraySegment<T>>();
        }

        Rectangle2 expected = Rectangle2.intersect(rectangle, bounds);
        // A request covering the whole buffer skips clipping and returns every pixel.
        if (Rectangle2.op_Equality(expected, bounds)) {
            return getPixels(true);
        }

        // Linear offset of the clipped area's top-left pixel. For bounds (0,0,100x50) and a clip
        // from (10,5) to (30,20) it is 100*5 + 10 = 510.
        long index = ((long) bounds.getWidth() * (expected.getTop() - bounds.getTop()) + expected.getLeft() - bounds.getLeft());
        // The end is one past the last clipped pixel: 100*20 + 30 - 100 = 1930, so the count is
        // 1420. The range includes the parts of rows that lie outside the clip, and the iterators
        // below skip them.
        long count = ((long) bounds.getWidth() * (expected.getBottom() - bounds.getTop()) + expected.getRight() - bounds.getRight()) - index;
        IEnumerable<ArraySegment<T>> region = getRegion(index, count, true, false);

        return packed
            ? (IEnumerable<ArraySegment<T>>) new ClippedRegionIterator<T>(elementType, expected, bounds, region.iterator(), getStrategy())
            : new RectangleSubsetSource<T>(expected, bounds, region.iterator());
    }

    /**
     * Frees all managed resources owned by this buffer.
     */
    @Override
    protected void releaseManagedResources() {
        // The old buffer is disposed before the reference is cleared, and both happen before the
        // base class releases its own state.
        BufferUtils.release(innerBuffer);
        innerBuffer = null;
        super.releaseManagedResources();
    }

    /**
     * Ensures enough space to store data.
     *
     * @param currentLength Current length of the data within the store.
     * @param requiredLength Required total length; zero or less requests an in-memory buffer.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void ensureBuffer(long currentLength, long requiredLength) {
        // A requiredLength of zero or less asks for an in-memory buffer sized to the full declared
        // length.
        if (requiredLength <= 0) {
            // Returning here also skips the allowFallback update at the end of the method.
            if (innerBuffer != null && innerBuffer.getLongLength() == this.length) {
                return;
            }

            if (innerBuffer == null || !innerBuffer.isAllocated()) {
                try {
                    /* allocate a new buffer */
                    MemoryBuffer memoryBuffer = MemoryBuffer.create(elementType, Math.toIntExact(length), fillValue);
                    if (innerBuffer != null) {
                        /* transfer the existing data to the new and dispose the old */
                        BufferUtils.transfer(innerBuffer, memoryBuffer, length);
                        BufferUtils.release(innerBuffer);
                    }

                    innerBuffer = memoryBuffer;
                } catch (ArithmeticException e) {
                    /* overflow occurred, fallback to disk */
                    if (allowFallback) {
                        // Arithmetic overflow and OutOfMemoryError both lead to the disk buffer
                        // when fallback is allowed; otherwise they are rethrown unchanged.
                        fallbackToDisk();
                    } else {
                        throw e;
                    }
                } catch (OutOfMemoryError e) {
                    /* out of memory, fallback to disk */
                    if (allowFallback) {
                        fallbackToDisk();
                    } else {
                        throw e;
                    }
                }
            }
        } else if (requiredLength != currentLength) {
            // An allocated buffer is replaced by a new one with the contents transferred. A
            // non-null buffer that is not allocated is reconfigured in place instead.
            if (innerBuffer != null && innerBuffer.isAllocated()) {
                /* create a new instance, transfer and replace the existing */
                ArrayLike array = ArrayBase.create(elementType, this.length, fillValue, createBufferSettings(requiredLength));
                BufferUtils.transfer(innerBuffer, array, this.length);
                BufferUtils.release(innerBuffer);
                innerBuffer = array;
            } else if (innerBuffer != null) {
                /* reconfigure the existing buffer */
                ArrayBase array = (ArrayBase)innerBuffer;
                array.setCapacity(requiredLength);
                array.setFixedSize(false);
            } else {
                innerBuffer = ArrayBase.create(elementType, this.length, fillValue, createBufferSettings(requiredLength));
            }
        }

        // From here on fallback is allowed on later calls, whatever the constructor argument was.
        allowFallback = true;
    }

    private void fallbackToDisk() {
        if (innerBuffer != null) {
            /* reconfigure the existing buffer */
            ArrayBase array = (ArrayBase)innerBuffer;
            // The disk buffer gets the largest possible capacity and a fixed size.
            array.setCapacity(Long.MAX_VALUE);
            array.setFixedSize(true);
        } else {
            /* create a new instance */
            innerBuffer = ArrayBase.create(elementType, length, fillValue, createBufferSettings(Long.MAX_VALUE));
            ((ArrayBase)innerBuffer).setFixedSize(true);
        }
    }

    private ImageOptions createBufferSettings(long timeout) {
        ImageOptions settings = ImageOptions.createDefault();
        settings.setLabel(Path2.getTempPath());
        // The value passed in, requiredLength or Long.MAX_VALUE, is what gets stored through
        // setTimeout.
        settings.setTimeout(timeout);
        settings.setBufferSize(getChunkSize());
        return settings;
    }

    /**
     * Chunk size in bytes; with known bounds it holds whole rows.
     */
    private int getChunkSize() {
        if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
            int length = SizeOf.sizeOf(elementType);
            int elementCount = 87040 / length;
            return (this.length < elementCount)
                ? length * (int) this.length
                : (Math.max(1, elementCount / bounds.getWidth()) * bounds.getWidth()) * length;
        } else {
            // Without usable bounds a fixed chunk size is used.
            return 87040;
        }
    }
}
