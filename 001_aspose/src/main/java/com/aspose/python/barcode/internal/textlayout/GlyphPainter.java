/*
 * A run of glyphs that can be drawn at a point, outlined under a matrix, and measured for its
 * advance.
 */
package com.aspose.python.barcode.internal.textlayout;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Shape;

public interface GlyphPainter {
    void draw2(Graphics2 graphics, float f, float f2);

    Shape getOutline2(Matrix matrix);

    float getAdvance();
}
