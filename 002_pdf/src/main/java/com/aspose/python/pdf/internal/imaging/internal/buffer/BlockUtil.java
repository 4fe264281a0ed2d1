package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * Int-typed pixel buffer (ARGB pixels, labels, counters) that adds int access and copy helpers on
 * top of PixelBuffer2, as MemoryScope.allocateIntCollection hands it out.
 */
public class BlockUtil extends PixelBuffer2<Integer> implements ISequence {

    /**
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param length        The length of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public BlockUtil(Guid guid, MemoryScope memoryScope, long length, boolean allowFallback, Integer fillValue) {
        super(int.class, guid, memoryScope, length, allowFallback, fillValue);
    }

    /**
     * @param guid          The GUID of the buffer.
     * @param memoryScope   The memory scope.
     * @param bounds        The drawing bounds of the buffer.
     * @param allowFallback True if disk-fallback is allowed, otherwise false.
     * @param fillValue     The default value to fill the buffer with.
     */
    public BlockUtil(Guid guid, MemoryScope memoryScope, Rectangle2 bounds, boolean allowFallback, Integer fillValue) {
        super(int.class, guid, memoryScope, bounds, allowFallback, fillValue);
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public long longSize() {
        return getLongLength();
    }

    @Override
    public int getCount() {
        return getLength();
    }

    @Override
    public int getInt(int i) {
        return getInt((long) i);
    }

    @Override
    public void setInt(int i, int value) {
        setInt((long) i, value);
    }

    @Override
    public int getInt(long i) {
        Object inner = getInnerBuffer();
        return inner instanceof ISequence ? ((ISequence) inner).getInt(i) : getItem(i);
    }

    @Override
    public void setInt(long i, int value) {
        Object inner = getInnerBuffer();
        if (inner instanceof ISequence) {
            ((ISequence) inner).setInt(i, value);
        } else {
            setItem(i, value);
        }
    }

    /**
     * Copies count ints from source at sourceIndex to destination at destinationIndex, in
     * ascending order.
     */
    public static void copy(ISequence source, long sourceIndex, ISequence destination, long destinationIndex, long count) {
        checkCopy(source, sourceIndex, source == null ? 0 : source.longSize(), destination, destinationIndex,
            destination == null ? 0 : destination.longSize(), count);
        for (long i = 0; i < count; i++) {
            destination.setInt(destinationIndex + i, source.getInt(sourceIndex + i));
        }
    }

    public static void copy(int[] source, long sourceIndex, ISequence destination, long destinationIndex, long count) {
        checkCopy(source, sourceIndex, source == null ? 0 : source.length, destination, destinationIndex,
            destination == null ? 0 : destination.longSize(), count);
        for (long i = 0; i < count; i++) {
            destination.setInt(destinationIndex + i, source[(int) (sourceIndex + i)]);
        }
    }

    public static void copy(ISequence source, long sourceIndex, int[] destination, long destinationIndex, long count) {
        checkCopy(source, sourceIndex, source == null ? 0 : source.longSize(), destination, destinationIndex,
            destination == null ? 0 : destination.length, count);
        for (long i = 0; i < count; i++) {
            destination[(int) (destinationIndex + i)] = source.getInt(sourceIndex + i);
        }
    }

    public static void copyWithLongOffsets(int[] source, long sourceIndex, ISequence destination, long destinationIndex, long count) {
        copy(source, sourceIndex, destination, destinationIndex, count);
    }

    private static void checkCopy(Object source, long sourceIndex, long sourceLength, Object destination,
            long destinationIndex, long destinationLength, long count) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        if (sourceIndex < 0 || destinationIndex < 0 || count < 0 || sourceIndex + count > sourceLength
            || destinationIndex + count > destinationLength) {
            throw new ArgumentOutOfRangeException("count", "the range is outside the bounds of the buffer.");
        }
    }
}
