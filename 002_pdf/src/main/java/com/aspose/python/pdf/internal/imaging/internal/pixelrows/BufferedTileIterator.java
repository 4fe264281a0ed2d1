/*
 * Exposes a slice of a contiguous array as one tile, handing out a single segment per pass through
 * the owning TileIterator. The first advance publishes either a view into the source at skip and
 * length or, for a packed partial slice, a private copy of it. The next advance writes that copy
 * back unless the TileIterator owns its buffer, clears the state and reports the end. Whether the
 * TileIterator's current segment is null decides which of the two steps runs.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class BufferedTileIterator<T> extends TileStrategy<T> {
    private final Class<T> elementType;
    private final Object source;
    private Object buffer;
    private boolean done;

    public BufferedTileIterator(Class<T> elementType, Object source, TileIterator<T> tileIterator) {
        super(tileIterator);
        this.elementType = elementType;
        this.source = source;
    }

    @Override
    public boolean advance() {
        if (this.done) {
            return false;
        }

        // A non-null current means the tile was already handed out, so this call ends the pass.
        if (this.tileIterator.getCurrent() != null) {
            // Write the copied data back into the source before finishing.
            if (this.buffer != null && !this.tileIterator.ownsBuffer) {
                SystemArray.copy(this.buffer, 0, this.source, (int) this.tileIterator.skip, (int) this.tileIterator.length);
            }
            // Clearing current lets a later advance start a new pass.
            this.reset();
            return false;
        }

        // A packed partial slice gets a copy of exactly length elements, so index 0 of the segment
        // is the slice start; e.g. skip 10 and length 4 copy source[10..13] into buffer[0..3].
        if (!this.tileIterator.wholeSource && this.tileIterator.packed) {
            this.buffer = TypeChecks.createArray(this.elementType, (int) this.tileIterator.length);
            SystemArray.copy(this.source, (int) this.tileIterator.skip, this.buffer, 0, (int) this.tileIterator.length);
            this.tileIterator.setCurrent(new ArraySegment<T>(this.buffer, this.tileIterator.bounds));
        } else {
            // Here the segment points straight into source, so writes land in source with no
            // copy-back.
            this.tileIterator.setCurrent(new ArraySegment<T>(this.source, this.tileIterator.skip, this.tileIterator.length, this.tileIterator.bounds));
        }
        return true;
    }

    @Override
    public void reset() {
        // The buffer is dropped without being copied back.
        this.tileIterator.setCurrent(null);
        this.done = false;
        this.buffer = null;
    }
}
