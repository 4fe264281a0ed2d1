/*
 * Gives a PixelBuffer2 of shorts the IShortSequence view. Size queries report the base's lengths,
 * and each short accessor goes straight to the inner buffer when that buffer is itself a short
 * sequence, else through the base's boxed item accessors. The static copy moves samples between
 * any two short sequences after checking both ranges.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * Short-typed pixel buffer (16-bit samples) that adds short access and a copy helper on top of
 * PixelBuffer2, as MemoryScope.allocateShortCollection hands it out.
 */
public class ShortPixelBuffer extends PixelBuffer2<Short> implements IShortSequence {

    public ShortPixelBuffer(Guid guid, MemoryScope memoryScope, long length, boolean allowFallback, Short fillValue) {
        // Passes short.class as the element type to the base; the other arguments go on unchanged.
        super(short.class, guid, memoryScope, length, allowFallback, fillValue);
    }

    public ShortPixelBuffer(Guid guid, MemoryScope memoryScope, Rectangle2 bounds, boolean allowFallback, Short fillValue) {
        // Same, with the extent given as bounds instead of a length.
        super(short.class, guid, memoryScope, bounds, allowFallback, fillValue);
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public long longSize() {
        // The long length is what copy checks its ranges against.
        return getLongLength();
    }

    @Override
    public int getCount() {
        return getLength();
    }

    @Override
    public short getShort(int i) {
        // Widening the index to long lets both overloads share one path.
        return getShort((long) i);
    }

    @Override
    public void setShort(int i, short value) {
        setShort((long) i, value);
    }

    @Override
    public short getShort(long i) {
        Object inner = getInnerBuffer();
        // An inner short sequence is read directly, without boxing; otherwise the base's Short
        // item is unboxed to the result.
        return inner instanceof IShortSequence ? ((IShortSequence) inner).getShort(i) : getItem(i);
    }

    @Override
    public void setShort(long i, short value) {
        Object inner = getInnerBuffer();
        if (inner instanceof IShortSequence) {
            ((IShortSequence) inner).setShort(i, value);
        } else {
            // The value is boxed to a Short for the base's item setter.
            setItem(i, value);
        }
    }

    /**
     * Copies count samples from source at sourceIndex to destination at destinationIndex, in
     * ascending order.
     */
    public static void copy(IShortSequence source, long sourceIndex, IShortSequence destination, long destinationIndex, long count) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        // Example: with a source of 10 samples, sourceIndex 8 and count 3 give 11 > 10, so this
        // throws before any sample is written.
        if (sourceIndex < 0 || destinationIndex < 0 || count < 0 || sourceIndex + count > source.longSize()
            || destinationIndex + count > destination.longSize()) {
            throw new ArgumentOutOfRangeException("count", "the range is outside the bounds of the buffer.");
        }
        for (long i = 0; i < count; i++) {
            // Goes sample by sample through getShort and setShort, so either side may be held in
            // memory or in a stream.
            destination.setShort(destinationIndex + i, source.getShort(sourceIndex + i));
        }
    }
}
