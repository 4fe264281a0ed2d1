/*
 * Contract for layout blocks that report a size for a width, then draw into given bounds.
 */
package com.aspose.python.barcode.internal.layout3;

import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

interface LayoutElement {
    IntSize measure(int width);

    void draw(Canvas canvas, IntRect bounds);
}
