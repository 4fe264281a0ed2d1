/*
 * Walks array-like data as segments of one tile rectangle, passing the walk to a strategy picked
 * from the kind of data. ArrayBase data goes to ArrayBackedIterator, other contiguous data to
 * BufferedTileIterator over its backing array, and any other kind is rejected with
 * NotSupportedException. The public fields describe the slice (skip, length, bounds, packed,
 * ownsBuffer) for the strategy to read, and the strategy publishes each segment through
 * setCurrent. hasNext advances the strategy and next returns what it stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

public class TileIterator<T> implements Enumerator, IEnumerable<ArraySegment<T>> {
    public final boolean packed;
    /**
     * True when the slice starts at 0 and spans the data's full length.
     */
    public final boolean wholeSource;
    public final Rectangle2 bounds = new Rectangle2();
    public final long skip;
    public final long length;
    public final boolean ownsBuffer;
    private final TileStrategy<T> strategy;
    private ArraySegment<T> current;

    public TileIterator(Class<T> elementType, ArrayLike<T> data, Rectangle2 bounds, long skip, long length, boolean ownsBuffer, boolean packed) {
        bounds.CloneTo(this.bounds);
        this.skip = skip;
        this.length = length;
        this.ownsBuffer = ownsBuffer;
        this.packed = packed;
        if (TypeChecks.isInstance(data, ArrayBase.class)) {
            ArrayBase arrayBase = (ArrayBase) data;
            this.wholeSource = skip == 0L && length == arrayBase.getLongLength();
            // The whole source and a part of it are both walked chunk by chunk.
            this.strategy = new ArrayBackedIterator<T>(elementType, arrayBase, this);
        } else if (data.isContiguous()) {
            // wholeSource is assigned only after this strategy is built; BufferedTileIterator
            // reads it only inside advance, so the order is harmless.
            this.strategy = new BufferedTileIterator<T>(elementType, data.getArray(), this);
            this.wholeSource = skip == 0L && length == data.getLongLength();
        } else {
            // The message names the runtime type of the rejected data.
            throw new NotSupportedException(StringHelper.format("The \"{0}\" type is not supported here.", new Object[]{ObjectHelper.typeName(data)}));
        }
    }

    public final ArraySegment<T> getCurrent() {
        return this.current;
    }

    /**
     * Public so that strategies can publish the segment they produce.
     */
    public final void setCurrent(ArraySegment<T> current) {
        this.current = current;
    }

    @Override
    public final Enumerator<ArraySegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return this.strategy.advance();
    }

    @Override
    public final void reset() {
        this.strategy.reset();
    }

    @Override
    public final void dispose() {
        this.strategy.dispose();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the stored segment without advancing; call hasNext first.
        return this.getCurrent();
    }
}
