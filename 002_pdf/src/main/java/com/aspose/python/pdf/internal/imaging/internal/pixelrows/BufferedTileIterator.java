package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Produces the range as a single segment. The first advance yields it and the second ends the
 * pass.
 */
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

        // A current segment means the one segment was already handed out.
        if (this.tiles.getCurrent() != null) {
            // Write the copied data back into the source before finishing.
            if (this.buffer != null && !this.tiles.ownsBuffer) {
                // Copies back into the source at skip so edits made through the private buffer
                // reach the source.
                SystemArray.copy(this.buffer, 0, this.source, (int) this.tiles.skip, (int) this.tiles.length);
            }
            // Clears current, so a further advance starts a new pass.
            this.reset();
            return false;
        }

        // A packed partial range is copied into its own array of exactly length elements.
        // Otherwise the segment is built on the source itself at skip.
        if (!this.tiles.wholeSource && this.tiles.packed) {
            this.buffer = TypeChecks.newArray(this.elementType, new int[]{(int) this.tiles.length});
            SystemArray.copy(this.source, (int) this.tiles.skip, this.buffer, 0, (int) this.tiles.length);
            this.tiles.setCurrent(new ArraySegment<T>(this.buffer, this.tiles.bounds));
        } else {
            this.tiles.setCurrent(new ArraySegment<T>(this.source, this.tiles.skip, this.tiles.length, this.tiles.bounds));
        }
        return true;
    }

    @Override
    public void reset() {
        this.tiles.setCurrent(null);
        this.done = false;
        this.buffer = null;
    }
}
