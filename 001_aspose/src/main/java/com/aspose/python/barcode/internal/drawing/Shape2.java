package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A stroke style made by a canvas: color, line width and dash style.
 */
public interface Shape2 extends CloseableIterator {
    Color2 getHandle();

    float getLineWidth();

    LineDashStyle getStyle();

    void setStyle(LineDashStyle value);

    void close();

    default void dispose() {
        close();
    }
}
