package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A fill made by a canvas: the color it paints with is its handle.
 */
public interface Element2 extends CloseableIterator {
    Color2 getHandle();

    /**
     * Releases what the element holds; closing and disposing call this.
     */
    default void reset() {
    }

    default void close() {
        reset();
    }

    default void dispose() {
        reset();
    }
}
