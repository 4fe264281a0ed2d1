package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.graphics.DisposableBase;

/**
 * How a TileIterator walks its source: advance publishes the next segment through the iterator's
 * setCurrent and returns false after the last; reset starts a new pass.
 */
public abstract class TileStrategy<T> extends DisposableBase {
    protected final TileIterator<T> tileIterator;

    protected TileStrategy(TileIterator<T> tileIterator) {
        this.tileIterator = tileIterator;
    }

    public abstract boolean advance();

    public abstract void reset();
}
