/*
 * Declares one callback that draws a computed barcode layout onto a canvas.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.drawing.Canvas;

public interface BarRenderer {
    void draw(Canvas deco, BarcodeLayout parts);
}
